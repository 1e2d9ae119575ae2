/*
 * Builds a vocabulary header from the Realm row held in this thread's object context. The
 * constructor takes the row and column info from BaseRealm.objectContext, keeps the row and copies
 * its values into the language fields inherited from TitleStrings.
 */
package app.model;

import app.ui.handlers.model.TitleStrings;
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;

/**
 * A vocabulary category group of table VocabularyHeader, filled from its row.
 */
public class VocabularyHeaderRealmProxy extends TitleStrings {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("VocabularyHeader", TitleStrings.class);

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("VocabularyHeader"), TitleStrings.class);
    }

    public VocabularyHeaderRealmProxy() {
        // That context must be set on this thread before construction, because the row and column
        // info come only from it.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }
}
