/*
 * Shows one word of a category at a time, using parallel lists passed in the launching intent:
 * foreign and native words, plus a sound for each word reached through a position table. A
 * ListView of the same words is built with ids derived from the category. The shared currentIndex
 * moves with the back and next buttons, with a thresholded swipe on the foreign word, and with any
 * fling elsewhere. Each move plays that word's sound through one MediaPlayer that is replaced on
 * every play. The menu switches between the single-word layout and the list, and opens a dialog
 * that picks and saves the frame behind the foreign word. When the activity finishes it reopens
 * Category with the same category and may show an interstitial ad.
 */
package com.mivovik.learnswedishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.core.view.GestureDetectorCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.WordAdapter;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Vocabulary extends AppCompatActivity implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
	Context context = this;
	Toolbar toolbar;
	String category;
	ArrayList<String> nativeWords, foreignWords;
	int[] pictures;
	String[] sounds;
	Preferences preferences;
	/**
	 * Index of the word on screen in nativeWords and foreignWords. The buttons and both fling
	 * handlers share it and keep it within 0..size-1.
	 */
	int currentIndex = 0;
	int frameIndex = 0;
	/**
	 * Maps a word's display index to its index in sounds, so word i plays sounds[positions[i]].
	 */
	int[] positions;
	/**
	 * The last base returned by categoryToBaseId. It starts at 0.
	 */
	int categoryBase;
	private boolean listShown = false;
	ListView vocabularyList;
	List<WordItem> words;
	WordAdapter wordAdapter;
	private RelativeLayout imageLayout;
	private ImageView playButton;
	private TextView foreignWordView;
	private TextView nativeWordView;
	private ImageView nextButton;
	private ImageView backButton;
	private AdView adView;
	InterstitialAd interstitialAd;
	MediaPlayer mediaPlayer;
	private GestureDetectorCompat gestureDetector;

	private static int[] frameImages = { R.drawable.imageframe0,
			R.drawable.imageframe1, R.drawable.imageframe2,
			R.drawable.imageframe3, R.drawable.imageframe4,
			R.drawable.imageframe5, };

	/**
	 * Maps the category name to 0..35 in the first switch, then to a base of 3700 + 100 × index in
	 * the second; for example, "humanBody" gives 3 and then 4000. A known name stores its base in
	 * categoryBase. An unknown name leaves index at -1 and returns the previously stored base, or
	 * 0 if none was stored.
	 */
	private int categoryToBaseId(String category) {
		int base, index = -1;

		switch (category) {
		case "humanAdjectives":
			index = 0;
			break;
		case "humanEmotions":
			index = 1;
			break;
		case "humanTraits":
			index = 2;
			break;
		case "humanBody":
			index = 3;
			break;
		case "humanFamily":
			index = 4;
			break;
		case "humanPronouns":
			index = 5;
			break;
		case "workCommerce":
			index = 6;
			break;
		case "workMarket":
			index = 7;
			break;
		case "workLaw":
			index = 8;
			break;
		case "workEducation":
			index = 9;
			break;
		case "workHealth":
			index = 10;
			break;
		case "workRestaurant":
			index = 11;
			break;
		case "workAstronomy":
			index = 12;
			break;
		case "workOffice":
			index = 13;
			break;
		case "workAgriculture":
			index = 14;
			break;
		case "workTechnology":
			index = 15;
			break;
		case "workMilitary":
			index = 16;
			break;
		case "hobbiesDriving":
			index = 17;
			break;
		case "hobbiesEntertainment":
			index = 18;
			break;
		case "hobbiesTravel":
			index = 19;
			break;
		case "hobbiesSport":
			index = 20;
			break;
		case "hobbiesArts":
			index = 21;
			break;
		case "natureNature":
			index = 22;
			break;
		case "natureWeather":
			index = 23;
			break;
		case "natureAnimals":
			index = 24;
			break;
		case "natureInsects":
			index = 25;
			break;
		case "natureBirds":
			index = 26;
			break;
		case "natureReptiles":
			index = 27;
			break;
		case "natureFishes":
			index = 28;
			break;
		case "natureMythical":
			index = 29;
			break;	
		case "houseHouse":
			index = 30;
			break;			
		case "houseLivingRoom":
			index = 31;
			break;			
		case "houseBedroom":
			index = 32;
			break;			
		case "houseBathroom":
			index = 33;
			break;			
		case "houseKitchen":
			index = 34;
			break;			
		case "houseBackyard":
			index = 35;
			break;			
		}

		switch (index) {
		case 0:
			base = 3700;
			break;
		case 1:
			base = 3800;
			break;
		case 2:
			base = 3900;
			break;
		case 3:
			base = 4000;
			break;
		case 4:
			base = 4100;
			break;
		case 5:
			base = 4200;
			break;
		case 6:
			base = 4300;
			break;
		case 7:
			base = 4400;
			break;
		case 8:
			base = 4500;
			break;
		case 9:
			base = 4600;
			break;
		case 10:
			base = 4700;
			break;
		case 11:
			base = 4800;
			break;
		case 12:
			base = 4900;
			break;
		case 13:
			base = 5000;
			break;
		case 14:
			base = 5100;
			break;
		case 15:
			base = 5200;
			break;
		case 16:
			base = 5300;
			break;
		case 17:
			base = 5400;
			break;
		case 18:
			base = 5500;
			break;
		case 19:
			base = 5600;
			break;
		case 20:
			base = 5700;
			break;
		case 21:
			base = 5800;
			break;
		case 22:
			base = 5900;
			break;
		case 23:
			base = 6000;
			break;
		case 24:
			base = 6100;
			break;
		case 25:
			base = 6200;
			break;
		case 26:
			base = 6300;
			break;
		case 27:
			base = 6400;
			break;
		case 28:
			base = 6500;
			break;
		case 29:
			base = 6600;
			break;
		case 30:
			base = 6700;
			break;
		case 31:
			base = 6800;
			break;
		case 32:
			base = 6900;
			break;
		case 33:
			base = 7000;
			break;
		case 34:
			base = 7100;
			break;
		case 35:
			base = 7200;
			break;			
			
		default:
			return categoryBase;
		}
		categoryBase = base;
		return base;
	};

	/**
	 * The index must be within both lists.
	 */
	private void showWord(int index) {
		nativeWordView.setText(nativeWords.get(index));
		foreignWordView.setText(foreignWords.get(index));
	}

	private void requestAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * The launching intent must carry an extras bundle, or getExtras returns null and the first
	 * read throws. Word i uses nativeWords[i], foreignWords[i] and sounds[positions[i]].
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		category = bundle.getString("Category");
		nativeWords = bundle.getStringArrayList("NativeList");
		foreignWords = bundle.getStringArrayList("ForeignList");
		pictures = bundle.getIntArray("PictureList");
		sounds = bundle.getStringArray("SoundList");
		positions = bundle.getIntArray("PositionList");
	}

	private void bindViews(){
		playButton = (ImageView) findViewById(R.id.playSound);
		nativeWordView = (TextView) findViewById(R.id.nativeWord);
		foreignWordView = (TextView) findViewById(R.id.foreignWord);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		backButton = (ImageView) findViewById(R.id.wordBack);
		nextButton = (ImageView) findViewById(R.id.wordNext);
		imageLayout = (RelativeLayout) findViewById(R.id.imageView);
		vocabularyList = (ListView) findViewById(R.id.vocabularyList);
		adView = (AdView) findViewById(R.id.adView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocabulary);
		
		// Views must be bound before setSupportActionBar, which takes the toolbar field set here.
		bindViews();
		
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		getSupportActionBar().setTitle(R.string.vocabulary);
		
		// Extras must be read before showWord and buildWords below, which index the word lists.
		readIntentExtras();

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.vocabulary_int));
		requestAd();
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestAd();
			}
		});

		// Shows the first word, since currentIndex starts at 0; an empty list would make get(0)
		// throw.
		showWord(currentIndex);

		buildWords();
		wordAdapter = new WordAdapter(context, words);
		vocabularyList.setAdapter(wordAdapter);

		// preferences is created here and reused later by showFrameDialog. The saved frame must be
		// 0..5 to index frameImages.
		preferences = new Preferences();
		foreignWordView.setBackgroundResource(frameImages[(preferences.getFrame(context))]);
		

		
		// This activity-wide detector receives touches from onTouchEvent and calls this class's
		// callbacks, including the threshold-free onFling.
		gestureDetector = new GestureDetectorCompat(this, this);

		// A separate detector handles the foreign word only, using the thresholds in
		// WordSwipeListener.
		final GestureDetector detector = new GestureDetector(
				new WordSwipeListener());
		gestureDetector.setOnDoubleTapListener(this);

		foreignWordView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				// Returning true claims every event of the touch, so the detector sees the down as
				// well as the fling that follows.
				return true;
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSound(context, sounds[positions[currentIndex]]);
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentIndex > 0) {
					currentIndex -= 1;
					showWord(currentIndex);
					playSound(context, sounds[positions[currentIndex]]);
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing happens at the last word, and the back button likewise stops at index 0.
				if (currentIndex < nativeWords.size() - 1) {
					currentIndex += 1;
					showWord(currentIndex);
					playSound(context, sounds[positions[currentIndex]]);
				}
			}
		});

	}
	
	private class WordSwipeListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
			// Horizontal travel must exceed 120 pixels and horizontal speed 200 pixels per second.
			// A finger moving from x=400 to x=250 gives diffX=150 and advances to the next word;
			// moving from 250 to 400 gives reverseDiffX=150 and goes back.
			float SWIPE_THRESHOLD = 120;
			float SWIPE_VELOCITY_THRESHOLD = 200;
			float diffX = e1.getX() - e2.getX();
			float reverseDiffX = e2.getX() - e1.getX();
			
			if (diffX > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD){
				if (currentIndex < nativeWords.size() - 1) {
					currentIndex += 1;
					showWord(currentIndex);
					playSound(context, sounds[positions[currentIndex]]);
				}
			}else if(reverseDiffX > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD){
				if (currentIndex > 0) {
					currentIndex -= 1;
					showWord(currentIndex);
					playSound(context, sounds[positions[currentIndex]]);
				}				
			}
			return false;
		}
	}


	private void stopSound() {
		if (mediaPlayer != null) {
			try {
				// stop() is guarded because MediaPlayer throws IllegalStateException when stopped
				// from a state that does not allow it. Release still runs, and the field is
				// cleared so playSound creates a fresh player.
				mediaPlayer.stop();
			} catch (Exception e) {

			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	};

	private void buildWords() {
		words = new ArrayList<WordItem>();
		for (int i = 0; i < nativeWords.size(); i++) {
			// categoryToBaseId runs on every pass but gives the same base each time. Ids are base
			// + i, so word 2 of "humanBody" gets 4002.
			WordItem w = new WordItem(categoryToBaseId(category) + i,
					nativeWords.get(i), foreignWords.get(i),
					sounds[positions[i]], false);
			words.add(w);
		}
	}

	private void showFrameDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.frame_dialog);
		final ImageView frameImageView = (ImageView) dialog
				.findViewById(R.id.dialogFrameImage);
		ImageView backView = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
		ImageView nextView = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
		ImageView selectView = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
		ImageView closeView = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);
		// Browsing starts at the saved frame. Back and next move frameIndex within 0..5 without
		// saving it.
		frameIndex = preferences.getFrame(context);
		frameImageView.setImageResource(frameImages[frameIndex]);
		dialog.show();

		selectView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only Select saves the choice and applies it to the foreign word; Close leaves
				// the saved frame unchanged.
				preferences.setFrame(context, frameIndex);
				foreignWordView.setBackgroundResource(frameImages[frameIndex]);
				dialog.dismiss();
			}
		});

		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (frameIndex > 0) {
					frameIndex -= 1;
					frameImageView.setImageResource(frameImages[frameIndex]);
				}

			}
		});

		nextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (frameIndex < frameImages.length - 1) {
					frameIndex += 1;
					frameImageView.setImageResource(frameImages[frameIndex]);
				}

			}
		});

		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	};

	/**
	 * Plays the raw resource with the given name, first stopping and releasing any current player
	 * so one sound plays at a time.
	 */
	public synchronized void playSound(Context context, String audioName) {

		int id = context.getResources().getIdentifier(audioName, "raw",
				context.getPackageName());

		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (Exception e) {

			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// MediaPlayer.create returns null when the player cannot be prepared, and then nothing
		// plays.
		mediaPlayer = MediaPlayer.create(context.getApplicationContext(), id);
		if (mediaPlayer != null) {
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						// Releasing on completion and clearing the field means the next call does
						// not stop a player that was already released.
						public void onCompletion(MediaPlayer mp) {
							if (mp != null) {
								mp.release();
								mediaPlayer = null;

							}
						}
					});

			mediaPlayer.start();
		}

	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vocabulary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The vocabulary item switches between the single-word layout and the full list, and
		// listShown records which one is visible.
		switch (item.getItemId()) {
		case R.id.action_vocabulary:
			if (listShown) {
				imageLayout.setVisibility(View.VISIBLE);
				vocabularyList.setVisibility(View.INVISIBLE);
				listShown = false;
			} else {
				imageLayout.setVisibility(View.INVISIBLE);
				vocabularyList.setVisibility(View.VISIBLE);
				listShown = true;
			}
			break;
		case R.id.action_frame:
			showFrameDialog();

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
		Random r = new Random();
		int ran = r.nextInt(100);
		// On finish, the sound is stopped and Category is opened with the same category extra.
		// Then, for random values 41..99 (about 59 of 100), a loaded interstitial is shown.
		if (this.isFinishing()) {
			stopSound();
			Bundle bundle = new Bundle();
			bundle.putString("Category", category);
			Intent intent = new Intent(this, Category.class);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			if (ran > 40) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Log.d("Gestures", "onDoubleTap: " + e.toString());
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		Log.d("Gestures", "onDoubleTapEvent: " + e.toString());
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.d("Gestures", "onDown: " + e.toString());
		// Returning true marks the down as handled, so onTouchEvent consumes it and the detector
		// goes on to report the fling.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Any rightward fling goes back and any leftward one advances, with no distance or speed
		// threshold. Equal x positions do nothing.
		if (e1.getX() < e2.getX()) {
			if (currentIndex > 0) {
				currentIndex -= 1;
				showWord(currentIndex);
				playSound(context, sounds[positions[currentIndex]]);
			}
		}

		if (e1.getX() > e2.getX()) {
			if (currentIndex < nativeWords.size() - 1) {
				currentIndex += 1;
				showWord(currentIndex);
				playSound(context, sounds[positions[currentIndex]]);
			}
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.d("Gestures", "onLongPress: " + e.toString());
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.d("Gestures", "onScroll: " + e1.toString() + e2.toString());
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.d("Gestures", "onShowPress: " + e.toString());
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent arg0) {
		Log.d("Gestures", "onSingleTapConfirmed: " + arg0.toString());
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.d("Gestures", "onSingleTapUp: " + e.toString());
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes reach this detector, and those it does not handle go to
		// the default handling.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

}
