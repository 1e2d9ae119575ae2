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
 * Binds phrases to rows and shares one player and playback state across all row listeners.
 */
public class PhraseAdapter extends RecyclerView.Adapter implements RealmChangeListener {

    public RealmResults<Word> phrases;
    public Context context;
    public Realm repository;

    public ExoPlayer player;

    public PlaybackCallback callback;

    public interface PlaybackCallback {
        public abstract void onPlaybackComplete();
    }

    /**
     * Set by other code while playing; listeners clear it and call the callback.
     */
    public Boolean playing = false;
    public int clickCount = 0;
    /**
     * Position last played; -1 means none, so the first play is never a repeat.
     */
    public int currentPlayingPosition = -1;
    /**
     * Row whose hidden foreign text is currently revealed; -1 means none.
     */
    public int lastPosition = -1;
    /**
     * With currentPlayingPosition, switches repeat plays of a row between full and 0.6 volume.
     */
    public Boolean shouldPlay = true;

    public PhraseAdapter(RealmResults<Word> phrases, ExoPlayer player, Context context, Realm repository, PlaybackCallback callback) {

        this.phrases = phrases;
        this.context = context;
        this.repository = repository;
        this.player = player;
        this.callback = callback;

        // Registers as a change listener so later collection changes refresh the list.
        phrases.addChangeListener(this);
    }

    /**
     * Stops the current clip and plays asset sound/<soundFile>.mp3 through the shared player.
     */
    public static void playPhrase(final PhraseAdapter adapter, String soundFile, int i) {

        // play sound
        if (adapter.player != null) {
            adapter.player.stop();
        }
        float volume = 1;
        // Second play of the same row runs at 0.6 volume; a third returns to 1.
        if (i == adapter.currentPlayingPosition && adapter.shouldPlay) {
            adapter.shouldPlay = false;
            volume = 0.6f;
        } else {
            adapter.shouldPlay = true;
        }
        adapter.currentPlayingPosition = i;

        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundFile + ".mp3"));
        final AssetDataSource dataSource = new AssetDataSource(adapter.context);
        try {
            // An open failure is only logged; the player is still given the source.
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        PhrasePlayerSource source = new PhrasePlayerSource(adapter, dataSource);
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(source,
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(dataSpec.uri));
        // Unlike the stop above, this has no null check, so the player passed in must not be null.
        adapter.player.prepare(audioSource);
        PlaybackParameters message = new PlaybackParameters(volume);
        adapter.player.setPlaybackParameters(message);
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
        return new PhraseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final PhraseViewHolder phraseHolder = (PhraseViewHolder) holder;

        final Word phrase = phrases.get(position);

        PhraseTranslator translator = new PhraseTranslator();
        PreferenceStore settings = new PreferenceStore();
        final String nativeText = settings.getStoredLanguage(context, "NATIVE_LANGUAGE");
        final String foreignText = settings.getStoredLanguage(context, "FOREIGN_LANGUAGE");

        phraseHolder.nativeText.setText(translator.pickTextFromC(phrase, nativeText));

        // Hidden mode binds an empty foreign text; the click listeners fill it and test for the
        // empty string.
        if (settings.isHideForeignText(context)) {
            phraseHolder.foreignText.setText("");
        } else {
            phraseHolder.foreignText.setText(translator.pickTextFromC(phrase, foreignText));
        }
        if (phrase.isFavorite()) {
            phraseHolder.favoriteButton.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            phraseHolder.favoriteButton.setImageResource(R.drawable.theme_all_favorite_black);
        }

        // for long press on native language section

        phraseHolder.nativeText.setOnLongClickListener(new ForeignCopyListener(this, translator, phrase, foreignText));

        // for long press on foreign language section

        phraseHolder.foreignText.setOnLongClickListener(new ForeignCopyListenerAlt(this, translator, phrase, foreignText));

        // for clicking native language section

        phraseHolder.nativeText.setOnClickListener(new PhraseTextClickListener(this, phraseHolder, phrase, settings, translator, foreignText));

        // Native and foreign taps share the same behaviour, each through its own listener.
        phraseHolder.foreignText.setOnClickListener(new PhraseForeignClickListener(this, phraseHolder, phrase, settings, translator, foreignText));

        // share
        phraseHolder.shareButton.setOnClickListener(new PhraseShareClickListener(this, settings, phraseHolder, translator, phrase, foreignText, nativeText));

        // toggle favorite
        phraseHolder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, phrase, phraseHolder));

        // play audio when the whole row is clicked
        phraseHolder.itemView.setOnClickListener(new PhrasePlayClickListener(this, phrase, phraseHolder, settings, translator, foreignText));
    }

    public class PhraseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // basic objects
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;
        public ImageView favoriteButton;
        public ImageView shareButton;
        // layouts
        public LinearLayout textLayout;
        public LinearLayout secondLayout;

        public PhraseViewHolder(View itemView) {
            super(itemView);
            nativeText = (SimpleTextView) itemView.findViewById(R.id.nativeTextView);
            foreignText = (SimpleTextView) itemView.findViewById(R.id.foreignTextView);
            favoriteButton = (ImageView) itemView.findViewById(R.id.favoriteImage);
            textLayout = (LinearLayout) itemView.findViewById(R.id.textLayout);
            secondLayout = (LinearLayout) itemView.findViewById(R.id.phraseSecondLayout);
            shareButton = (ImageView) itemView.findViewById(R.id.shareButton);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
