/*
 * Robolectric tests of queries on the bundled "complete.realm" store, opened with the name, schema
 * version and module used in open(). They check category order, that a committed favourite reaches
 * a live result, its listener and later opens, the case-insensitive search over either column, and
 * that an unknown column throws. From inside package io.realm, the class reads members such as
 * BaseRealm.applicationContext, the query's inner query and RealmSchema.openFiles directly.
 */
package io.realm;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.handlers.model.Word;
import app.ui.handlers.model.Phrase;
import com.mivovik.learnswedishfree.RealmObjects.BundledRealmModule;

@RunWith(RobolectricTestRunner.class)
public class BundledRealmTest {

    // Opened as every screen opens it.
    private Realm open() {
        Realm.init(RuntimeEnvironment.getApplication());
        return Realm.getInstance(new RealmConfiguration.Builder(BaseRealm.applicationContext).name("complete.realm").schemaVersion(2L).modules(new BundledRealmModule()).build());
    }

    private RealmResults<Word> words(Realm realm, String category) {
        return realm.where(Word.class).equalTo("vocabularyCategory", category, Case.SENSITIVE).findAll();
    }

    private RealmResults<Word> favorites(Realm realm) {
        return realm.where(Word.class).equalTo("vocIsFavorite", true).findAll();
    }

    // The search screens' query: native column OR Swedish column, ignoring case.
    private RealmResults<Phrase> search(Realm realm, String nativeColumn, String text) {
        RealmQuery<Phrase> query = realm.where(Phrase.class);
        query.equalTo(nativeColumn, text, Case.INSENSITIVE);
        // Calling nativeOr on the query's own pointer puts an OR between the condition above and
        // the Swedish one below.
        query.query.nativeOr(query.query.nativePtr);
        query.equalTo("lanSv", text, Case.INSENSITIVE);
        return query.findAll();
    }

    @Test
    public void categoryQueryGivesItsRowsInFileOrder() {
        // The seven body rows come back in file order: row 0 is huvud (Kopf in German) and row 6
        // is arm.
        RealmResults<Word> body = words(open(), "cat_voc_body");

        assertEquals(7, body.size());
        assertEquals("huvud", body.get(0).getSv());
        assertEquals("Kopf", body.get(0).getDe());
        assertEquals("arm", body.get(6).getSv());
    }

    @Test
    public void committedFavoriteShowsInQueriesListenersAndAfterReopening() {
        Realm realm = open();
        RealmResults<Word> shown = favorites(realm);
        List<Object> told = new ArrayList<>();
        shown.addChangeListener(told::add);

        realm.beginTransaction();
        words(realm, "cat_voc_body").get(1).setFavorite(true);
        realm.commitTransaction();

        // One commit gives the listener one change call.
        assertEquals(1, told.size());
        assertEquals("hand", shown.get(0).getSv());
        assertEquals("hand", favorites(open()).get(0).getSv());
        // A new store reads the app's copy of the file, as after a restart.
        RealmSchema.openFiles.clear();
        assertEquals("hand", favorites(open()).get(0).getSv());
    }

    @Test
    public void searchFindsRowByEitherColumnIgnoringCase() {
        Realm realm = open();

        // HELLO matches the English column regardless of case, and hej då matches the Swedish
        // column. Hej d finds nothing, because equalTo compares whole values, not prefixes.
        assertEquals("Hej", search(realm, "lanEn", "HELLO").get(0).getSv());
        assertEquals("Goodbye", search(realm, "lanEn", "hej då").get(0).getEn());
        assertEquals(0, search(realm, "lanEn", "Hej d").size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownFieldThrows() {
        // "ja" is SEARCH_DORBENO's default, a language code rather than a column name.
        search(open(), "ja", "Hej");
    }
}
