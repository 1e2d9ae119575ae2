package com.mivovik.learnswedishfree.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.dorbeno.lang.PreferenceStore;

/**
 * Preferences of the older screens. It keeps them in PreferenceStore's "DORBENO_APP" file, so text
 * size ("TEXT_SIZE"), frame ("FRAME") and scores are the values the current screens use.
 */
public class Preferences extends PreferenceStore {

    /**
     * This is the same file the current screens and the tests read, so its keys are shared with
     * them.
     */
    private SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
    }

    //Scores of a category as "a,b,c,d,e", "0,0,0,0,0" until saved
    public String getScores(Context context, String key) {
        return getStoredString(context, key);
    }

    public void saveScores(Context context, String key, String scores) {
        saveStringPref(context, key, scores);
    }

    //Speed level of a category, 0 until saved
    public int getSpeedScore(Context context, String key) {
        return sharedPreferences(context).getInt(key, 0);
    }

    public void saveSpeedScore(Context context, String key, int speedScore) {
        sharedPreferences(context).edit().putInt(key, speedScore).apply();
    }

    //Favourite phrases and words of every older screen, in the order they were marked
    public List<WordItem> getFavorites(Context context) {
        List<WordItem> favorites = new ArrayList<>();
        try {
            // On first run there is no entry, so "[]" gives an empty list. A malformed entry ends
            // the loop, and the items read before it are kept.
            JSONArray array = new JSONArray(sharedPreferences(context).getString("FAVORITES", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Every stored item comes back marked as a favourite. A missing field throws and
                // stops the reading here.
                favorites.add(new WordItem(item.getInt("id"), item.getString("native"),
                        item.getString("foreign"), item.getString("sound"), true));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    //Adds the item to the favourites or removes it (by id), as its favourite mark says
    public void saveFavorite(Context context, WordItem item) {
        // The list is rebuilt rather than edited. Every entry with the item's id is dropped, so
        // duplicates collapse, and the item goes back at the end only when it is marked.
        JSONArray array = new JSONArray();
        try {
            for (WordItem favorite : getFavorites(context)) {
                if (favorite.getId() != item.getId()) {
                    array.put(toJson(favorite));
                }
            }
            if (item.isFavorite()) {
                array.put(toJson(item));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply() writes in the background, but a getFavorites call straight after already sees
        // the new list.
        sharedPreferences(context).edit().putString("FAVORITES", array.toString()).apply();
    }

    /**
     * The keys must match the ones getFavorites reads, or saved items fail to load.
     */
    private JSONObject toJson(WordItem item) throws JSONException {
        return new JSONObject().put("id", item.getId()).put("native", item.getNativeText())
                .put("foreign", item.getForeignText()).put("sound", item.getSound());
    }
}
