/*
 * Builds a phrase from the Realm row in this thread's object context and keeps that row, so a
 * later favourite change reaches both the object and the stored row. The static schema lists the
 * table's columns, and createColumnInfo resolves the live Dorbeno schema against Phrase.
 */
package app.model;

import app.ui.handlers.model.Phrase;
import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;

/**
 * A phrase of table Dorbeno, bound to its row: a favourite set here is written to the row.
 */
public class PhrasebookRealmProxy extends Phrase {

    /**
     * Each column name is given twice in a row, with both names equal. The language columns follow
     * SettingsActivity's language order, with lanAm, lanBn and lanLo between the TitleStrings
     * ones; for example, "am" there matches lanAm here. The list ends with latSv.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("Dorbeno",
            "dorbenoCategory", "dorbenoCategory", "isFavorite", "isFavorite", "sound", "sound", "lanEn", "lanEn",
            "lanAf", "lanAf", "lanAr", "lanAr", "lanAm", "lanAm", "lanHy", "lanHy",
            "lanAz", "lanAz", "lanBe", "lanBe", "lanBg", "lanBg", "lanBn", "lanBn",
            "lanYua", "lanYua", "lanZh", "lanZh", "lanHr", "lanHr", "lanCs", "lanCs",
            "lanDa", "lanDa", "lanNl", "lanNl", "lanEt", "lanEt", "lanFil", "lanFil",
            "lanFi", "lanFi", "lanFr", "lanFr", "lanDe", "lanDe", "lanKa", "lanKa",
            "lanEl", "lanEl", "lanHe", "lanHe", "lanHi", "lanHi", "lanHu", "lanHu",
            "lanIs", "lanIs", "lanId", "lanId", "lanIt", "lanIt", "lanJa", "lanJa",
            "lanKk", "lanKk", "lanKm", "lanKm", "lanKo", "lanKo", "lanLv", "lanLv",
            "lanLo", "lanLo", "lanLt", "lanLt", "lanMs", "lanMs", "lanNb", "lanNb",
            "lanFa", "lanFa", "lanPl", "lanPl", "lanPt", "lanPt", "lanRo", "lanRo",
            "lanRu", "lanRu", "lanSr", "lanSr", "lanSk", "lanSk", "lanSl", "lanSl",
            "lanEs", "lanEs", "lanSv", "lanSv", "lanTh", "lanTh", "lanTr", "lanTr",
            "lanUk", "lanUk", "lanVi", "lanVi", "latSv", "latSv");

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("Dorbeno"), Phrase.class);
    }

    public PhrasebookRealmProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        // The values are copied once, in the constructor, so the fields start with the row's
        // values before any setter runs.
        context.getColumnInfo().copyRow(row, this);
    }

    @Override
    public void setFavorite(boolean favorite) {
        super.setFavorite(favorite);
        // The object's field is updated first, through the superclass; the row then gets the text
        // "true" or "false" from String.valueOf rather than a boolean.
        row.set("isFavorite", String.valueOf(favorite));
    }
}
