/*
 * Builds a phrase category from the Realm row held in this thread's object context. The
 * constructor takes the row and column info from BaseRealm.objectContext, keeps the row and copies
 * its values into the fields inherited from Category.
 */
package app.model;

import app.ui.handlers.model.Category;
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;

/**
 * A phrase category of table DorbenoCategory, filled from its row.
 */
public class PhrasebookCategoryRealmProxy extends Category {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("DorbenoCategory", Category.class);

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("DorbenoCategory"), Category.class);
    }

    public PhrasebookCategoryRealmProxy() {
        // That context must be set on this thread before construction, because the row and column
        // info come only from it.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }
}
