package app.ui.handlers.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * These fields share names with Phrase but not types: here setting26 is the Boolean and
 * setting2 is a String. A value cannot be copied across by name alone.
 */
public class Word extends RealmObject {


    public String reserved18;
    public String setting25;
    public Boolean setting26;
    public String setting27;
    public String setting28;
    public String setting29;
    public String setting30;
    public String setting31;
    public String setting32;
    public String setting33;
    public String setting34;
    public String setting35;
    public String setting36;
    public String setting37;
    public String setting38;
    public String setting39;
    public String setting40;
    public String setting41;
    public String setting42;
    public String setting43;
    public String setting44;
    public String setting45;
    public String setting46;
    public String setting47;
    public String setting48;
    public String setting49;
    public String setting50;
    public String setting1;
    public String setting2;
    public String setting3;
    public String setting4;
    public String setting5;
    public String setting6;
    public String setting7;
    public String setting8;
    public String setting9;
    public String setting10;
    public String setting11;
    public String setting12;
    public String setting13;
    public String setting14;
    public String setting15;
    public String setting16;
    public String setting17;
    public String setting18;
    public String setting19;
    public String setting20;
    public String setting21;
    public String setting22;
    public String setting23;
    public String setting24;


    /**
     * After construction every String field is "" and setting26 is false. The fields are set in
     * the order 25 to 50 and then 1 to 24, and none of the setters depends on another, so the
     * order does not matter.
     */
    public Word() {
        ((RealmObjectProxy) this).realm$injectObjectContext();

        // Only setReserved18 stores its value; the other setReserved calls store nothing.
        this.setReserved18("");
        this.setSetting25("");
        // setting26 is the only Boolean here, so its default is false rather than "".
        this.setSetting26(false);
        this.setSetting27("");
        this.setSetting28("");
        this.setSetting29("");
        this.setSetting30("");
        this.setSetting31("");
        this.setSetting32("");
        this.setSetting33("");
        this.setSetting34("");
        this.setSetting35("");
        this.setSetting36("");
        this.setSetting37("");
        this.setSetting38("");
        this.setSetting39("");
        this.setSetting40("");
        this.setSetting41("");
        this.setSetting42("");
        this.setSetting43("");
        this.setSetting44("");
        this.setSetting45("");
        this.setSetting46("");
        this.setSetting47("");
        this.setSetting48("");
        this.setSetting49("");
        this.setSetting50("");
        this.setSetting1("");
        this.setSetting2("");
        this.setSetting3("");
        this.setSetting4("");
        this.setSetting5("");
        this.setSetting6("");
        this.setSetting7("");
        this.setSetting8("");
        this.setSetting9("");
        this.setSetting10("");
        this.setSetting11("");
        this.setSetting12("");
        this.setSetting13("");
        this.setSetting14("");
        this.setSetting15("");
        this.setSetting16("");
        this.setSetting17("");
        this.setSetting18("");
        this.setSetting19("");
        this.setSetting20("");
        this.setSetting21("");
        this.setSetting22("");
        this.setSetting23("");
        this.setSetting24("");
        this.setReserved1("");
        this.setReserved3("");
        this.setReserved16("");
        this.setReserved17("");
        this.setReserved4("");
        this.setReserved6("");
        this.setReserved7("");
        this.setReserved9("");
        this.setReserved12("");
        this.setReserved5("");
        this.setReserved13("");
        this.setReserved14("");
        this.setReserved15("");
        this.setReserved8("");
        this.setReserved2("");
        this.setReserved10("");
        this.setReserved11("");

    }


    public String getSetting1() {
        return setting1;
    }

    public void setSetting1(String setting1) {
        this.setting1 = setting1;
    }

    public String getSetting2() {
        return setting2;
    }

    public void setSetting2(String setting2) {
        this.setting2 = setting2;
    }

    public String getSetting3() {
        return setting3;
    }

    public void setSetting3(String setting3) {
        this.setting3 = setting3;
    }

    public String getSetting4() {
        return setting4;
    }

    public void setSetting4(String setting4) {
        this.setting4 = setting4;
    }



    public String getSetting5() {
        return setting5;
    }

    public void setSetting5(String setting5) {
        this.setting5 = setting5;
    }

    public String getSetting6() {
        return setting6;
    }

    public void setSetting6(String setting6) {
        this.setting6 = setting6;
    }

    public String getSetting7() {
        return setting7;
    }

    public void setSetting7(String setting7) {
        this.setting7 = setting7;
    }

    public String getSetting8() {
        return setting8;
    }

    public void setSetting8(String setting8) {
        this.setting8 = setting8;
    }

    public String getSetting9() {
        return setting9;
    }

    public void setSetting9(String setting9) {
        this.setting9 = setting9;
    }

    public String getSetting10() {
        return setting10;
    }

    public void setSetting10(String setting10) {
        this.setting10 = setting10;
    }

    public String getSetting11() {
        return setting11;
    }

    public void setSetting11(String setting11) {
        this.setting11 = setting11;
    }

    public String getSetting12() {
        return setting12;
    }

    public void setSetting12(String setting12) {
        this.setting12 = setting12;
    }

    public String getSetting13() {
        return setting13;
    }

    public void setSetting13(String setting13) {
        this.setting13 = setting13;
    }

    public String getSetting14() {
        return setting14;
    }

    public void setSetting14(String setting14) {
        this.setting14 = setting14;
    }

    public String getSetting15() {
        return setting15;
    }

    public void setSetting15(String setting15) {
        this.setting15 = setting15;
    }

    public String getSetting16() {
        return setting16;
    }

    public void setSetting16(String setting16) {
        this.setting16 = setting16;
    }

    public String getSetting17() {
        return setting17;
    }

    public void setSetting17(String setting17) {
        this.setting17 = setting17;
    }

    public String getSetting18() {
        return setting18;
    }

    public void setSetting18(String setting18) {
        this.setting18 = setting18;
    }

    public String getSetting19() {
        return setting19;
    }

    public void setSetting19(String setting19) {
        this.setting19 = setting19;
    }

    public String getSetting20() {
        return setting20;
    }

    public void setSetting20(String setting20) {
        this.setting20 = setting20;
    }

    public String getSetting21() {
        return setting21;
    }

    public void setSetting21(String setting21) {
        this.setting21 = setting21;
    }

    public String getSetting22() {
        return setting22;
    }

    public void setSetting22(String setting22) {
        this.setting22 = setting22;
    }

    public String getSetting23() {
        return setting23;
    }

    public void setSetting23(String setting23) {
        this.setting23 = setting23;
    }

    public String getSetting24() {
        return setting24;
    }

    public void setSetting24(String setting24) {
        this.setting24 = setting24;
    }

    public String getSetting25() {
        return setting25;
    }

    public void setSetting25(String setting25) {
        this.setting25 = setting25;
    }

    public Boolean getSetting26() {
        return setting26;
    }

    /**
     * This setter takes a boxed Boolean, so null can be stored here, and unboxing the getter's
     * result would then throw NullPointerException.
     */
    public void setSetting26(Boolean setting26) {
        this.setting26 = setting26;
    }

    public String getSetting27() {
        return setting27;
    }

    public void setSetting27(String setting27) {
        this.setting27 = setting27;
    }

    public String getSetting28() {
        return setting28;
    }

    public void setSetting28(String setting28) {
        this.setting28 = setting28;
    }

    public String getSetting29() {
        return setting29;
    }

    public void setSetting29(String setting29) {
        this.setting29 = setting29;
    }

    public String getSetting30() {
        return setting30;
    }

    public void setSetting30(String setting30) {
        this.setting30 = setting30;
    }

    public String getSetting31() {
        return setting31;
    }

    public void setSetting31(String setting31) {
        this.setting31 = setting31;
    }

    public String getSetting32() {
        return setting32;
    }

    public void setSetting32(String setting32) {
        this.setting32 = setting32;
    }

    public String getSetting33() {
        return setting33;
    }

    public void setSetting33(String setting33) {
        this.setting33 = setting33;
    }

    public String getSetting34() {
        return setting34;
    }

    public void setSetting34(String setting34) {
        this.setting34 = setting34;
    }

    public String getSetting35() {
        return setting35;
    }

    public void setSetting35(String setting35) {
        this.setting35 = setting35;
    }

    public String getSetting36() {
        return setting36;
    }

    public void setSetting36(String setting36) {
        this.setting36 = setting36;
    }

    public String getSetting37() {
        return setting37;
    }

    public void setSetting37(String setting37) {
        this.setting37 = setting37;
    }

    public String getSetting38() {
        return setting38;
    }

    public void setSetting38(String setting38) {
        this.setting38 = setting38;
    }

    public String getSetting39() {
        return setting39;
    }

    public void setSetting39(String setting39) {
        this.setting39 = setting39;
    }

    public String getSetting40() {
        return setting40;
    }

    public void setSetting40(String setting40) {
        this.setting40 = setting40;
    }

    public String getSetting41() {
        return setting41;
    }

    public void setSetting41(String setting41) {
        this.setting41 = setting41;
    }

    public String getSetting42() {
        return setting42;
    }

    public void setSetting42(String setting42) {
        this.setting42 = setting42;
    }

    public String getSetting43() {
        return setting43;
    }

    public void setSetting43(String setting43) {
        this.setting43 = setting43;
    }

    public String getSetting44() {
        return setting44;
    }

    public void setSetting44(String setting44) {
        this.setting44 = setting44;
    }

    public String getSetting45() {
        return setting45;
    }

    public void setSetting45(String setting45) {
        this.setting45 = setting45;
    }

    public String getSetting46() {
        return setting46;
    }

    public void setSetting46(String setting46) {
        this.setting46 = setting46;
    }

    public String getSetting47() {
        return setting47;
    }

    public void setSetting47(String setting47) {
        this.setting47 = setting47;
    }

    public String getSetting48() {
        return setting48;
    }

    public void setSetting48(String setting48) {
        this.setting48 = setting48;
    }

    public String getSetting49() {
        return setting49;
    }

    public void setSetting49(String setting49) {
        this.setting49 = setting49;
    }

    public String getSetting50() {
        return setting50;
    }

    public void setSetting50(String setting50) {
        this.setting50 = setting50;
    }



    // the reserved setters other than setReserved18 have no backing field and ignore the value
    public void setReserved1(String reserved1) {

    }
    public void setReserved2(String reserved2){

    }

    public void setReserved3(String reserved3) {

    }
    public void setReserved4(String reserved4){

    }

    public void setReserved5(String reserved5) {

    }
    public void setReserved6(String reserved6){

    }
    public void setReserved7(String reserved7){

    }
    public void setReserved8(String reserved8){

    }
    public void setReserved9(String reserved9){

    }
    public void setReserved10(String reserved10){

    }
    public void setReserved11(String reserved11){

    }

    public void setReserved12(String reserved12) {

    }
    public void setReserved13(String reserved13) {

    }
    public void setReserved14(String reserved14) {

    }
    public void setReserved15(String reserved15) {

    }
    public void setReserved16(String reserved16) {

    }
    public void setReserved17(String reserved17) {

    }
    public void setReserved18(String reserved18) {
        this.reserved18 = reserved18;
    }


    // Named getters of the Vocabulary columns: vocabularyCategory is reserved18, vocSound
    // setting25, vocIsFavorite setting26, and the texts vocLanEn to vocLanVi setting27 to setting50
    // and then setting1 to setting24.
    public boolean isFavorite() { return setting26; }
    public void setFavorite(boolean favorite) { this.setting26 = favorite; }
    public String getSoundFileName() { return setting25; }
    public String getEn() { return setting27; }
    public String getAf() { return setting28; }
    public String getAr() { return setting29; }
    public String getHy() { return setting30; }
    public String getAz() { return setting31; }
    public String getBe() { return setting32; }
    public String getBg() { return setting33; }
    public String getYua() { return setting34; }
    public String getZh() { return setting35; }
    public String getHr() { return setting36; }
    public String getCs() { return setting37; }
    public String getDa() { return setting38; }
    public String getNl() { return setting39; }
    public String getEt() { return setting40; }
    public String getFil() { return setting41; }
    public String getFi() { return setting42; }
    public String getFr() { return setting43; }
    public String getDe() { return setting44; }
    public String getKa() { return setting45; }
    public String getEl() { return setting46; }
    public String getHe() { return setting47; }
    public String getHi() { return setting48; }
    public String getHu() { return setting49; }
    public String getIs() { return setting50; }
    public String getId() { return setting1; }
    public String getIt() { return setting2; }
    public String getJa() { return setting3; }
    public String getKk() { return setting4; }
    public String getKm() { return setting5; }
    public String getKo() { return setting6; }
    public String getLv() { return setting7; }
    public String getLt() { return setting8; }
    public String getMs() { return setting9; }
    public String getNb() { return setting10; }
    public String getFa() { return setting11; }
    public String getPl() { return setting12; }
    public String getPt() { return setting13; }
    public String getRo() { return setting14; }
    public String getRu() { return setting15; }
    public String getSr() { return setting16; }
    public String getSk() { return setting17; }
    public String getSl() { return setting18; }
    public String getEs() { return setting19; }
    public String getSv() { return setting20; }
    public String getTh() { return setting21; }
    public String getTr() { return setting22; }
    public String getUk() { return setting23; }
    public String getVi() { return setting24; }
}
