package app.model;

import app.model.core.ColumnInfoBase;
import app.model.core.ObjectRow;
import app.ui.handlers.model.Category;
import io.realm.BaseRealm;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * A phrase category of table DorbenoCategory, filled from its row.
 */
public class PhrasebookCategoryProxy extends Category {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("DorbenoCategory", Category.class);

    private final ObjectRow row;

    public static ColumnInfoBase createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfoBase(schemaInfo.getObjectSchemaInfo("DorbenoCategory"), Category.class);
    }

    public PhrasebookCategoryProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }
}
