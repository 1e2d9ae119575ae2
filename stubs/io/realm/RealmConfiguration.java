// Stands in for Realm's io.realm.RealmConfiguration and its Builder.
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    public final String name;
    public final long schemaVersion;
    public final Object module;

    RealmConfiguration(String name, long schemaVersion, Object module) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.module = module;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion;
        private Object module;

        public Builder(Context context) {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Additional modules are dropped, while Realm joins all given modules into one schema.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            this.module = baseModule;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion, module);
        }
    }
}
