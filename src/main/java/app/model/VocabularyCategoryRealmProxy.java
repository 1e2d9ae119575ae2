/*
 * Builds a vocabulary category from the Realm row held in this thread's object context. The
 * constructor takes the row and column info from BaseRealm.objectContext, keeps the row and copies
 * its values into the category key and the inherited title fields.
 */
package app.model;

import app.ui.handlers.model.VocabularyCategory;
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;

/**
 * A vocabulary category of table VocabularyCategory, filled from its row.
 */
public class VocabularyCategoryRealmProxy extends VocabularyCategory {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("VocabularyCategory", VocabularyCategory.class);

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("VocabularyCategory"), VocabularyCategory.class);
    }

    public VocabularyCategoryRealmProxy() {
        // That context must be set on this thread before construction, because the row and column
        // info come only from it.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }
}
