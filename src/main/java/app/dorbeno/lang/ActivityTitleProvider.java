/*
 * Turns a stored integer position into localized UI text. Each method opens the "DORBENO_APP"
 * preferences, reads LANGUAGE_CODE_INDEX (0 when the key is absent) and returns that element of
 * one string-array resource. The same index is applied to nine different arrays, so every array
 * must list its entries in the same language order and hold at least index+1 items. Nothing here
 * writes the index and nothing is cached, so a newly stored value is seen on the next call.
 */
package app.dorbeno.lang;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivovik.learnswedishfree.R;

/**
 * Has no fields. Each call costs one preferences lookup plus loading a whole resource array, and
 * calls don't depend on each other or on their order.
 */
public class ActivityTitleProvider {

    public String getListenActivityTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        // Example: a stored index of 3 returns the fourth element. An index of 0, including the
        // default when the key was never written, returns the first.
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] listenActivityTitle = context.getResources().getStringArray(R.array.listenActivityTitle);

        // There is no bounds check. An index that is negative, or not below this array's length,
        // throws ArrayIndexOutOfBoundsException here, and the same holds at the return of every
        // method below.
        return listenActivityTitle[languageCodeIndex];
    }

    public String getMatchActivityTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] matchActivityTitle = context.getResources().getStringArray(R.array.matchActivityTitle);

        return matchActivityTitle[languageCodeIndex];
    }

    public String getChooseActivityTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] chooseActivityTitle = context.getResources().getStringArray(R.array.chooseActivityTitle);

        return chooseActivityTitle[languageCodeIndex];
    }

    public String getWriteActivityTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] writeActivityTitle = context.getResources().getStringArray(R.array.writeActivityTitle);

        return writeActivityTitle[languageCodeIndex];
    }

    public String getSpeedActivityTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] speedActivityTitle = context.getResources().getStringArray(R.array.speedActivityTitle);

        return speedActivityTitle[languageCodeIndex];
    }

    public String getMixedActivityTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] mixedActivityTitle = context.getResources().getStringArray(R.array.mixedActivityTitle);

        return mixedActivityTitle[languageCodeIndex];
    }

    public String getNextButtonTitle (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] nextButtonTitle = context.getResources().getStringArray(R.array.nextButtonTitle);

        return nextButtonTitle[languageCodeIndex];
    }

    public String getTestFinishedText (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        String[] testFinishedText = context.getResources().getStringArray(R.array.testFinishedText);

        return testFinishedText[languageCodeIndex];
    }

    public String getWrongAnswersText (Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
        int languageCodeIndex = sharedPreferences.getInt("LANGUAGE_CODE_INDEX",0);

        // As with the titles above, the array element comes back exactly as stored, with no
        // formatting arguments filled in.
        String[] wrongAnswersText = context.getResources().getStringArray(R.array.wrongAnswersText);

        return wrongAnswersText[languageCodeIndex];
    }



}
