package app.model;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import app.ui.handlers.model.Phrase;
import io.realm.BaseRealm;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * A phrase of table Dorbeno, bound to its row: a favourite set here is written to the row.
 */
public class PhrasebookRealmProxy extends Phrase {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("Dorbeno",
            "dorbenoCategory", "setting1", "isFavorite", "setting2", "sound", "setting3", "lanEn", "setting4",
            "lanAf", "setting5", "lanAr", "setting6", "lanAm", "setting7", "lanHy", "setting8",
            "lanAz", "setting9", "lanBe", "setting10", "lanBg", "setting11", "lanBn", "setting12",
            "lanYua", "setting13", "lanZh", "setting14", "lanHr", "setting15", "lanCs", "setting16",
            "lanDa", "setting17", "lanNl", "setting18", "lanEt", "setting19", "lanFil", "setting20",
            "lanFi", "setting21", "lanFr", "setting22", "lanDe", "setting23", "lanKa", "setting24",
            "lanEl", "setting25", "lanHe", "setting26", "lanHi", "setting27", "lanHu", "setting28",
            "lanIs", "setting29", "lanId", "setting30", "lanIt", "setting31", "lanJa", "setting32",
            "lanKk", "setting33", "lanKm", "setting34", "lanKo", "setting35", "lanLv", "setting36",
            "lanLo", "setting37", "lanLt", "setting38", "lanMs", "setting39", "lanNb", "setting40",
            "lanFa", "setting41", "lanPl", "setting42", "lanPt", "setting43", "lanRo", "setting44",
            "lanRu", "setting45", "lanSr", "setting46", "lanSk", "setting47", "lanSl", "setting48",
            "lanEs", "setting49", "lanSv", "setting50", "lanTh", "setting51", "lanTr", "setting52",
            "lanUk", "setting53", "lanVi", "setting54", "latSv", "setting55");

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("Dorbeno"), Phrase.class);
    }

    public PhrasebookRealmProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }

    @Override
    public void setFavorite(boolean favorite) {
        super.setFavorite(favorite);
        row.set("isFavorite", String.valueOf(favorite));
    }
}
