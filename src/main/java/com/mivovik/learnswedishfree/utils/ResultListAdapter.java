package com.mivovik.learnswedishfree.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivovik.learnswedishfree.R;

import java.util.List;

/**
 * Rows of the words answered wrong in a test: native and foreign text; a tap plays the word's raw
 * sound.
 */
public class ResultListAdapter extends ArrayAdapter<WordItem> {
    private MediaPlayer mediaPlayer;

    public ResultListAdapter(Context context, List<WordItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.word_item, parent, false);
        }
        final WordItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.nativeTextView)).setText(item.getNativeText());
        ((TextView) convertView.findViewById(R.id.foreignTextView)).setText(item.getForeignText());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                int id = getContext().getResources().getIdentifier(item.getSound(), "raw", getContext().getPackageName());
                mediaPlayer = MediaPlayer.create(getContext().getApplicationContext(), id);
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        return convertView;
    }
}
