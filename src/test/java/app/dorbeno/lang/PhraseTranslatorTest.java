/*
 * Checks that PhraseTranslator picks a Phrase's text for the requested language code and falls
 * back to English for a code it does not list. The phrase is the first greetings phrase read from
 * the bundled Realm file.
 */
package app.dorbeno.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import app.ui.handlers.model.Phrase;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

@RunWith(RobolectricTestRunner.class)
public class PhraseTranslatorTest {

    @Test
    public void givesChosenLanguageAndEnglishForUnlistedCode() {
        Realm.init(RuntimeEnvironment.getApplication());
        // Realm.init must run first because it sets BaseRealm.applicationContext. The file is
        // opened by name at schema version 2, with its schema limited to the classes of
        // BundledRealmModule.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(BaseRealm.applicationContext).name("complete.realm").schemaVersion(2L).modules(new BundledRealmModule()).build());
        Phrase hello = realm.where(Phrase.class)
                .equalTo("dorbenoCategory", "phrs_greetings", Case.SENSITIVE).findAll().get(0);
        PhraseTranslator translator = new PhraseTranslator();

        assertEquals("Hej", translator.pickPhraseText(hello, "sv"));
        assertEquals("Hallo", translator.pickPhraseText(hello, "de"));
        // pt-BR is the unlisted code here, and it yields "Hello", the English text, rather than
        // null or an error.
        assertEquals("Hello", translator.pickPhraseText(hello, "pt-BR"));
        // pickPhraseLatin reads a separate field of the same phrase, here "hey" for Swedish.
        assertEquals("hey", translator.pickPhraseLatin(hello, "sv"));
    }
}
