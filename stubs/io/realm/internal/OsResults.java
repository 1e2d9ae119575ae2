// Stands in for Realm's io.realm.internal.OsResults: createFromQuery gives results that run their query again on every read.
package io.realm.internal;

import java.util.List;

import io.realm.RealmModel;
import io.realm.internal.core.DescriptorOrdering;

public class OsResults {

    /** The native pointer; unused here. */
    public long nativePtr;

    public boolean loaded;

    private final TableQuery query;

    private OsResults(TableQuery query) {
        this.query = query;
    }

    /**
     * The ordering is ignored here; Realm sorts results by it.
     */
    public static OsResults createFromQuery(Object sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        return new OsResults(query);
    }

    /** Nothing to do: the query runs on every read. */
    public static void nativeEvaluateQueryIfNeeded(long nativePtr, boolean wantsNotifications) {
    }

    /** Nothing to do: the store tells the listeners after each commit that changed a row. */
    public void notifyChangeListeners(long nativePtr) {
    }

    public List<RealmModel> find() {
        return query.find();
    }
}
