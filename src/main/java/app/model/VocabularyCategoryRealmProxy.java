package app.model;

import app.model.core.ColumnInfoBase;
import app.model.core.ObjectRow;
import app.ui.handlers.model.TitleStringsD;
import io.realm.BaseRealm;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * A vocabulary category of table VocabularyCategory, filled from its row.
 */
public class VocabularyCategoryRealmProxy extends TitleStringsD {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("VocabularyCategory", TitleStringsD.class);

    private final ObjectRow row;

    public static ColumnInfoBase createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfoBase(schemaInfo.getObjectSchemaInfo("VocabularyCategory"), TitleStringsD.class);
    }

    public VocabularyCategoryRealmProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }
}
