/*
 * Immutable value holding a label, a timestamp and a sync flag; EMPTY uses a null label, zero time
 * and unsynced.
 */
package app.value;

public class Stamp {
    public static final Stamp EMPTY = new Stamp(null, 0, false);
    // region Public instance fields
    public final String label;
    public final long timestamp;
    public final boolean synced;
    // endregion

    public Stamp(String label, long time, boolean synced)
    {
        this.label = label;
        this.timestamp = time;
        this.synced = synced;
    }
}
