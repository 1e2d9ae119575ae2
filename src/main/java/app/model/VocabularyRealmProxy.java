/*
 * Builds a word from the Realm row in this thread's object context and keeps that row, so a later
 * favourite change reaches both the object and the stored row. The static schema lists the
 * Vocabulary table's columns, and createColumnInfo resolves the live schema of that table against
 * Word.
 */
package app.model;

import app.ui.handlers.model.Word;
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;

/**
 * A word of table Vocabulary, bound to its row: a favourite set here is written to the row.
 */
public class VocabularyRealmProxy extends Word {

    /**
     * Each column name is given twice in a row, with both names equal. After the category, sound
     * and favourite columns come the 48 language columns of TitleStrings, in the same order but
     * with a vocLan prefix: for example, lanSv there is vocLanSv here. There are no vocLanAm,
     * vocLanBn, vocLanLo or latSv columns.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("Vocabulary",
            "vocabularyCategory", "vocabularyCategory", "vocSound", "vocSound", "vocIsFavorite", "vocIsFavorite", "vocLanEn", "vocLanEn",
            "vocLanAf", "vocLanAf", "vocLanAr", "vocLanAr", "vocLanHy", "vocLanHy", "vocLanAz", "vocLanAz",
            "vocLanBe", "vocLanBe", "vocLanBg", "vocLanBg", "vocLanYua", "vocLanYua", "vocLanZh", "vocLanZh",
            "vocLanHr", "vocLanHr", "vocLanCs", "vocLanCs", "vocLanDa", "vocLanDa", "vocLanNl", "vocLanNl",
            "vocLanEt", "vocLanEt", "vocLanFil", "vocLanFil", "vocLanFi", "vocLanFi", "vocLanFr", "vocLanFr",
            "vocLanDe", "vocLanDe", "vocLanKa", "vocLanKa", "vocLanEl", "vocLanEl", "vocLanHe", "vocLanHe",
            "vocLanHi", "vocLanHi", "vocLanHu", "vocLanHu", "vocLanIs", "vocLanIs", "vocLanId", "vocLanId",
            "vocLanIt", "vocLanIt", "vocLanJa", "vocLanJa", "vocLanKk", "vocLanKk", "vocLanKm", "vocLanKm",
            "vocLanKo", "vocLanKo", "vocLanLv", "vocLanLv", "vocLanLt", "vocLanLt", "vocLanMs", "vocLanMs",
            "vocLanNb", "vocLanNb", "vocLanFa", "vocLanFa", "vocLanPl", "vocLanPl", "vocLanPt", "vocLanPt",
            "vocLanRo", "vocLanRo", "vocLanRu", "vocLanRu", "vocLanSr", "vocLanSr", "vocLanSk", "vocLanSk",
            "vocLanSl", "vocLanSl", "vocLanEs", "vocLanEs", "vocLanSv", "vocLanSv", "vocLanTh", "vocLanTh",
            "vocLanTr", "vocLanTr", "vocLanUk", "vocLanUk", "vocLanVi", "vocLanVi");

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("Vocabulary"), Word.class);
    }

    public VocabularyRealmProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        // The values are copied once, in the constructor, so the fields start with the row's
        // values before any setter runs.
        context.getColumnInfo().copyRow(row, this);
    }

    @Override
    public void setFavorite(boolean favorite) {
        super.setFavorite(favorite);
        // The object's field is updated first, through the superclass; the row's vocIsFavorite
        // column then gets the text "true" or "false" from String.valueOf.
        row.set("vocIsFavorite", String.valueOf(favorite));
    }
}
