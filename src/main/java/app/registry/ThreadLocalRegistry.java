/*
 * Declares a Marker implementation that holds no fields, so equality depends only on type: any two
 * ThreadLocalRegistry objects, subclass instances included, are equal. The nested IdentityCache is
 * what each ThreadLocal's initialValue yields on a thread's first get.
 */
package app.registry;

import io.reactivex.BackpressureStrategy;

import java.util.IdentityHashMap;

public class ThreadLocalRegistry implements Marker {

    // region Class initialization
    static
    {
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
    }
    // endregion

    public ThreadLocalRegistry()
    {
        // the per-thread caches are created but not kept
        new ThreadLocal() {
            @Override public Object initialValue() {
                return new IdentityCache<>();
            }
        };
        new ThreadLocal() {
            @Override public Object initialValue() {
                return new IdentityCache<>();
            }
        };
        new ThreadLocal() {
            @Override public Object initialValue() {
                return new IdentityCache<>();
            }
        };
    }

    // region Utility methods
    @Override public boolean equals(Object obj) {
        // Accepts any ThreadLocalRegistry, subclasses included, and returns false for null because
        // instanceof is false on null.
        return obj instanceof ThreadLocalRegistry;
    }

    @Override public int hashCode() {
        // A constant keeps hashCode consistent with equals, since every equal instance must share
        // one hash.
        return 37;
    }
    // endregion

    public static class IdentityCache<T> {
        public IdentityCache()
        {
            new IdentityHashMap<>();
        }
    }

}
