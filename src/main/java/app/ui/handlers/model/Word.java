/*
 * Holds one vocabulary row as a Realm object: a category, a sound name, a favourite flag and
 * forty-eight language texts. The constructor gives every stored field a non-null default through
 * its setter, then calls seventeen reserved setters that keep nothing. Each text can be read
 * through its getVocLanXx getter or a shorter getXx alias at the end, and the sound through
 * getVocSound or getSoundFileName. Every path reads the same field, so a write through any setter
 * or the public field shows in all of them. The category has a setter but no getter in this class.
 */
package app.ui.handlers.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * A word of table Vocabulary: its category, its sound, whether it is a favourite, and its text in
 * every language but Amharic, Bengali and Lao.
 */
public class Word extends RealmObject {


    /**
     * Written by setVocabularyCategory or directly. This class declares no matching getter, so
     * reads go through the public field.
     */
    public String vocabularyCategory;
    /**
     * Returned by both getVocSound and getSoundFileName, so the two always agree.
     */
    public String vocSound;
    /**
     * Nullable wrapper. The constructor stores false, but setVocIsFavorite(null) leaves null.
     * After that, getVocIsFavorite() returns null and isFavorite() throws NullPointerException
     * when it unboxes.
     */
    public Boolean vocIsFavorite;
    /**
     * vocLanEn through vocLanVi are forty-eight texts, each with a getVocLanXx/setVocLanXx pair
     * and a getXx alias. Phrase has lanAm, lanBn and lanLo, but Word has no such fields, so Word
     * has no getAm, getBn or getLo.
     */
    public String vocLanEn;
    public String vocLanAf;
    public String vocLanAr;
    public String vocLanHy;
    public String vocLanAz;
    public String vocLanBe;
    public String vocLanBg;
    public String vocLanYua;
    public String vocLanZh;
    public String vocLanHr;
    public String vocLanCs;
    public String vocLanDa;
    public String vocLanNl;
    public String vocLanEt;
    public String vocLanFil;
    public String vocLanFi;
    public String vocLanFr;
    public String vocLanDe;
    public String vocLanKa;
    public String vocLanEl;
    public String vocLanHe;
    public String vocLanHi;
    public String vocLanHu;
    public String vocLanIs;
    public String vocLanId;
    public String vocLanIt;
    public String vocLanJa;
    public String vocLanKk;
    public String vocLanKm;
    public String vocLanKo;
    public String vocLanLv;
    public String vocLanLt;
    public String vocLanMs;
    public String vocLanNb;
    public String vocLanFa;
    public String vocLanPl;
    public String vocLanPt;
    public String vocLanRo;
    public String vocLanRu;
    public String vocLanSr;
    public String vocLanSk;
    public String vocLanSl;
    public String vocLanEs;
    public String vocLanSv;
    public String vocLanTh;
    public String vocLanTr;
    public String vocLanUk;
    public String vocLanVi;


    /**
     * After construction every String field is "" and vocIsFavorite is false. None of the setters
     * depends on another, so the order they run in does not matter.
     */
    public Word() {
        ((RealmObjectProxy) this).realm$injectObjectContext();

        // setVocabularyCategory stores its value; the setReserved calls below store nothing.
        this.setVocabularyCategory("");
        // After this line, getVocSound() and getSoundFileName() both return "".
        this.setVocSound("");
        // vocIsFavorite is the only Boolean here, so its default is false rather than "".
        this.setVocIsFavorite(false);
        // Once this block finishes, each getXx alias returns "" instead of null. For example,
        // getEn() reads vocLanEn, which this line has just set to "".
        this.setVocLanEn("");
        this.setVocLanAf("");
        this.setVocLanAr("");
        this.setVocLanHy("");
        this.setVocLanAz("");
        this.setVocLanBe("");
        this.setVocLanBg("");
        this.setVocLanYua("");
        this.setVocLanZh("");
        this.setVocLanHr("");
        this.setVocLanCs("");
        this.setVocLanDa("");
        this.setVocLanNl("");
        this.setVocLanEt("");
        this.setVocLanFil("");
        this.setVocLanFi("");
        this.setVocLanFr("");
        this.setVocLanDe("");
        this.setVocLanKa("");
        this.setVocLanEl("");
        this.setVocLanHe("");
        this.setVocLanHi("");
        this.setVocLanHu("");
        this.setVocLanIs("");
        this.setVocLanId("");
        this.setVocLanIt("");
        this.setVocLanJa("");
        this.setVocLanKk("");
        this.setVocLanKm("");
        this.setVocLanKo("");
        this.setVocLanLv("");
        this.setVocLanLt("");
        this.setVocLanMs("");
        this.setVocLanNb("");
        this.setVocLanFa("");
        this.setVocLanPl("");
        this.setVocLanPt("");
        this.setVocLanRo("");
        this.setVocLanRu("");
        this.setVocLanSr("");
        this.setVocLanSk("");
        this.setVocLanSl("");
        this.setVocLanEs("");
        this.setVocLanSv("");
        this.setVocLanTh("");
        this.setVocLanTr("");
        this.setVocLanUk("");
        this.setVocLanVi("");
        // These seventeen calls run in mixed numeric order after every stored field has been set,
        // and they change none of them. The object is already complete before the first of them
        // runs.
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


    /**
     * The getter/setter pairs below do not follow field order. vocLanId is a language text like
     * its neighbours, and getId() near the end returns the same field.
     */
    public String getVocLanId() {
        return vocLanId;
    }

    /**
     * Stores the argument as given, null included. After setVocLanId(null), both getVocLanId() and
     * getId() return null.
     */
    public void setVocLanId(String vocLanId) {
        this.vocLanId = vocLanId;
    }

    public String getVocLanIt() {
        return vocLanIt;
    }

    public void setVocLanIt(String vocLanIt) {
        this.vocLanIt = vocLanIt;
    }

    public String getVocLanJa() {
        return vocLanJa;
    }

    public void setVocLanJa(String vocLanJa) {
        this.vocLanJa = vocLanJa;
    }

    public String getVocLanKk() {
        return vocLanKk;
    }

    public void setVocLanKk(String vocLanKk) {
        this.vocLanKk = vocLanKk;
    }



    /**
     * Plain pair with no side effects. getKm() near the end reads the same vocLanKm field.
     */
    public String getVocLanKm() {
        return vocLanKm;
    }

    public void setVocLanKm(String vocLanKm) {
        this.vocLanKm = vocLanKm;
    }

    public String getVocLanKo() {
        return vocLanKo;
    }

    public void setVocLanKo(String vocLanKo) {
        this.vocLanKo = vocLanKo;
    }

    public String getVocLanLv() {
        return vocLanLv;
    }

    public void setVocLanLv(String vocLanLv) {
        this.vocLanLv = vocLanLv;
    }

    public String getVocLanLt() {
        return vocLanLt;
    }

    public void setVocLanLt(String vocLanLt) {
        this.vocLanLt = vocLanLt;
    }

    public String getVocLanMs() {
        return vocLanMs;
    }

    public void setVocLanMs(String vocLanMs) {
        this.vocLanMs = vocLanMs;
    }

    public String getVocLanNb() {
        return vocLanNb;
    }

    public void setVocLanNb(String vocLanNb) {
        this.vocLanNb = vocLanNb;
    }

    public String getVocLanFa() {
        return vocLanFa;
    }

    public void setVocLanFa(String vocLanFa) {
        this.vocLanFa = vocLanFa;
    }

    public String getVocLanPl() {
        return vocLanPl;
    }

    public void setVocLanPl(String vocLanPl) {
        this.vocLanPl = vocLanPl;
    }

    public String getVocLanPt() {
        return vocLanPt;
    }

    public void setVocLanPt(String vocLanPt) {
        this.vocLanPt = vocLanPt;
    }

    public String getVocLanRo() {
        return vocLanRo;
    }

    public void setVocLanRo(String vocLanRo) {
        this.vocLanRo = vocLanRo;
    }

    public String getVocLanRu() {
        return vocLanRu;
    }

    public void setVocLanRu(String vocLanRu) {
        this.vocLanRu = vocLanRu;
    }

    public String getVocLanSr() {
        return vocLanSr;
    }

    public void setVocLanSr(String vocLanSr) {
        this.vocLanSr = vocLanSr;
    }

    public String getVocLanSk() {
        return vocLanSk;
    }

    public void setVocLanSk(String vocLanSk) {
        this.vocLanSk = vocLanSk;
    }

    public String getVocLanSl() {
        return vocLanSl;
    }

    public void setVocLanSl(String vocLanSl) {
        this.vocLanSl = vocLanSl;
    }

    public String getVocLanEs() {
        return vocLanEs;
    }

    public void setVocLanEs(String vocLanEs) {
        this.vocLanEs = vocLanEs;
    }

    /**
     * getVocLanSv and getSv read the same vocLanSv field. For example, after setVocLanSv("x"),
     * both return "x".
     */
    public String getVocLanSv() {
        return vocLanSv;
    }

    public void setVocLanSv(String vocLanSv) {
        this.vocLanSv = vocLanSv;
    }

    public String getVocLanTh() {
        return vocLanTh;
    }

    public void setVocLanTh(String vocLanTh) {
        this.vocLanTh = vocLanTh;
    }

    public String getVocLanTr() {
        return vocLanTr;
    }

    public void setVocLanTr(String vocLanTr) {
        this.vocLanTr = vocLanTr;
    }

    public String getVocLanUk() {
        return vocLanUk;
    }

    public void setVocLanUk(String vocLanUk) {
        this.vocLanUk = vocLanUk;
    }

    public String getVocLanVi() {
        return vocLanVi;
    }

    public void setVocLanVi(String vocLanVi) {
        this.vocLanVi = vocLanVi;
    }

    /**
     * Returns vocSound, the same value getSoundFileName returns. It is "" on a freshly built
     * object.
     */
    public String getVocSound() {
        return vocSound;
    }

    /**
     * The only setter for vocSound. Passing null here makes both getVocSound() and
     * getSoundFileName() return null.
     */
    public void setVocSound(String vocSound) {
        this.vocSound = vocSound;
    }

    /**
     * Returns the wrapper as stored, which can be null. isFavorite() near the end reads the same
     * field as a primitive and throws on null.
     */
    public Boolean getVocIsFavorite() {
        return vocIsFavorite;
    }

    /**
     * Accepts null, unlike setFavorite(boolean), which always leaves TRUE or FALSE.
     */
    public void setVocIsFavorite(Boolean vocIsFavorite) {
        this.vocIsFavorite = vocIsFavorite;
    }

    /**
     * Same field as getEn(). Whatever is set here is what getEn() then returns.
     */
    public String getVocLanEn() {
        return vocLanEn;
    }

    public void setVocLanEn(String vocLanEn) {
        this.vocLanEn = vocLanEn;
    }

    public String getVocLanAf() {
        return vocLanAf;
    }

    public void setVocLanAf(String vocLanAf) {
        this.vocLanAf = vocLanAf;
    }

    public String getVocLanAr() {
        return vocLanAr;
    }

    public void setVocLanAr(String vocLanAr) {
        this.vocLanAr = vocLanAr;
    }

    public String getVocLanHy() {
        return vocLanHy;
    }

    public void setVocLanHy(String vocLanHy) {
        this.vocLanHy = vocLanHy;
    }

    public String getVocLanAz() {
        return vocLanAz;
    }

    public void setVocLanAz(String vocLanAz) {
        this.vocLanAz = vocLanAz;
    }

    public String getVocLanBe() {
        return vocLanBe;
    }

    public void setVocLanBe(String vocLanBe) {
        this.vocLanBe = vocLanBe;
    }

    public String getVocLanBg() {
        return vocLanBg;
    }

    public void setVocLanBg(String vocLanBg) {
        this.vocLanBg = vocLanBg;
    }

    public String getVocLanYua() {
        return vocLanYua;
    }

    public void setVocLanYua(String vocLanYua) {
        this.vocLanYua = vocLanYua;
    }

    public String getVocLanZh() {
        return vocLanZh;
    }

    public void setVocLanZh(String vocLanZh) {
        this.vocLanZh = vocLanZh;
    }

    public String getVocLanHr() {
        return vocLanHr;
    }

    public void setVocLanHr(String vocLanHr) {
        this.vocLanHr = vocLanHr;
    }

    public String getVocLanCs() {
        return vocLanCs;
    }

    public void setVocLanCs(String vocLanCs) {
        this.vocLanCs = vocLanCs;
    }

    public String getVocLanDa() {
        return vocLanDa;
    }

    public void setVocLanDa(String vocLanDa) {
        this.vocLanDa = vocLanDa;
    }

    public String getVocLanNl() {
        return vocLanNl;
    }

    public void setVocLanNl(String vocLanNl) {
        this.vocLanNl = vocLanNl;
    }

    public String getVocLanEt() {
        return vocLanEt;
    }

    public void setVocLanEt(String vocLanEt) {
        this.vocLanEt = vocLanEt;
    }

    /**
     * vocLanFil has a three-letter suffix, and its alias is getFil(), which reads this same field.
     */
    public String getVocLanFil() {
        return vocLanFil;
    }

    public void setVocLanFil(String vocLanFil) {
        this.vocLanFil = vocLanFil;
    }

    public String getVocLanFi() {
        return vocLanFi;
    }

    public void setVocLanFi(String vocLanFi) {
        this.vocLanFi = vocLanFi;
    }

    public String getVocLanFr() {
        return vocLanFr;
    }

    public void setVocLanFr(String vocLanFr) {
        this.vocLanFr = vocLanFr;
    }

    public String getVocLanDe() {
        return vocLanDe;
    }

    public void setVocLanDe(String vocLanDe) {
        this.vocLanDe = vocLanDe;
    }

    public String getVocLanKa() {
        return vocLanKa;
    }

    public void setVocLanKa(String vocLanKa) {
        this.vocLanKa = vocLanKa;
    }

    public String getVocLanEl() {
        return vocLanEl;
    }

    public void setVocLanEl(String vocLanEl) {
        this.vocLanEl = vocLanEl;
    }

    public String getVocLanHe() {
        return vocLanHe;
    }

    public void setVocLanHe(String vocLanHe) {
        this.vocLanHe = vocLanHe;
    }

    public String getVocLanHi() {
        return vocLanHi;
    }

    public void setVocLanHi(String vocLanHi) {
        this.vocLanHi = vocLanHi;
    }

    public String getVocLanHu() {
        return vocLanHu;
    }

    public void setVocLanHu(String vocLanHu) {
        this.vocLanHu = vocLanHu;
    }

    public String getVocLanIs() {
        return vocLanIs;
    }

    public void setVocLanIs(String vocLanIs) {
        this.vocLanIs = vocLanIs;
    }



    // the reserved setters have no backing field and ignore the value
    public void setReserved1(String reserved1) {

    }
    /**
     * Like every reserved setter, its body is empty. The argument is neither stored nor checked,
     * so passing null has no effect.
     */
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
    /**
     * The category's only write path besides the public field. The constructor calls it with ""
     * before it sets any other field.
     */
    public void setVocabularyCategory(String vocabularyCategory) {
        this.vocabularyCategory = vocabularyCategory;
    }


    // Getters by the names the screens and PhraseTranslator call.
    public boolean isFavorite() { return vocIsFavorite; }
    /**
     * Autoboxes the primitive argument. After this call, getVocIsFavorite() is non-null and
     * isFavorite() cannot throw until setVocIsFavorite(null) is called.
     */
    public void setFavorite(boolean favorite) { this.vocIsFavorite = favorite; }
    /**
     * Returns vocSound under a second name. There is no setSoundFileName, so writes go through
     * setVocSound or the field.
     */
    public String getSoundFileName() { return vocSound; }
    /**
     * Each alias from here down to getVi returns its vocLanXx field directly and has no setter of
     * its own.
     */
    public String getEn() { return vocLanEn; }
    public String getAf() { return vocLanAf; }
    public String getAr() { return vocLanAr; }
    public String getHy() { return vocLanHy; }
    public String getAz() { return vocLanAz; }
    public String getBe() { return vocLanBe; }
    public String getBg() { return vocLanBg; }
    public String getYua() { return vocLanYua; }
    public String getZh() { return vocLanZh; }
    public String getHr() { return vocLanHr; }
    public String getCs() { return vocLanCs; }
    public String getDa() { return vocLanDa; }
    public String getNl() { return vocLanNl; }
    public String getEt() { return vocLanEt; }
    public String getFil() { return vocLanFil; }
    public String getFi() { return vocLanFi; }
    public String getFr() { return vocLanFr; }
    public String getDe() { return vocLanDe; }
    public String getKa() { return vocLanKa; }
    public String getEl() { return vocLanEl; }
    public String getHe() { return vocLanHe; }
    public String getHi() { return vocLanHi; }
    public String getHu() { return vocLanHu; }
    public String getIs() { return vocLanIs; }
    /**
     * getId returns the vocLanId language text, just as its neighbours return theirs. Word
     * declares no separate identifier field.
     */
    public String getId() { return vocLanId; }
    public String getIt() { return vocLanIt; }
    public String getJa() { return vocLanJa; }
    public String getKk() { return vocLanKk; }
    public String getKm() { return vocLanKm; }
    public String getKo() { return vocLanKo; }
    public String getLv() { return vocLanLv; }
    public String getLt() { return vocLanLt; }
    public String getMs() { return vocLanMs; }
    public String getNb() { return vocLanNb; }
    public String getFa() { return vocLanFa; }
    public String getPl() { return vocLanPl; }
    public String getPt() { return vocLanPt; }
    public String getRo() { return vocLanRo; }
    public String getRu() { return vocLanRu; }
    public String getSr() { return vocLanSr; }
    public String getSk() { return vocLanSk; }
    public String getSl() { return vocLanSl; }
    public String getEs() { return vocLanEs; }
    public String getSv() { return vocLanSv; }
    public String getTh() { return vocLanTh; }
    public String getTr() { return vocLanTr; }
    public String getUk() { return vocLanUk; }
    /**
     * getVi is the last of the forty-eight aliases, one for each vocLanXx field.
     */
    public String getVi() { return vocLanVi; }
}
