package com.mivovik.learnswedishfree.utils;

/**
 * One phrase or word of the older screens: its id (unique across screens), native and foreign
 * text, raw sound name and favourite mark.
 */
public class WordItem {
    /**
     * Favourites are matched, saved and removed by this id alone.
     */
    private int id;
    private String nativeText;
    private String foreignText;
    private String sound;
    private boolean favorite;

    public WordItem(int id, String nativeText, String foreignText, String sound, boolean favorite) {
        this.id = id;
        this.nativeText = nativeText;
        this.foreignText = foreignText;
        this.sound = sound;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getNativeText() {
        return nativeText;
    }

    public String getForeignText() {
        return foreignText;
    }

    public String getSound() {
        return sound;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * This changes only this object. Preferences.saveFavorite must be called for the change to
     * last.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
