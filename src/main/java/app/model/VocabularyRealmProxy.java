package app.model;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import app.ui.handlers.model.Word;
import io.realm.BaseRealm;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * A word of table Vocabulary, bound to its row: a favourite set here is written to the row.
 */
public class VocabularyRealmProxy extends Word {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("Vocabulary",
            "vocabularyCategory", "reserved18", "vocSound", "setting25", "vocIsFavorite", "setting26", "vocLanEn", "setting27",
            "vocLanAf", "setting28", "vocLanAr", "setting29", "vocLanHy", "setting30", "vocLanAz", "setting31",
            "vocLanBe", "setting32", "vocLanBg", "setting33", "vocLanYua", "setting34", "vocLanZh", "setting35",
            "vocLanHr", "setting36", "vocLanCs", "setting37", "vocLanDa", "setting38", "vocLanNl", "setting39",
            "vocLanEt", "setting40", "vocLanFil", "setting41", "vocLanFi", "setting42", "vocLanFr", "setting43",
            "vocLanDe", "setting44", "vocLanKa", "setting45", "vocLanEl", "setting46", "vocLanHe", "setting47",
            "vocLanHi", "setting48", "vocLanHu", "setting49", "vocLanIs", "setting50", "vocLanId", "setting1",
            "vocLanIt", "setting2", "vocLanJa", "setting3", "vocLanKk", "setting4", "vocLanKm", "setting5",
            "vocLanKo", "setting6", "vocLanLv", "setting7", "vocLanLt", "setting8", "vocLanMs", "setting9",
            "vocLanNb", "setting10", "vocLanFa", "setting11", "vocLanPl", "setting12", "vocLanPt", "setting13",
            "vocLanRo", "setting14", "vocLanRu", "setting15", "vocLanSr", "setting16", "vocLanSk", "setting17",
            "vocLanSl", "setting18", "vocLanEs", "setting19", "vocLanSv", "setting20", "vocLanTh", "setting21",
            "vocLanTr", "setting22", "vocLanUk", "setting23", "vocLanVi", "setting24");

    private final Row row;

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo.getObjectSchemaInfo("Vocabulary"), Word.class);
    }

    public VocabularyRealmProxy() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        row = context.getRow();
        context.getColumnInfo().copyRow(row, this);
    }

    @Override
    public void setFavorite(boolean favorite) {
        super.setFavorite(favorite);
        row.set("vocIsFavorite", String.valueOf(favorite));
    }
}
