// Stands in for Realm's io.realm.RealmConfiguration and its Builder (a_2).
package app.model;

import android.content.Context;

public class t {

    public final String name;
    public final long schemaVersion;
    public final Object module;

    t(String name, long schemaVersion, Object module) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.module = module;
    }

    public static class a_2 {

        private String name = "default.realm";
        private long schemaVersion;
        private Object module;

        public a_2(Context context) {
        }

        /** name */
        public a_2 b(String name) {
            this.name = name;
            return this;
        }

        /** schemaVersion */
        public a_2 e(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** modules */
        public a_2 d(Object baseModule, Object... additionalModules) {
            this.module = baseModule;
            return this;
        }

        /** build */
        public t c() {
            return new t(name, schemaVersion, module);
        }
    }
}
