package com.mivovik.learnswedishfree.utils;

import android.content.Context;

import java.util.List;

/**
 * Rows of the words answered wrong in a test: as the favourites' rows, a tap plays the word's raw
 * sound, with no heart.
 */
public class ResultListAdapter extends FavoritesAdapter {

    /**
     * This adds nothing to FavoritesAdapter, so rows keep its hidden heart.
     */
    public ResultListAdapter(Context context, List<WordItem> items) {
        super(context, items);
    }
}
