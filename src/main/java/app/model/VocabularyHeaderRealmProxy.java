package app.model;

import app.model.core.ColumnInfoBase;
import app.model.core.ObjectRow;
import app.ui.handlers.model.TitleStringsE;
import io.realm.BaseRealm;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * A vocabulary category group of table VocabularyHeader, filled from its row.
 */
public class VocabularyHeaderRealmProxy extends TitleStringsE {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("VocabularyHeader", TitleStringsE.class);

    private final ObjectRow row;

    public static ColumnInfoBase createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfoBase(schemaInfo.getObjectSchemaInfo("VocabularyHeader"), TitleStringsE.class);
    }

    public VocabularyHeaderRealmProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }
}
