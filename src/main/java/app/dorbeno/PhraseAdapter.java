/*
 * Binds Realm phrases to rows showing native and foreign text, a favorite icon and a share button.
 * It keeps the playback state that every row listener shares: one ExoPlayer, the last played and
 * revealed rows, the slow-repeat flag and the auto-play flag. The text and row-tap listeners call
 * the static playSound, which stops the player, picks full or 0.6 speed and plays the phrase's mp3
 * from the app assets. When foreign text is hidden, listeners show it on one row at a time and
 * re-bind the row in revealedIndex.
 */
package app.dorbeno;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.mivovik.learnswedishfree.R;
import com.mivovik.learnswedishfree.utils.SimpleTextView;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmChangeListener;

public class PhraseAdapter extends RecyclerView.Adapter implements RealmChangeListener {
    public RealmResults<Phrase> phrases;
    public Context context;
    /**
     * Passed in by the caller and reused for every sound; playSound only stops it before preparing
     * the next source.
     */
    public ExoPlayer player;
    /**
     * Row of the last sound played; -1 means nothing has played yet.
     */
    public int lastPlayedIndex = -1;
    /**
     * Row whose hidden foreign text is currently shown; -1 means none. Listeners re-bind this row,
     * which blanks it again, before revealing another row.
     */
    public int revealedIndex = -1;
    public Boolean slowOnRepeat = true;
    /**
     * Cleared by the text and share listeners, which then call callback.onPlaybackFinished();
     * nothing in this class sets it to true.
     */
    public Boolean autoPlaying = false;

    public Realm playbackState;
    /**
     * Set to the row by the text taps and to the next row by the row tap; nothing in this adapter
     * reads it.
     */
    public int selectedPosition = 0;
    public PhrasePlaybackCallback callback;

    /**
     * The callback may be null, and the listeners check for null before calling it.
     */
    public PhraseAdapter(RealmResults<Phrase> phrases, ExoPlayer player, Context context, Realm state, PhrasePlaybackCallback callback){
        this.phrases = phrases;
        this.context = context;
        this.playbackState = state;
        this.player = player;
        this.callback = callback;
        // Registers for collection changes; onChange(Object) then redraws every row.
        this.phrases.addChangeListener(this);
    }

    @Override
    public void onChange(Object value) {
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhraseViewHolder phraseHolder = (PhraseViewHolder)holder;
        Phrase phrase = phrases.get(position);
        // The languages and the hide setting are read once per bind and handed to the listeners,
        // so a language change shows only after the rows are re-bound.
        PhraseTranslator translator = new PhraseTranslator();
        PreferenceStore store = new PreferenceStore();
        String toNative = store.getStoredLanguage(this.context, "NATIVE_LANGUAGE");
        String toForeign = store.getStoredLanguage(this.context, "FOREIGN_LANGUAGE");
        phraseHolder.nativeText.setText(translator.pickPhraseText(phrase, toNative));

        // Hidden mode blanks the foreign text on every bind. This is also how a re-bind through
        // notifyItemChanged hides a row that was revealed earlier.
        if(store.isHideForeignText(this.context)){
            phraseHolder.foreignText.setText("");
        } else {
            phraseHolder.foreignText.setText(translator.pickPhraseText(phrase, toForeign));
        }

        if(phrase.isFavorite()){
            phraseHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            phraseHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
        }

        // Each bind installs new listeners that capture this holder and phrase, replacing the ones
        // from the holder's previous bind.
        phraseHolder.nativeText.setOnLongClickListener(new PhraseNativeTextLongClickListener(this, translator, phrase, toForeign));

        phraseHolder.foreignText.setOnLongClickListener(new PhraseForeignTextLongClickListener(this, translator, phrase, toForeign));

        phraseHolder.nativeText.setOnClickListener(new PhraseTextClickListener(this, phraseHolder, phrase, store, translator, toForeign));
        phraseHolder.foreignText.setOnClickListener(new PhraseForeignClickListener(this, phraseHolder, phrase, store, translator, toForeign));
        phraseHolder.shareButton.setOnClickListener(new PhraseShareClickListener(this, store, phraseHolder, translator, phrase, toForeign, toNative));
        phraseHolder.favoriteImage.setOnClickListener(new PhraseFavoriteClickListener(this, phrase, phraseHolder));
        phraseHolder.itemView.setOnClickListener(new PhrasePlayClickListener(this, phrase, phraseHolder, store, translator, toForeign));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.recycler_phrase, parent, false);
        return new PhraseViewHolder(view, null);
    }

    /**
     * Holds the row views. Its onClick is empty and is never registered, because taps go to the
     * listeners set in onBindViewHolder.
     */
    public class PhraseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;
        public ImageView shareButton;
        public ImageView favoriteImage;
        public LinearLayout textLayout;
        public LinearLayout phraseSecondLayout;


        public PhraseViewHolder(@NonNull final View itemView, PhraseNativeTextLongClickListener listener) {
            super(itemView);
            nativeText = itemView.findViewById(R.id.nativeTextView);
            foreignText = itemView.findViewById(R.id.foreignTextView);
            favoriteImage = itemView.findViewById(R.id.favoriteImage);
            textLayout = itemView.findViewById(R.id.textLayout);
            phraseSecondLayout = itemView.findViewById(R.id.phraseSecondLayout);
            shareButton = itemView.findViewById(R.id.shareButton);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Called by the text and share listeners when a tap clears autoPlaying.
     */
    public interface PhrasePlaybackCallback {
        public void onPlaybackFinished();
    }


    public static void playSound(PhraseAdapter adapter, String soundName, int position){
        // The null check only guards stop(); the player must exist by the time prepare() runs
        // below.
        if(adapter.player != null){
            adapter.player.stop();
        }
        // Playing the same item twice in a row switches to 0.6, otherwise 1.0 is used
        float speed;
        // Example: tapping row 3, then row 3 again gives 1.0 then 0.6; a third tap gives 1.0,
        // because slowOnRepeat was set to false.
        if(position == adapter.lastPlayedIndex && adapter.slowOnRepeat){
            speed = .6f;
            adapter.slowOnRepeat = false;
        } else {
            speed = 1f;
            adapter.slowOnRepeat = true;
        }

        // Recorded after the speed choice, so the comparison above still sees the previous row.
        adapter.lastPlayedIndex = position;
        String path = "asset:///sound/" + soundName + ".mp3";
        DataSpec dataSpec = new DataSpec(Uri.parse(path));
        AssetDataSource dataSource = new AssetDataSource(adapter.context);
        // If the asset cannot be opened, the exception is only printed and the player is still
        // prepared with this source.
        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        // The factory returns this single opened data source to the progressive source, which
        // parses the mp3 with the default extractors.
        PhrasePlayerSource source = new PhrasePlayerSource(adapter, dataSource);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(source, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(dataSpec.uri));
        adapter.player.prepare(mediaSource);
        PlaybackParameters parameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(parameters);
        // setPlayWhenReady(true) is called after the source and the speed are set.
        adapter.player.setPlayWhenReady(true);
    }
}
