package com.mivovik.learnswedishfree.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivovik.learnswedishfree.R;

import java.util.List;

/**
 * Rows of the saved favourites: as WordAdapter, a tap plays the sound, but with no heart.
 */
public class FavoritesAdapter extends WordAdapter {

    public FavoritesAdapter(Context context, List<WordItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The parent binds the heart on every call, so hiding it after that call also covers
        // recycled rows.
        view.findViewById(R.id.favoriteImage).setVisibility(View.GONE);
        return view;
    }
}
