/*
 * Binds Realm words to phrase-style rows showing native and foreign text, a favorite icon and a
 * share button, and redraws all rows whenever the results change. Row listeners read and write the
 * public playback fields here. playPhrase, called by the tap listeners, stops the shared player,
 * picks full or 0.6 speed from the last played row and plays the word's mp3 from the assets. When
 * foreign text is hidden, only the row in revealedIndex shows it, and a re-bind blanks that row
 * again.
 */
package app.dorbeno;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Word;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import com.mivovik.learnswedishfree.R;
import com.mivovik.learnswedishfree.utils.SimpleTextView;

/**
 * Binds vocabulary words to rows and shares one player and playback state across all row listeners.
 */
public class VocabularyAdapter extends RecyclerView.Adapter implements RealmChangeListener {

    /**
     * Realm results of Word rows; the list size and the bind positions come from it.
     */
    public RealmResults<Word> phrases;
    public Context context;
    /**
     * The favorite listener wraps each change to a word in a transaction on this Realm.
     */
    public Realm repository;

    /**
     * Given by the caller and reused for every sound; playPhrase prepares each new source on this
     * same player.
     */
    public ExoPlayer player;

    /**
     * May be null; the listeners test it before calling onPlaybackComplete.
     */
    public PlaybackCallback callback;

    public interface PlaybackCallback {
        public abstract void onPlaybackComplete();
    }

    /**
     * Cleared by the text, foreign and share listeners, which then call onPlaybackComplete;
     * nothing in this class sets it to true.
     */
    public Boolean playing = false;
    /**
     * Set to the tapped row by the text taps, and to the row after it by the whole-row tap.
     */
    public int selectedPosition = 0;
    /**
     * Row of the last played word. It is -1 until the first play, so the first play is never
     * treated as a repeat.
     */
    public int currentPlayingPosition = -1;
    /**
     * Row whose hidden foreign text is currently shown; -1 means none.
     */
    public int revealedIndex = -1;
    /**
     * With currentPlayingPosition, switches repeat plays of a row between full and 0.6 speed.
     */
    public Boolean slowOnRepeat = true;

    public VocabularyAdapter(RealmResults<Word> phrases, ExoPlayer player, Context context, Realm repository, PlaybackCallback callback) {

        this.phrases = phrases;
        this.context = context;
        this.repository = repository;
        this.player = player;
        this.callback = callback;

        phrases.addChangeListener(this);
    }

    public static void playPhrase(final VocabularyAdapter adapter, String soundFile, int position) {

        // play sound
        if (adapter.player != null) {
            // stop() only halts playback; the same player is prepared again below, so it must not
            // be null by then.
            adapter.player.stop();
        }
        float speed = 1;
        // Second play of the same row runs at 0.6 speed; a third returns to 1.
        if (position == adapter.currentPlayingPosition && adapter.slowOnRepeat) {
            adapter.slowOnRepeat = false;
            speed = 0.6f;
        } else {
            adapter.slowOnRepeat = true;
        }
        // Recorded after the speed check, so the check compares against the previous play.
        adapter.currentPlayingPosition = position;

        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundFile + ".mp3"));
        final AssetDataSource dataSource = new AssetDataSource(adapter.context);
        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        VocabularyPlayerSource source = new VocabularyPlayerSource(adapter, dataSource);
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(source,
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(dataSpec.uri));
        adapter.player.prepare(audioSource);
        PlaybackParameters parameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(parameters);
        adapter.player.setPlayWhenReady(true);
    }

    @Override
    public void onChange(Object observable) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_phrase, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final WordViewHolder phraseHolder = (WordViewHolder) holder;

        final Word phrase = phrases.get(position);

        PhraseTranslator translator = new PhraseTranslator();
        PreferenceStore settings = new PreferenceStore();
        // The languages and the hide setting are read once per bind and captured by this row's
        // listeners.
        final String nativeLanguage = settings.getStoredLanguage(context, "NATIVE_LANGUAGE");
        final String foreignLanguage = settings.getStoredLanguage(context, "FOREIGN_LANGUAGE");

        phraseHolder.nativeText.setText(translator.pickWordText(phrase, nativeLanguage));

        // Hidden mode blanks the foreign text on every bind, which is also how notifyItemChanged
        // re-hides a row revealed earlier.
        if (settings.isHideForeignText(context)) {
            phraseHolder.foreignText.setText("");
        } else {
            phraseHolder.foreignText.setText(translator.pickWordText(phrase, foreignLanguage));
        }
        if (phrase.isFavorite()) {
            phraseHolder.favoriteButton.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            phraseHolder.favoriteButton.setImageResource(R.drawable.theme_all_favorite_black);
        }

        // for long press on native language section

        phraseHolder.nativeText.setOnLongClickListener(new VocabularyNativeTextLongClickListener(this, translator, phrase, foreignLanguage));

        // for long press on foreign language section

        phraseHolder.foreignText.setOnLongClickListener(new VocabularyForeignTextLongClickListener(this, translator, phrase, foreignLanguage));

        // for clicking native language section

        phraseHolder.nativeText.setOnClickListener(new VocabularyTextClickListener(this, phraseHolder, phrase, settings, translator, foreignLanguage));

        phraseHolder.foreignText.setOnClickListener(new VocabularyForeignClickListener(this, phraseHolder, phrase, settings, translator, foreignLanguage));

        // share
        phraseHolder.shareButton.setOnClickListener(new VocabularyShareClickListener(this, settings, phraseHolder, translator, phrase, foreignLanguage, nativeLanguage));

        // toggle favorite
        phraseHolder.favoriteButton.setOnClickListener(new VocabularyFavoriteClickListener(this, phrase, phraseHolder));

        // play audio when the whole row is clicked
        phraseHolder.itemView.setOnClickListener(new VocabularyPlayClickListener(this, phrase, phraseHolder, settings, translator, foreignLanguage));
    }

    public class WordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // basic objects
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;
        public ImageView favoriteButton;
        public ImageView shareButton;
        // layouts
        public LinearLayout textLayout;
        public LinearLayout secondLayout;

        public WordViewHolder(View itemView) {
            super(itemView);
            nativeText = itemView.findViewById(R.id.nativeTextView);
            foreignText = itemView.findViewById(R.id.foreignTextView);
            favoriteButton = itemView.findViewById(R.id.favoriteImage);
            textLayout = itemView.findViewById(R.id.textLayout);
            secondLayout = itemView.findViewById(R.id.phraseSecondLayout);
            shareButton = itemView.findViewById(R.id.shareButton);
        }

        /**
         * Empty and never registered; row taps go to the listeners set in onBindViewHolder.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
