/*
 * Holds one phrase row as a Realm object: a category, a favourite flag, a sound name, one text per
 * language code, a latSv text and fifteen numbered setting strings. The constructor gives every
 * field a non-null default through its setter, so a fresh object can be read at once without null
 * checks. A lan text can be reached three ways: the public field, its getLanXx/setLanXx pair, and
 * a short read-only alias getXx near the end. All three use the same storage, so a change made
 * through one shows through the others.
 */
package app.ui.handlers.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * This is a flat holder of seventy fields. isFavorite is the only Boolean, and every other field is
 * a String.
 */
public class Phrase extends RealmObject {


    /**
     * Set to "" by the constructor. Besides the public field itself, setDorbenoCategory and
     * getDorbenoCategory are its only accessors, and no short alias reads it.
     */
    public String dorbenoCategory;
    /**
     * Nullable wrapper. The constructor stores false, but setIsFavorite(null) leaves null here.
     * After that, getIsFavorite() returns null and isFavorite() throws NullPointerException when
     * it unboxes the value.
     */
    public Boolean isFavorite;
    /**
     * Read through getSound and set through setSound. Unlike the language texts, it has no short
     * alias.
     */
    public String sound;
    /**
     * lanEn through lanVi are fifty-one language texts. Each has a getLanXx/setLanXx pair and a
     * read-only alias getXx near the end that returns the same field, so getLanEn() and getEn()
     * always agree.
     */
    public String lanEn;
    public String lanAf;
    public String lanAr;
    public String lanAm;
    public String lanHy;
    public String lanAz;
    public String lanBe;
    public String lanBg;
    public String lanBn;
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
    public String lanLo;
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
     * latSv follows the language block but has no short alias. Code that reads texts through the
     * getXx aliases cannot reach it and must use getLatSv or the field.
     */
    public String latSv;
    /**
     * setting56 through setting70 are fifteen Strings with plain getters and setters and no alias.
     * The constructor sets each to "", and no other method in this class reads or writes them.
     */
    public String setting56;
    public String setting57;
    public String setting58;
    public String setting59;
    public String setting60;
    public String setting61;
    public String setting62;
    public String setting63;
    public String setting64;
    public String setting65;
    public String setting66;
    public String setting67;
    public String setting68;
    public String setting69;
    public String setting70;


    /**
     * After construction no getter returns null. Every String field starts as "" and isFavorite
     * starts as false, but the setters still accept null later.
     */
    public Phrase() {
        ((RealmObjectProxy) this).realm$injectObjectContext();
        // setReserved1 discards its argument, so this call changes no field of the new object.
        this.setReserved1("");
        // Fields are filled in declaration order: category, favourite flag, sound, the fifty-one
        // lan texts, latSv, then the settings. Each setter writes only its own field.
        this.setDorbenoCategory("");
        // isFavorite is a Boolean, so the default is false rather than "".
        this.setIsFavorite(false);
        this.setSound("");
        // Once this block finishes, every getXx alias returns "" instead of null. For example,
        // getEn() reads lanEn, which this line has just set to "".
        this.setLanEn("");
        this.setLanAf("");
        this.setLanAr("");
        this.setLanAm("");
        this.setLanHy("");
        this.setLanAz("");
        this.setLanBe("");
        this.setLanBg("");
        this.setLanBn("");
        this.setLanYua("");
        this.setLanZh("");
        this.setLanHr("");
        this.setLanCs("");
        this.setLanDa("");
        this.setLanNl("");
        this.setLanEt("");
        this.setLanFil("");
        this.setLanFi("");
        this.setLanFr("");
        this.setLanDe("");
        this.setLanKa("");
        this.setLanEl("");
        this.setLanHe("");
        this.setLanHi("");
        this.setLanHu("");
        this.setLanIs("");
        this.setLanId("");
        this.setLanIt("");
        this.setLanJa("");
        this.setLanKk("");
        this.setLanKm("");
        this.setLanKo("");
        this.setLanLv("");
        this.setLanLo("");
        this.setLanLt("");
        this.setLanMs("");
        this.setLanNb("");
        this.setLanFa("");
        this.setLanPl("");
        this.setLanPt("");
        this.setLanRo("");
        this.setLanRu("");
        this.setLanSr("");
        this.setLanSk("");
        this.setLanSl("");
        this.setLanEs("");
        this.setLanSv("");
        this.setLanTh("");
        this.setLanTr("");
        this.setLanUk("");
        this.setLanVi("");
        // latSv is filled separately from the language block, just as it sits apart in the field
        // list.
        this.setLatSv("");
        // The fifteen setting fields are filled last, each with "".
        this.setSetting56("");
        this.setSetting57("");
        this.setSetting58("");
        this.setSetting59("");
        this.setSetting60("");
        this.setSetting61("");
        this.setSetting62("");
        this.setSetting63("");
        this.setSetting64("");
        this.setSetting65("");
        this.setSetting66("");
        this.setSetting67("");
        this.setSetting68("");
        this.setSetting69("");
        this.setSetting70("");
    }


    public String getDorbenoCategory() {
        return dorbenoCategory;
    }
    /**
     * Stores the argument as given, with no trimming or null check. setDorbenoCategory(null)
     * therefore makes getDorbenoCategory() return null, even though the constructor started it at
     * "".
     */
    public void setDorbenoCategory(String dorbenoCategory) {
        this.dorbenoCategory = dorbenoCategory;
    }
    
    /**
     * Returns the Boolean object itself, which may be null. isFavorite() near the end reads the
     * same field but returns a primitive.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }
    /**
     * Accepts null, unlike setFavorite(boolean), which can only store TRUE or FALSE.
     */
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
    
    public String getSound() {
        return sound;
    }
    /**
     * Stores the name unchanged. getSound returns whatever was stored last, which is "" on a fresh
     * object.
     */
    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * Reads the same field as getEn(). For example, after setLanEn("x"), both getLanEn() and
     * getEn() return "x".
     */
    public String getLanEn() {
        return lanEn;
    }
    /**
     * The only setter for lanEn apart from direct field access. The alias getEn has no setter of
     * its own.
     */
    public void setLanEn(String lanEn) {
        this.lanEn = lanEn;
    }
    
    public String getLanAf() {
        return lanAf;
    }
    public void setLanAf(String lanAf) {
        this.lanAf = lanAf;
    }
    
    public String getLanAr() {
        return lanAr;
    }
    public void setLanAr(String lanAr) {
        this.lanAr = lanAr;
    }
    
    public String getLanAm() {
        return lanAm;
    }
    public void setLanAm(String lanAm) {
        this.lanAm = lanAm;
    }
    
    public String getLanHy() {
        return lanHy;
    }
    public void setLanHy(String lanHy) {
        this.lanHy = lanHy;
    }
    
    public String getLanAz() {
        return lanAz;
    }
    public void setLanAz(String lanAz) {
        this.lanAz = lanAz;
    }

    public String getLanBe() {
        return lanBe;
    }
    public void setLanBe(String lanBe) {
        this.lanBe = lanBe;
    }
    
    public String getLanBg() {
        return lanBg;
    }
    public void setLanBg(String lanBg) {
        this.lanBg = lanBg;
    }
    
    public String getLanBn() {
        return lanBn;
    }
    public void setLanBn(String lanBn) {
        this.lanBn = lanBn;
    }
    
    public String getLanYua() {
        return lanYua;
    }
    public void setLanYua(String lanYua) {
        this.lanYua = lanYua;
    }
    
    public String getLanZh() {
        return lanZh;
    }
    public void setLanZh(String lanZh) {
        this.lanZh = lanZh;
    }
    
    public String getLanHr() {
        return lanHr;
    }
    public void setLanHr(String lanHr) {
        this.lanHr = lanHr;
    }

    public String getLanCs() {
        return lanCs;
    }
    public void setLanCs(String lanCs) {
        this.lanCs = lanCs;
    }
    
    public String getLanDa() {
        return lanDa;
    }
    public void setLanDa(String lanDa) {
        this.lanDa = lanDa;
    }
    
    public String getLanNl() {
        return lanNl;
    }
    public void setLanNl(String lanNl) {
        this.lanNl = lanNl;
    }
    
    public String getLanEt() {
        return lanEt;
    }
    public void setLanEt(String lanEt) {
        this.lanEt = lanEt;
    }
    
    public String getLanFil() {
        return lanFil;
    }
    public void setLanFil(String lanFil) {
        this.lanFil = lanFil;
    }
    
    public String getLanFi() {
        return lanFi;
    }
    public void setLanFi(String lanFi) {
        this.lanFi = lanFi;
    }

    public String getLanFr() {
        return lanFr;
    }
    public void setLanFr(String lanFr) {
        this.lanFr = lanFr;
    }
    
    public String getLanDe() {
        return lanDe;
    }
    public void setLanDe(String lanDe) {
        this.lanDe = lanDe;
    }
    
    public String getLanKa() {
        return lanKa;
    }
    public void setLanKa(String lanKa) {
        this.lanKa = lanKa;
    }
    
    public String getLanEl() {
        return lanEl;
    }
    public void setLanEl(String lanEl) {
        this.lanEl = lanEl;
    }
    
    public String getLanHe() {
        return lanHe;
    }
    public void setLanHe(String lanHe) {
        this.lanHe = lanHe;
    }
    
    public String getLanHi() {
        return lanHi;
    }
    public void setLanHi(String lanHi) {
        this.lanHi = lanHi;
    }

    public String getLanHu() {
        return lanHu;
    }
    public void setLanHu(String lanHu) {
        this.lanHu = lanHu;
    }
    
    public String getLanIs() {
        return lanIs;
    }
    public void setLanIs(String lanIs) {
        this.lanIs = lanIs;
    }
    
    public String getLanId() {
        return lanId;
    }
    public void setLanId(String lanId) {
        this.lanId = lanId;
    }
    
    public String getLanIt() {
        return lanIt;
    }
    public void setLanIt(String lanIt) {
        this.lanIt = lanIt;
    }
    
    public String getLanJa() {
        return lanJa;
    }
    public void setLanJa(String lanJa) {
        this.lanJa = lanJa;
    }
    
    public String getLanKk() {
        return lanKk;
    }
    public void setLanKk(String lanKk) {
        this.lanKk = lanKk;
    }

    public String getLanKm() {
        return lanKm;
    }
    public void setLanKm(String lanKm) {
        this.lanKm = lanKm;
    }
    
    public String getLanKo() {
        return lanKo;
    }
    public void setLanKo(String lanKo) {
        this.lanKo = lanKo;
    }
    
    public String getLanLv() {
        return lanLv;
    }
    public void setLanLv(String lanLv) {
        this.lanLv = lanLv;
    }
    
    public String getLanLo() {
        return lanLo;
    }
    public void setLanLo(String lanLo) {
        this.lanLo = lanLo;
    }
    
    public String getLanLt() {
        return lanLt;
    }
    public void setLanLt(String lanLt) {
        this.lanLt = lanLt;
    }
    
    public String getLanMs() {
        return lanMs;
    }
    public void setLanMs(String lanMs) {
        this.lanMs = lanMs;
    }

    public String getLanNb() {
        return lanNb;
    }
    public void setLanNb(String lanNb) {
        this.lanNb = lanNb;
    }
    
    public String getLanFa() {
        return lanFa;
    }
    public void setLanFa(String lanFa) {
        this.lanFa = lanFa;
    }
    
    public String getLanPl() {
        return lanPl;
    }
    public void setLanPl(String lanPl) {
        this.lanPl = lanPl;
    }
    
    public String getLanPt() {
        return lanPt;
    }
    public void setLanPt(String lanPt) {
        this.lanPt = lanPt;
    }
    
    public String getLanRo() {
        return lanRo;
    }
    public void setLanRo(String lanRo) {
        this.lanRo = lanRo;
    }
    
    public String getLanRu() {
        return lanRu;
    }
    public void setLanRu(String lanRu) {
        this.lanRu = lanRu;
    }

    public String getLanSr() {
        return lanSr;
    }
    public void setLanSr(String lanSr) {
        this.lanSr = lanSr;
    }
    
    public String getLanSk() {
        return lanSk;
    }
    public void setLanSk(String lanSk) {
        this.lanSk = lanSk;
    }
    
    public String getLanSl() {
        return lanSl;
    }
    public void setLanSl(String lanSl) {
        this.lanSl = lanSl;
    }
    
    public String getLanEs() {
        return lanEs;
    }
    public void setLanEs(String lanEs) {
        this.lanEs = lanEs;
    }
    
    /**
     * getLanSv and getSv both return lanSv. That field is separate from latSv, so setting one
     * leaves the other unchanged.
     */
    public String getLanSv() {
        return lanSv;
    }
    public void setLanSv(String lanSv) {
        this.lanSv = lanSv;
    }
    
    public String getLanTh() {
        return lanTh;
    }
    public void setLanTh(String lanTh) {
        this.lanTh = lanTh;
    }

    public String getLanTr() {
        return lanTr;
    }
    public void setLanTr(String lanTr) {
        this.lanTr = lanTr;
    }
    
    public String getLanUk() {
        return lanUk;
    }
    public void setLanUk(String lanUk) {
        this.lanUk = lanUk;
    }
    
    public String getLanVi() {
        return lanVi;
    }
    public void setLanVi(String lanVi) {
        this.lanVi = lanVi;
    }
    
    /**
     * latSv is read only through this getter or the public field, because no short alias returns
     * it.
     */
    public String getLatSv() {
        return latSv;
    }
    public void setLatSv(String latSv) {
        this.latSv = latSv;
    }
    
    /**
     * Each setting getter returns exactly what the last setter call or field write stored, which
     * is "" right after construction.
     */
    public String getSetting56() {
        return setting56;
    }
    public void setSetting56(String setting56) {
        this.setting56 = setting56;
    }
    
    public String getSetting57() {
        return setting57;
    }
    public void setSetting57(String setting57) {
        this.setting57 = setting57;
    }

    public String getSetting58() {
        return setting58;
    }
    public void setSetting58(String setting58) {
        this.setting58 = setting58;
    }
    
    public String getSetting59() {
        return setting59;
    }
    public void setSetting59(String setting59) {
        this.setting59 = setting59;
    }
    
    public String getSetting60() {
        return setting60;
    }
    public void setSetting60(String setting60) {
        this.setting60 = setting60;
    }
    
    public String getSetting61() {
        return setting61;
    }
    public void setSetting61(String setting61) {
        this.setting61 = setting61;
    }
    
    public String getSetting62() {
        return setting62;
    }
    public void setSetting62(String setting62) {
        this.setting62 = setting62;
    }
    
    public String getSetting63() {
        return setting63;
    }
    public void setSetting63(String setting63) {
        this.setting63 = setting63;
    }

    public String getSetting64() {
        return setting64;
    }
    public void setSetting64(String setting64) {
        this.setting64 = setting64;
    }
    
    public String getSetting65() {
        return setting65;
    }
    public void setSetting65(String setting65) {
        this.setting65 = setting65;
    }
    
    public String getSetting66() {
        return setting66;
    }
    public void setSetting66(String setting66) {
        this.setting66 = setting66;
    }
    
    public String getSetting67() {
        return setting67;
    }
    public void setSetting67(String setting67) {
        this.setting67 = setting67;
    }
    
    public String getSetting68() {
        return setting68;
    }
    public void setSetting68(String setting68) {
        this.setting68 = setting68;
    }
    
    public String getSetting69() {
        return setting69;
    }
    public void setSetting69(String setting69) {
        this.setting69 = setting69;
    }

    /**
     * setting70 is the last of the fifteen numbered fields. Like the others, it has only this
     * getter/setter pair.
     */
    public String getSetting70() {
        return setting70;
    }
    public void setSetting70(String setting70) {
        this.setting70 = setting70;
    }


    // has no backing field and ignores the value
    public void setReserved1(String reserved1){}


    // Getters by the names the adapters and PhraseTranslator call.
    public boolean isFavorite() { return isFavorite; }
    /**
     * Autoboxes the primitive argument. After any call here, getIsFavorite() is non-null, so
     * isFavorite() cannot throw until setIsFavorite(null) is called again.
     */
    public void setFavorite(boolean favorite) { this.isFavorite = favorite; }
    /**
     * Each alias from here down to getVi returns its lanXx field directly. None has a matching
     * setter, so writes go through setLanXx or the public field.
     */
    public String getEn() { return lanEn; }
    public String getAf() { return lanAf; }
    public String getAr() { return lanAr; }
    public String getAm() { return lanAm; }
    public String getHy() { return lanHy; }
    public String getAz() { return lanAz; }
    public String getBe() { return lanBe; }
    public String getBg() { return lanBg; }
    public String getBn() { return lanBn; }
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
     * getId returns the lanId language text, just as its neighbours return theirs. This class
     * declares no separate identifier field.
     */
    public String getId() { return lanId; }
    public String getIt() { return lanIt; }
    public String getJa() { return lanJa; }
    public String getKk() { return lanKk; }
    public String getKm() { return lanKm; }
    public String getKo() { return lanKo; }
    public String getLv() { return lanLv; }
    public String getLo() { return lanLo; }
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
    /**
     * Reads lanSv, the same field as getLanSv. It does not read latSv.
     */
    public String getSv() { return lanSv; }
    public String getTh() { return lanTh; }
    public String getTr() { return lanTr; }
    public String getUk() { return lanUk; }
    /**
     * getVi is the last of the fifty-one aliases, one for each lanXx field. latSv and the setting
     * fields have none.
     */
    public String getVi() { return lanVi; }
}
