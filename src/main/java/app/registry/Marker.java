/*
 * Empty interface with no methods; ThreadLocalRegistry is its one implementation.
 */
package app.registry;

public interface Marker {

}
