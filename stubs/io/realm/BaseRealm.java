// Stands in for Realm's io.realm.BaseRealm: the context that Realm.init keeps, the store that every realm instance of one file shares, and the object context that a proxy reads while newInstance builds it.
package io.realm;

import android.content.Context;

import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

public abstract class BaseRealm {

    /** The application context, set by Realm.init. */
    public static Context applicationContext;

    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    public static final class RealmObjectContext {

        private Row row;
        private ColumnInfo columnInfo;

        /**
         * realm, acceptDefaultValue and excludeFields are dropped here; Realm keeps them for the
         * proxy.
         */
        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo,
                        boolean acceptDefaultValue, List<String> excludeFields) {
            this.row = row;
            this.columnInfo = columnInfo;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public void clear() {
            row = null;
            columnInfo = null;
        }
    }

    /** The schema, which here also holds the tables of the file. */
    public final RealmSchema schema;

    /** The shared realm: the same store as schema. */
    public final RealmSchema sharedRealm;

    private boolean closed;

    protected BaseRealm(RealmConfiguration configuration) {
        schema = RealmSchema.open(this, configuration);
        sharedRealm = schema;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Closes this instance only; the store and the results of other instances stay usable. */
    public void close() {
        closed = true;
    }
}
