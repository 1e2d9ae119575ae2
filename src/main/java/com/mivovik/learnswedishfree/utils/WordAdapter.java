/*
 * Binds WordItem rows to the word_item layout and keeps their favourite marks in step with
 * Preferences. The constructor marks each item whose id is among the saved favourites. Each row's
 * heart flips the mark, saves it and redraws the list. A tap on a row plays its raw sound through
 * one shared MediaPlayer, which each new tap releases and replaces.
 */
package com.mivovik.learnswedishfree.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovik.learnswedishfree.R;

import java.util.List;

/**
 * List rows of phrases or words: a tap plays the row's raw sound, the heart marks or unmarks it as
 * a favourite (kept in Preferences by the item's id).
 */
public class WordAdapter extends ArrayAdapter<WordItem> {
    /**
     * At most one player exists at a time; it is released only when the next sound starts.
     */
    private MediaPlayer mediaPlayer;

    public WordAdapter(Context context, List<WordItem> items) {
        super(context, 0, items);
        // Every saved favourite is compared with every item, so all items with a matching id get
        // marked, duplicates included. Marks are only set to true here, never cleared.
        for (WordItem favorite : new Preferences().getFavorites(context)) {
            for (WordItem item : items) {
                if (item.getId() == favorite.getId()) {
                    item.setFavorite(true);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as it is; the texts, image and both listeners are set
            // again below for the current item.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.word_item, parent, false);
        }
        final WordItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.nativeTextView)).setText(item.getNativeText());
        ((TextView) convertView.findViewById(R.id.foreignTextView)).setText(item.getForeignText());
        ImageView favoriteImage = convertView.findViewById(R.id.favoriteImage);
        favoriteImage.setImageResource(item.isFavorite() ? R.drawable.theme_all_favorite_red : R.drawable.theme_all_favorite_black);
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFavorite(!item.isFavorite());
                // saveFavorite removes every entry with this id and appends the item again if it
                // is now marked, so a re-marked item moves to the end of the saved list.
                new Preferences().saveFavorite(getContext(), item);
                notifyDataSetChanged();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(item.getSound());
            }
        });
        return convertView;
    }

    /**
     * Plays res/raw/<sound>, replacing any current playback.
     */
    private void playSound(String sound) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // getIdentifier gives 0 when no raw resource has that name.
        int id = getContext().getResources().getIdentifier(sound, "raw", getContext().getPackageName());
        mediaPlayer = MediaPlayer.create(getContext().getApplicationContext(), id);
        // create can return null; in that case nothing plays, and the field stays null until the
        // next tap.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
