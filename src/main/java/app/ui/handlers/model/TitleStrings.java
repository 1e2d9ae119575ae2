/*
 * Holds one title text per language as public fields, and each getter returns its field as stored,
 * which stays null unless it was set. There are 48 fields, each named lan plus the language code
 * with its first letter in capitals. This is the same form SettingsActivity builds for search
 * columns, so "yua" gives lanYua. The codes am, bn and lo from that settings list have no field
 * here; Category adds them.
 */
package app.ui.handlers.model;

import io.realm.RealmObject;

/**
 * The texts of one title in every language: a row of table VocabularyHeader (a group of
 * vocabulary categories), and the base of the other title tables.
 */
public class TitleStrings extends RealmObject {

    /**
     * The field order is SettingsActivity's language order with am, bn and lo left out. A position
     * in that list therefore cannot be used as an index into these fields: position 3 is "am"
     * there, while lanHy is the fourth field here.
     */
    public String lanEn;
    public String lanAf;
    public String lanAr;
    public String lanHy;
    public String lanAz;
    public String lanBe;
    public String lanBg;
    public String lanYua;
    public String lanZh;
    public String lanHr;
    public String lanCs;
    public String lanDa;
    public String lanNl;
    public String lanEt;
    public String lanFil;
    public String lanFi;
    public String lanFr;
    public String lanDe;
    public String lanKa;
    public String lanEl;
    public String lanHe;
    public String lanHi;
    public String lanHu;
    public String lanIs;
    public String lanId;
    public String lanIt;
    public String lanJa;
    public String lanKk;
    public String lanKm;
    public String lanKo;
    public String lanLv;
    public String lanLt;
    public String lanMs;
    public String lanNb;
    public String lanFa;
    public String lanPl;
    public String lanPt;
    public String lanRo;
    public String lanRu;
    public String lanSr;
    public String lanSk;
    public String lanSl;
    public String lanEs;
    public String lanSv;
    public String lanTh;
    public String lanTr;
    public String lanUk;
    public String lanVi;

    /**
     * Each getter name drops the lan prefix, so getSv returns lanSv.
     */
    public String getEn() { return lanEn; }
    public String getAf() { return lanAf; }
    public String getAr() { return lanAr; }
    public String getHy() { return lanHy; }
    public String getAz() { return lanAz; }
    public String getBe() { return lanBe; }
    public String getBg() { return lanBg; }
    public String getYua() { return lanYua; }
    public String getZh() { return lanZh; }
    public String getHr() { return lanHr; }
    public String getCs() { return lanCs; }
    public String getDa() { return lanDa; }
    public String getNl() { return lanNl; }
    public String getEt() { return lanEt; }
    public String getFil() { return lanFil; }
    public String getFi() { return lanFi; }
    public String getFr() { return lanFr; }
    public String getDe() { return lanDe; }
    public String getKa() { return lanKa; }
    public String getEl() { return lanEl; }
    public String getHe() { return lanHe; }
    public String getHi() { return lanHi; }
    public String getHu() { return lanHu; }
    public String getIs() { return lanIs; }
    /**
     * getId returns the text in the lanId column, not a row key or number.
     */
    public String getId() { return lanId; }
    public String getIt() { return lanIt; }
    public String getJa() { return lanJa; }
    public String getKk() { return lanKk; }
    public String getKm() { return lanKm; }
    public String getKo() { return lanKo; }
    public String getLv() { return lanLv; }
    public String getLt() { return lanLt; }
    public String getMs() { return lanMs; }
    public String getNb() { return lanNb; }
    public String getFa() { return lanFa; }
    public String getPl() { return lanPl; }
    public String getPt() { return lanPt; }
    public String getRo() { return lanRo; }
    public String getRu() { return lanRu; }
    public String getSr() { return lanSr; }
    public String getSk() { return lanSk; }
    public String getSl() { return lanSl; }
    public String getEs() { return lanEs; }
    public String getSv() { return lanSv; }
    public String getTh() { return lanTh; }
    public String getTr() { return lanTr; }
    public String getUk() { return lanUk; }
    public String getVi() { return lanVi; }
}
