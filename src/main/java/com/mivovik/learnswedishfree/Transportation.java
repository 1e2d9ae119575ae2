/*
 * Builds the transportation word list from two string-array resources and a fixed list of sound
 * names, and shows it in a ListView through WordAdapter. The toolbar menu opens the Favorites
 * screen, and a banner ad follows the activity lifecycle. An interstitial ad is loaded up front,
 * reloaded after each close, and may be shown when the activity is finishing.
 */
package com.mivovik.learnswedishfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.SimpleTextView;
import com.mivovik.learnswedishfree.utils.WordAdapter;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Transportation extends AppCompatActivity {
	Context context = this;
	Preferences preferences;
	List<WordItem> words;
	ListView transportationList;
	WordAdapter wordAdapter;
	private AdView adView;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transportation);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.transportation);

        preferences = new Preferences();
        // A stored text size of 0 falls back to 20.0f before it is passed to the static global
        // setter.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20.0f : preferences.getTextSize(this));

		// The words list must be filled before the adapter is created below, because the adapter
		// is given this list.
		loadWords();

		transportationList = (ListView) findViewById(R.id.list_transportation);

		wordAdapter = new WordAdapter(context, words);
		transportationList.setAdapter(wordAdapter);


		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.transportation_interstitial));
		requestAd();
		// Reloading after each close keeps a fresh interstitial ready for the next time onPause
		// shows one.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestAd();
			}

		});
	}

	private void requestAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private void loadWords() {

		String[] nativeArray = getResources().getStringArray(
				R.array.transportation_native);

		String[] foreignArray = getResources().getStringArray(
				R.array.transportation_foreign);
		// Sound names pair with words by index, so the foreign array and these 31 names must be at
		// least as long as the native array, or the loop throws ArrayIndexOutOfBoundsException.
		String[] soundArray = new String[] { "transportations1", "transportations2", "transportations3",
				"transportations4", "transportations5", "transportations6",
				"transportations7", "transportations8", "transportations9",
				"transportations10", "transportations11", "transportations12",
				"transportations13", "transportations14", "transportations15",
				"transportations16", "transportations17", "transportations18",
				"transportations19", "transportations20", "transportations21",
				"transportations22", "transportations23", "transportations24",
				"transportations25", "transportations26", "transportations27",
				"transportations28", "transportations29", "transportations30",
				"transportations31" };


		words = new ArrayList<WordItem>();

		for (int i = 0; i < nativeArray.length; i++) {
			// Ids run from 1900 upward in array order, so the third word gets 1902.
			WordItem w = new WordItem((1900 + i), nativeArray[i],
					foreignArray[i], soundArray[i], false);
			words.add(w);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_favorites) {
			Intent intent = new Intent(this, Favorites.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
        preferences = new Preferences();
        // The text size is read again on resume, so a size saved while this activity was in the
        // background is applied when it returns.
        SimpleTextView.setGlobalSize(preferences.getTextSize(this) == 0 ? 20.0f : preferences.getTextSize(this));
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}

		Random r = new Random();
		// nextInt(100) yields 0..99 and only 41..99 pass the check, so a loaded interstitial shows
		// on about 59 of 100 exits. It is never shown on a pause that does not finish the
		// activity.
		int ran = r.nextInt(100);

		if (this.isFinishing()) {
			if (ran > 40) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
