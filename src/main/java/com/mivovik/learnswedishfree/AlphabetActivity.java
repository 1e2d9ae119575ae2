/*
 * Shows the alphabet in a five-column grid built from two string-array resources, with the toolbar
 * title chosen by the stored language index. The adapter holds a player, which this activity stops
 * in onPause and releases in onDestroy.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.AlphabetAdapter;

public class AlphabetActivity extends AppCompatActivity {

    public Context context = this;

    public AlphabetAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the entry of alphabetActivityTitleText at LANGUAGE_CODE_INDEX from the
        // DORBENO_APP preferences. With no stored index it falls back to 0, the first entry.
        getSupportActionBar().setTitle(context.getResources().getStringArray(R.array.alphabetActivityTitleText)[context.getSharedPreferences("DORBENO_APP",Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX",0)]);

        RecyclerView recyclerView = findViewById(R.id.rv);
        String[] alphabetList = getResources().getStringArray(R.array.alphabetListText);
        String[] alphabetSoundList = getResources().getStringArray(R.array.alphabetSoundList);
        // The letter array and the sound array are handed to the adapter side by side, together
        // with this activity.
        adapter = new AlphabetAdapter(alphabetList,alphabetSoundList,this);
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getBaseContext(), 5);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the adapter never created a player.
        if (adapter.player != null) adapter.player.release();
    }
    @Override
    public void onPause(){
        super.onPause();
        if (adapter.player != null) {
            adapter.player.stop();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
    }
}
