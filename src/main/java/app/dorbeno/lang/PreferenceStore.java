package app.dorbeno.lang;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method here opens the same "DORBENO_APP" file in MODE_PRIVATE. ActivityTitleProvider
 * reads that same file by name, so renaming it in one place would make values written here
 * invisible there.
 */
public class PreferenceStore {
    //Get the string out of shared preferences
    public String getStoredString(Context context, String key) {

        //Get the shared preferences file
        SharedPreferences sharedPreferences =  context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Get the appropriate preference from the sharedPreferences and save it as a String. "0,0,0,0,0" is the default value if
        //there's nothing saved yet in those preferences. (I.e. nothing has ever been saved in those preferences yet.)
        return sharedPreferences.getString(key, "0,0,0,0,0");

    }

    //Get the phrase set string out of shared preferences
    public String getSelectedPhraseSet(Context context, String key) {

        //Get the shared preferences file
        SharedPreferences sharedPreferences =  context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Get the appropriate preference from the sharedPreferences and save it as a String. "phrs_greetings" is the default value if
        //there's nothing saved yet in those preferences. (I.e. nothing has ever been saved in those preferences yet.)
        return sharedPreferences.getString(key, "phrs_greetings");

    }

    //Get the language code string out of shared preferences
    public String getStoredLanguage(Context context, String key) {

        //Get the shared preferences file
        SharedPreferences sharedPreferences =  context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Get the appropriate preference from the sharedPreferences and save it as a String. "ja" is the default value if
        //there's nothing saved yet in those preferences. (I.e. nothing has ever been saved in those preferences yet.)
        return sharedPreferences.getString(key, "ja");

    }

    //Get the frame shared preference as an int
    public int getFrame (Context context) {

        // Reads "FRAME", defaulting to 0 until setFrame has stored a value. getInt throws
        // ClassCastException if the key was ever saved as another type.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Get the frame shared preference and set the default frame to 0 if there isn't one
        return sharedPreferences.getInt("FRAME", 0);

    }

    //Get the hide_foreign_text shared preference as a boolean
    public boolean isHideForeignText (Context context) {

        // The default of true means foreign text starts hidden until this key is explicitly saved
        // as false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Return the HIDE_FOREIGN_TEXT preference
        //If the HIDE_FOREIGN_TEXT preference doesn't exist, return true
        return sharedPreferences.getBoolean("HIDE_FOREIGN_TEXT", true);

    }

    //Get the pro version shared preference as a boolean
    public boolean isProVersion (Context context) {
        // The default of false means the flag counts as off until this key is explicitly saved as
        // true.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Return the PRO_VERSION preference
        //If the PRO_VERSION preference doesn't exist, return false
        return sharedPreferences.getBoolean("PRO_VERSION", false);
    }

    //Get the text size shared preference as an int
    public int getTextSize (Context context) {

        // A default of 20 applies until a size is saved under "TEXT_SIZE". Only reads are done
        // here; nothing in this class writes that key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Get the text size shared preference and set a default of 20 if there isn't one
        return sharedPreferences.getInt("TEXT_SIZE", 20);

    }

    //Get the app theme from shared preferences
    public String getAppTheme (Context context) {

        // Themes are stored as free strings, and "light" applies until one is saved. Callers must
        // compare the value exactly as it was stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Get the app_theme shared preference and set a default of "light" if there isn't one yet
        return sharedPreferences.getString("APP_THEME", "light");
    }

    //Save the phrase set string to the appropriate shared preference
    public void savePhraseSet (Context context, String key, String phraseSet) {

        // These save methods use apply(), which updates the in-memory value at once and writes to
        // disk in the background. A read right after a save sees the new value, but a crash before
        // the write completes can lose it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Save the selected phrase set to shared preferences
        SharedPreferences.Editor edit = sharedPreferences.edit();

        // The key is chosen by the caller. To read the value back, getSelectedPhraseSet must be
        // called with this same key, otherwise it returns the default "phrs_greetings".
        edit.putString(key, phraseSet);

        //Now save it to shared preferences
        edit.apply();

    }

    //Save the language code string to the appropriate shared preference
    public void saveLanguageCode (Context context, String key, String languageCode) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Save the selected language code to shared preferences
        SharedPreferences.Editor edit = sharedPreferences.edit();

        // Read back with getStoredLanguage and the same key. Until a code is saved, that method
        // returns "ja".
        edit.putString(key, languageCode);

        //Now save it to shared preferences
        edit.apply();

    }

    //Save a string to shared preferences
    public void saveStringPref (Context context, String key, String value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Save the string to shared preferences
        SharedPreferences.Editor edit = sharedPreferences.edit();

        // This generic string save can overwrite any key, including the ones read by
        // getStoredString, whose default is the five-part "0,0,0,0,0" string.
        edit.putString(key, value);

        //Now save it to shared preferences
        edit.apply();

    }

    //Save the frame shared preference as an int
    public void setFrame (Context context, int frame) {

        // Stores under "FRAME", the same key getFrame reads. The value is saved as an int, so it
        // must never be saved as any other type, or getFrame will throw.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        //Save frame to shared preferences
        SharedPreferences.Editor edit = sharedPreferences.edit();

        //Save frame to shared preferences
        edit.putInt("FRAME", frame);

        //Now save it to shared preferences
        edit.apply();

    }

    //Get the medals of a test, stored as an int under the given key
    public int getMedals (Context context, String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        return sharedPreferences.getInt(key, 0);
    }

    //Save the medals of a test as an int under the given key
    public void setMedals (Context context, String key, int medals) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putInt(key, medals);

        edit.apply();

    }
}
