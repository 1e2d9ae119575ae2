/*
 * Picks the text of one model object in the language named by a code string. Each pick method
 * takes a holder (VocabularyCategory, TitleStrings, Phrase, Word or Category) plus a code, runs a
 * String switch over the code and returns the matching getter's value unchanged, with getEn as the
 * catch-all. The class has no fields, so calls are independent and their order doesn't matter. The
 * case sets differ: pickPhraseText and pickCategoryText also answer "am", "bn" and "lo", while the
 * other three send those codes to English, and pickPhraseLatin answers only "sv".
 */
package app.dorbeno.lang;

import app.ui.handlers.model.Word;
import app.ui.handlers.model.Category;
import app.ui.handlers.model.Phrase;
import app.ui.handlers.model.VocabularyCategory;
import app.ui.handlers.model.TitleStrings;

/**
 * Each method below maps one language code to the matching getter on one text holder, so
 * the five switches must stay in step whenever a language is added or removed. Matching is exact
 * and case-sensitive: "EN", "Ja" or "pt-BR" match no case and fall through to English. A null code
 * makes the String switch throw NullPointerException before any case is tried.
 */
public class PhraseTranslator {


    //Pick the vocabulary category title in the given language
    public String pickVocabularyCategoryText (VocabularyCategory titleStringsD, String languageCode) {

        // Declared without a value. Every branch, default included, assigns it once, and the
        // default is what makes it definitely assigned at the return; removing the default would
        // stop the method compiling.
        String textFromStringsD;

        // The whole string is compared, so region or script suffixes never match: "zh-CN", "zh_TW"
        // and "nb-NO" all land in the default and get getEn, not the "zh" or "nb" text.
        switch (languageCode) {
            case "af":
                textFromStringsD = titleStringsD.getAf();
                break;
            case "ar":
                textFromStringsD = titleStringsD.getAr();
                break;
            case "hy":
                textFromStringsD = titleStringsD.getHy();
                break;
            case "az":
                textFromStringsD = titleStringsD.getAz();
                break;
            case "be":
                textFromStringsD = titleStringsD.getBe();
                break;
            case "bg":
                textFromStringsD = titleStringsD.getBg();
                break;
            // Three-letter codes such as "yua", "fil" and "lit" sit beside two-letter ones. A
            // label matches only at its full length, and nothing here trims or shortens a code
            // first, so "yu" would go to English.
            case "yua":
                textFromStringsD = titleStringsD.getYua();
                break;
            case "zh":
                // Only the bare "zh" reaches getZh; this switch offers no other Chinese getter, so
                // every suffixed Chinese code falls to the default.
                textFromStringsD = titleStringsD.getZh();
                break;
            case "hr":
                textFromStringsD = titleStringsD.getHr();
                break;
            case "cs":
                textFromStringsD = titleStringsD.getCs();
                break;
            case "da":
                textFromStringsD = titleStringsD.getDa();
                break;
            case "nl":
                textFromStringsD = titleStringsD.getNl();
                break;
            case "et":
                textFromStringsD = titleStringsD.getEt();
                break;
            // The order of "fil" and "fi" doesn't matter: "fil" never reaches the "fi" case and
            // "fi" never reaches this one, because labels match whole strings, not prefixes.
            case "fil":
                textFromStringsD = titleStringsD.getFil();
                break;
            case "fi":
                textFromStringsD = titleStringsD.getFi();
                break;
            case "fr":
                textFromStringsD = titleStringsD.getFr();
                break;
            case "de":
                textFromStringsD = titleStringsD.getDe();
                break;
            case "ka":
                textFromStringsD = titleStringsD.getKa();
                break;
            case "el":
                textFromStringsD = titleStringsD.getEl();
                break;
            // Two labels share one body: the withdrawn ISO 639 code "iw" and the current "he" both
            // return getHe, so either spelling gives the same text.
            case "iw": case "he":
                textFromStringsD = titleStringsD.getHe();
                break;
            case "hi":
                textFromStringsD = titleStringsD.getHi();
                break;
            case "hu":
                textFromStringsD = titleStringsD.getHu();
                break;
            case "is":
                textFromStringsD = titleStringsD.getIs();
                break;
            // Same pattern as "iw"/"he": "in" is the withdrawn ISO 639 code and "id" the current
            // one, and both return getId.
            case "id": case "in":
                textFromStringsD = titleStringsD.getId();
                break;
            case "it":
                textFromStringsD = titleStringsD.getIt();
                break;
            case "ja":
                textFromStringsD = titleStringsD.getJa();
                break;
            case "kk":
                textFromStringsD = titleStringsD.getKk();
                break;
            case "km":
                textFromStringsD = titleStringsD.getKm();
                break;
            case "ko":
                textFromStringsD = titleStringsD.getKo();
                break;
            case "lv":
                textFromStringsD = titleStringsD.getLv();
                break;
            // "lt" is the two-letter form and "lit" the three-letter one; both return getLt.
            case "lt": case "lit":
                textFromStringsD = titleStringsD.getLt();
                break;
            case "ms":
                textFromStringsD = titleStringsD.getMs();
                break;
            // Only "nb" is matched. A plain "no" or "nn" code has no case and falls to English.
            case "nb":
                textFromStringsD = titleStringsD.getNb();
                break;
            case "fa":
                textFromStringsD = titleStringsD.getFa();
                break;
            case "pl":
                textFromStringsD = titleStringsD.getPl();
                break;
            case "pt":
                textFromStringsD = titleStringsD.getPt();
                break;
            case "ro":
                textFromStringsD = titleStringsD.getRo();
                break;
            case "ru":
                textFromStringsD = titleStringsD.getRu();
                break;
            case "sr":
                textFromStringsD = titleStringsD.getSr();
                break;
            case "sk":
                textFromStringsD = titleStringsD.getSk();
                break;
            case "sl":
                textFromStringsD = titleStringsD.getSl();
                break;
            case "es":
                textFromStringsD = titleStringsD.getEs();
                break;
            // "sv" is handled like any other code here: it returns the holder's getSv value with
            // no special treatment.
            case "sv":
                textFromStringsD = titleStringsD.getSv();
                break;
            case "th":
                textFromStringsD = titleStringsD.getTh();
                break;
            case "tr":
                textFromStringsD = titleStringsD.getTr();
                break;
            case "uk":
                textFromStringsD = titleStringsD.getUk();
                break;
            case "vi":
                textFromStringsD = titleStringsD.getVi();
                break;
            //Set the default to English. This is also the same case for English language code ("en"), and "am", "bn", and "lo" languages.
            default:
                // getEn is called on the same holder as every other branch, so a null holder
                // throws NullPointerException whatever the code, and no path returns a fixed
                // string instead.
                textFromStringsD = titleStringsD.getEn();
                break;
        }

        // There is no second fallback. If the chosen getter returns null or blank text, that value
        // goes back to the caller as is; English is used only when the code matched no case.
        return textFromStringsD;

    }
        
    //Pick the vocabulary header title in the given language
    public String pickVocabularyHeaderText (TitleStrings titleStringsE, String languageCode) {

        // Same role as the local in pickVocabularyCategoryText: assigned in every branch, with the
        // default making it definitely assigned at the return.
        String textFromStringsE;

        // Exact, case-sensitive match as in pickVocabularyCategoryText; a null code throws
        // NullPointerException.
        switch (languageCode) {
            // Same case set as pickVocabularyCategoryText, so a VocabularyCategory and a
            // TitleStrings looked up with one code fall back together. Example: "km" gives getKm
            // in both, while "bn" gives getEn in both.
            case "af":
                textFromStringsE = titleStringsE.getAf();
                break;
            case "ar":
                textFromStringsE = titleStringsE.getAr();
                break;
            case "hy":
                textFromStringsE = titleStringsE.getHy();
                break;
            case "az":
                textFromStringsE = titleStringsE.getAz();
                break;
            case "be":
                textFromStringsE = titleStringsE.getBe();
                break;
            case "bg":
                textFromStringsE = titleStringsE.getBg();
                break;
            // "yua" is matched in full here as well; a shortened or longer variant gets the
            // English header.
            case "yua":
                textFromStringsE = titleStringsE.getYua();
                break;
            case "zh":
                textFromStringsE = titleStringsE.getZh();
                break;
            case "hr":
                textFromStringsE = titleStringsE.getHr();
                break;
            case "cs":
                textFromStringsE = titleStringsE.getCs();
                break;
            case "da":
                textFromStringsE = titleStringsE.getDa();
                break;
            case "nl":
                textFromStringsE = titleStringsE.getNl();
                break;
            case "et":
                textFromStringsE = titleStringsE.getEt();
                break;
            case "fil":
                textFromStringsE = titleStringsE.getFil();
                break;
            case "fi":
                textFromStringsE = titleStringsE.getFi();
                break;
            case "fr":
                textFromStringsE = titleStringsE.getFr();
                break;
            case "de":
                textFromStringsE = titleStringsE.getDe();
                break;
            case "ka":
                textFromStringsE = titleStringsE.getKa();
                break;
            case "el":
                textFromStringsE = titleStringsE.getEl();
                break;
            // As in the other switches, both codes share one getter. A new alias needs adding here
            // and in the four sibling switches that also list "iw" and "he".
            case "iw": case "he":
                textFromStringsE = titleStringsE.getHe();
                break;
            case "hi":
                textFromStringsE = titleStringsE.getHi();
                break;
            case "hu":
                textFromStringsE = titleStringsE.getHu();
                break;
            case "is":
                textFromStringsE = titleStringsE.getIs();
                break;
            case "id": case "in":
                textFromStringsE = titleStringsE.getId();
                break;
            case "it":
                textFromStringsE = titleStringsE.getIt();
                break;
            case "ja":
                textFromStringsE = titleStringsE.getJa();
                break;
            case "kk":
                textFromStringsE = titleStringsE.getKk();
                break;
            case "km":
                textFromStringsE = titleStringsE.getKm();
                break;
            case "ko":
                textFromStringsE = titleStringsE.getKo();
                break;
            case "lv":
                textFromStringsE = titleStringsE.getLv();
                break;
            case "lt": case "lit":
                textFromStringsE = titleStringsE.getLt();
                break;
            case "ms":
                textFromStringsE = titleStringsE.getMs();
                break;
            case "nb":
                textFromStringsE = titleStringsE.getNb();
                break;
            case "fa":
                textFromStringsE = titleStringsE.getFa();
                break;
            case "pl":
                textFromStringsE = titleStringsE.getPl();
                break;
            case "pt":
                textFromStringsE = titleStringsE.getPt();
                break;
            case "ro":
                textFromStringsE = titleStringsE.getRo();
                break;
            case "ru":
                textFromStringsE = titleStringsE.getRu();
                break;
            case "sr":
                textFromStringsE = titleStringsE.getSr();
                break;
            case "sk":
                textFromStringsE = titleStringsE.getSk();
                break;
            case "sl":
                textFromStringsE = titleStringsE.getSl();
                break;
            case "es":
                textFromStringsE = titleStringsE.getEs();
                break;
            case "sv":
                textFromStringsE = titleStringsE.getSv();
                break;
            case "th":
                textFromStringsE = titleStringsE.getTh();
                break;
            case "tr":
                textFromStringsE = titleStringsE.getTr();
                break;
            case "uk":
                textFromStringsE = titleStringsE.getUk();
                break;
            // Last explicit case. A new case can go anywhere among the labels, but it needs a
            // matching getter on TitleStrings for the class to compile.
            case "vi":
                textFromStringsE = titleStringsE.getVi();
                break;
            //Set the default to English. This is also the same case for English language code ("en"), and "am", "bn", and "lo" languages.
            default:
                // A null TitleStrings throws NullPointerException here, just as it would in any
                // matched branch.
                textFromStringsE = titleStringsE.getEn();
                break;
        }

        // The getter's value is returned unchanged, null included.
        return textFromStringsE;

    }

    //Pick the phrase text in the given language
    public String pickPhraseText (Phrase profileSettings, String languageCode) {

        // Phrase texts answer more codes than the vocabulary switches: this switch adds "am", "bn"
        // and "lo" to the set used by pickWordText.
        String textFromStringsA;

        switch (languageCode) {
            case "af":
                textFromStringsA = profileSettings.getAf();
                break;
            case "ar":
                textFromStringsA = profileSettings.getAr();
                break;
            // "am" is answered only here and in pickCategoryText. Example: with code "am" a Phrase
            // yields getAm, while pickWordText on a Word yields getEn, so two lookups with one
            // code can come back in different languages.
            case "am":
                textFromStringsA = profileSettings.getAm();
                break;
            case "hy":
                textFromStringsA = profileSettings.getHy();
                break;
            case "az":
                textFromStringsA = profileSettings.getAz();
                break;
            case "be":
                textFromStringsA = profileSettings.getBe();
                break;
            case "bg":
                textFromStringsA = profileSettings.getBg();
                break;
            // Same split as "am": "bn" reaches getBn here, but getEn in
            // pickVocabularyCategoryText, pickVocabularyHeaderText and pickWordText.
            case "bn":
                textFromStringsA = profileSettings.getBn();
                break;
            case "yua":
                textFromStringsA = profileSettings.getYua();
                break;
            // As in the vocabulary switches, only the bare "zh" reaches getZh.
            case "zh":
                textFromStringsA = profileSettings.getZh();
                break;
            case "hr":
                textFromStringsA = profileSettings.getHr();
                break;
            case "cs":
                textFromStringsA = profileSettings.getCs();
                break;
            case "da":
                textFromStringsA = profileSettings.getDa();
                break;
            case "nl":
                textFromStringsA = profileSettings.getNl();
                break;
            case "et":
                textFromStringsA = profileSettings.getEt();
                break;
            case "fil":
                textFromStringsA = profileSettings.getFil();
                break;
            case "fi":
                textFromStringsA = profileSettings.getFi();
                break;
            case "fr":
                textFromStringsA = profileSettings.getFr();
                break;
            case "de":
                textFromStringsA = profileSettings.getDe();
                break;
            case "ka":
                textFromStringsA = profileSettings.getKa();
                break;
            case "el":
                textFromStringsA = profileSettings.getEl();
                break;
            // Both codes return getHe, the same pairing as in the other switches.
            case "iw": case "he":
                textFromStringsA = profileSettings.getHe();
                break;
            case "hi":
                textFromStringsA = profileSettings.getHi();
                break;
            case "hu":
                textFromStringsA = profileSettings.getHu();
                break;
            case "is":
                textFromStringsA = profileSettings.getIs();
                break;
            case "id": case "in":
                textFromStringsA = profileSettings.getId();
                break;
            case "it":
                textFromStringsA = profileSettings.getIt();
                break;
            case "ja":
                textFromStringsA = profileSettings.getJa();
                break;
            case "kk":
                textFromStringsA = profileSettings.getKk();
                break;
            case "km":
                textFromStringsA = profileSettings.getKm();
                break;
            case "ko":
                textFromStringsA = profileSettings.getKo();
                break;
            case "lv":
                textFromStringsA = profileSettings.getLv();
                break;
            // "lo" is the third code this switch answers that the vocabulary switches send to
            // English.
            case "lo":
                textFromStringsA = profileSettings.getLo();
                break;
            case "lt": case "lit":
                textFromStringsA = profileSettings.getLt();
                break;
            case "ms":
                textFromStringsA = profileSettings.getMs();
                break;
            case "nb":
                textFromStringsA = profileSettings.getNb();
                break;
            case "fa":
                textFromStringsA = profileSettings.getFa();
                break;
            case "pl":
                textFromStringsA = profileSettings.getPl();
                break;
            case "pt":
                textFromStringsA = profileSettings.getPt();
                break;
            case "ro":
                textFromStringsA = profileSettings.getRo();
                break;
            case "ru":
                textFromStringsA = profileSettings.getRu();
                break;
            case "sr":
                textFromStringsA = profileSettings.getSr();
                break;
            case "sk":
                textFromStringsA = profileSettings.getSk();
                break;
            case "sl":
                textFromStringsA = profileSettings.getSl();
                break;
            case "es":
                textFromStringsA = profileSettings.getEs();
                break;
            case "sv":
                textFromStringsA = profileSettings.getSv();
                break;
            case "th":
                textFromStringsA = profileSettings.getTh();
                break;
            case "tr":
                textFromStringsA = profileSettings.getTr();
                break;
            case "uk":
                textFromStringsA = profileSettings.getUk();
                break;
            case "vi":
                textFromStringsA = profileSettings.getVi();
                break;
            // Reached by "en" and by every unmatched code, including suffixed ones like "ko-KR".
            // Unlike in the vocabulary switches, "am", "bn" and "lo" never get here.
            default:
                textFromStringsA = profileSettings.getEn();
                break;
        }

        // Whatever the getter returned, null included, reaches the caller; there is no retry with
        // English.
        return textFromStringsA;

    }

    //Pick the vocabulary word text in the given language
    public String pickWordText(Word appSettings, String languageCode) {

        // Same case set as pickVocabularyCategoryText and pickVocabularyHeaderText, so for "am",
        // "bn" and "lo" a Word follows the vocabulary titles, not the phrase texts.
        String textFromStringsC;

        // A matching code reaches exactly one getter: "lt" or "lit" gives getLt, "iw" or "he"
        // gives getHe, "id" or "in" gives getId.
        switch (languageCode) {
            case "af":
                textFromStringsC = appSettings.getAf();
                break;
            case "ar":
                textFromStringsC = appSettings.getAr();
                break;
            case "hy":
                textFromStringsC = appSettings.getHy();
                break;
            case "az":
                textFromStringsC = appSettings.getAz();
                break;
            case "be":
                textFromStringsC = appSettings.getBe();
                break;
            case "bg":
                textFromStringsC = appSettings.getBg();
                break;
            // Matched only as the full string "yua", as in the other switches.
            case "yua":
                textFromStringsC = appSettings.getYua();
                break;
            case "zh":
                textFromStringsC = appSettings.getZh();
                break;
            case "hr":
                textFromStringsC = appSettings.getHr();
                break;
            case "cs":
                textFromStringsC = appSettings.getCs();
                break;
            case "da":
                textFromStringsC = appSettings.getDa();
                break;
            case "nl":
                textFromStringsC = appSettings.getNl();
                break;
            case "et":
                textFromStringsC = appSettings.getEt();
                break;
            case "fil":
                textFromStringsC = appSettings.getFil();
                break;
            case "fi":
                textFromStringsC = appSettings.getFi();
                break;
            case "fr":
                textFromStringsC = appSettings.getFr();
                break;
            case "de":
                textFromStringsC = appSettings.getDe();
                break;
            case "ka":
                textFromStringsC = appSettings.getKa();
                break;
            case "el":
                textFromStringsC = appSettings.getEl();
                break;
            case "iw": case "he":
                textFromStringsC = appSettings.getHe();
                break;
            case "hi":
                textFromStringsC = appSettings.getHi();
                break;
            case "hu":
                textFromStringsC = appSettings.getHu();
                break;
            case "is":
                textFromStringsC = appSettings.getIs();
                break;
            case "id": case "in":
                textFromStringsC = appSettings.getId();
                break;
            case "it":
                textFromStringsC = appSettings.getIt();
                break;
            case "ja":
                textFromStringsC = appSettings.getJa();
                break;
            case "kk":
                textFromStringsC = appSettings.getKk();
                break;
            case "km":
                textFromStringsC = appSettings.getKm();
                break;
            case "ko":
                textFromStringsC = appSettings.getKo();
                break;
            case "lv":
                textFromStringsC = appSettings.getLv();
                break;
            // Both codes share getLt here too, so aliases stay consistent across all five language
            // switches.
            case "lt": case "lit":
                textFromStringsC = appSettings.getLt();
                break;
            case "ms":
                textFromStringsC = appSettings.getMs();
                break;
            case "nb":
                textFromStringsC = appSettings.getNb();
                break;
            case "fa":
                textFromStringsC = appSettings.getFa();
                break;
            case "pl":
                textFromStringsC = appSettings.getPl();
                break;
            case "pt":
                textFromStringsC = appSettings.getPt();
                break;
            case "ro":
                textFromStringsC = appSettings.getRo();
                break;
            case "ru":
                textFromStringsC = appSettings.getRu();
                break;
            case "sr":
                textFromStringsC = appSettings.getSr();
                break;
            case "sk":
                textFromStringsC = appSettings.getSk();
                break;
            case "sl":
                textFromStringsC = appSettings.getSl();
                break;
            case "es":
                textFromStringsC = appSettings.getEs();
                break;
            case "sv":
                textFromStringsC = appSettings.getSv();
                break;
            case "th":
                textFromStringsC = appSettings.getTh();
                break;
            case "tr":
                textFromStringsC = appSettings.getTr();
                break;
            case "uk":
                textFromStringsC = appSettings.getUk();
                break;
            case "vi":
                textFromStringsC = appSettings.getVi();
                break;
            //English is the default, also for "en", "am", "bn" and "lo"
            default:
                textFromStringsC = appSettings.getEn();
                break;
        }

        // The Word's text passes through exactly as its getter returned it.
        return textFromStringsC;

    }
    
    //Pick the phrase category title in the given language
    public String pickCategoryText (Category category, String languageCode) {

        // Same shape as pickPhraseText: a Category answers "am", "bn" and "lo" itself, so category
        // titles and phrase texts change language together for those codes.
        String textFromStringsB;

        switch (languageCode) {
            case "af":
                textFromStringsB = category.getAf();
                break;
            case "ar":
                textFromStringsB = category.getAr();
                break;
            // Trace "am": it stops here at getAm and never reaches the English default, matching
            // pickPhraseText.
            case "am":
                textFromStringsB = category.getAm();
                break;
            case "hy":
                textFromStringsB = category.getHy();
                break;
            case "az":
                textFromStringsB = category.getAz();
                break;
            case "be":
                textFromStringsB = category.getBe();
                break;
            case "bg":
                textFromStringsB = category.getBg();
                break;
            // "bn" likewise gets its own text here, as in pickPhraseText.
            case "bn":
                textFromStringsB = category.getBn();
                break;
            case "yua":
                textFromStringsB = category.getYua();
                break;
            case "zh":
                textFromStringsB = category.getZh();
                break;
            case "hr":
                textFromStringsB = category.getHr();
                break;
            case "cs":
                textFromStringsB = category.getCs();
                break;
            case "da":
                textFromStringsB = category.getDa();
                break;
            case "nl":
                textFromStringsB = category.getNl();
                break;
            case "et":
                textFromStringsB = category.getEt();
                break;
            case "fil":
                textFromStringsB = category.getFil();
                break;
            case "fi":
                textFromStringsB = category.getFi();
                break;
            case "fr":
                textFromStringsB = category.getFr();
                break;
            case "de":
                textFromStringsB = category.getDe();
                break;
            case "ka":
                textFromStringsB = category.getKa();
                break;
            case "el":
                textFromStringsB = category.getEl();
                break;
            case "iw": case "he":
                textFromStringsB = category.getHe();
                break;
            case "hi":
                textFromStringsB = category.getHi();
                break;
            case "hu":
                textFromStringsB = category.getHu();
                break;
            case "is":
                textFromStringsB = category.getIs();
                break;
            case "id": case "in":
                textFromStringsB = category.getId();
                break;
            case "it":
                textFromStringsB = category.getIt();
                break;
            case "ja":
                textFromStringsB = category.getJa();
                break;
            case "kk":
                textFromStringsB = category.getKk();
                break;
            case "km":
                textFromStringsB = category.getKm();
                break;
            case "ko":
                textFromStringsB = category.getKo();
                break;
            // "lo" gets its own text here, unlike in D, E and C. Here it comes before "lv", while
            // in pickPhraseText it comes after; the order of cases has no effect on the result.
            case "lo":
                textFromStringsB = category.getLo();
                break;
            case "lv":
                textFromStringsB = category.getLv();
                break;
            // The same "lt"/"lit" aliasing as in the other switches.
            case "lt": case "lit":
                textFromStringsB = category.getLt();
                break;
            case "ms":
                textFromStringsB = category.getMs();
                break;
            case "nb":
                textFromStringsB = category.getNb();
                break;
            case "fa":
                textFromStringsB = category.getFa();
                break;
            case "pl":
                textFromStringsB = category.getPl();
                break;
            case "pt":
                textFromStringsB = category.getPt();
                break;
            case "ro":
                textFromStringsB = category.getRo();
                break;
            case "ru":
                textFromStringsB = category.getRu();
                break;
            case "sr":
                textFromStringsB = category.getSr();
                break;
            case "sk":
                textFromStringsB = category.getSk();
                break;
            case "sl":
                textFromStringsB = category.getSl();
                break;
            case "es":
                textFromStringsB = category.getEs();
                break;
            case "sv":
                textFromStringsB = category.getSv();
                break;
            case "th":
                textFromStringsB = category.getTh();
                break;
            case "tr":
                textFromStringsB = category.getTr();
                break;
            case "uk":
                textFromStringsB = category.getUk();
                break;
            case "vi":
                textFromStringsB = category.getVi();
                break;
            //Set the default to English. This is also the same case for English language code ("en").
            default:
                // Codes with no case, such as "no" or "zh-TW", also land here, and a null Category
                // throws NullPointerException on getEn.
                textFromStringsB = category.getEn();
                break;
        }

        // The Category's text is returned unchanged, with no further fallback.
        return textFromStringsB;

    }

    //Pick the Latin-letter transliteration of the phrase text in the given language
    public String pickPhraseLatin (Phrase profileSettings, String languageCode) {

        // Starts unassigned; both branches assign it, so the return always has a value.
        String latFromStringsA;

        // Only the foreign language, Swedish, has a transliteration; any other code gets "".
        switch (languageCode) {
            // This switch is case-sensitive like the others: "SV" or "sv-SE" gets the empty
            // default, and a null code throws NullPointerException.
            case "sv":
                // The transliteration comes from getLatSv and is passed through unchanged, null
                // included.
                latFromStringsA = profileSettings.getLatSv();
                break;
            default:
                latFromStringsA = "";
                break;
        }

        // The holder is read only in the "sv" branch. A null Phrase therefore throws only when the
        // code is "sv"; for any other code the empty string comes back without touching it.
        return latFromStringsA;

    }
}
