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

/**
 * Phrase list with audio playback; rows share the playback state held in the fields below.
 */
public class PhraseAdapter2 extends RecyclerView.Adapter implements RealmChangeListener {
    public RealmResults<Phrase> phrases;
    public Context context;
    public ExoPlayer player;
    /**
     * -1 means nothing has been played yet, so the first play always uses 1.0.
     */
    public int lastPlayedIndex = -1;
    /**
     * Index of the row whose foreign text is revealed while hiding is on; -1 means none.
     */
    public int currentIndex = -1;
    /**
     * Alternates each time the same row is replayed.
     */
    public Boolean playing = true;
    public Boolean paused = false;

    public Realm playbackState;
    /**
     * Set to the row by the text taps and to the next row by the row tap; nothing in this adapter
     * reads it.
     */
    public int selectedPosition = 0;
    public PhrasePlaybackCallback callback;

    public PhraseAdapter2(RealmResults<Phrase> phrases, ExoPlayer player, Context context, Realm state, PhrasePlaybackCallback callback){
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
        PhraseViewHolder holder1 = (PhraseViewHolder)holder;
        Phrase phrase = phrases.get(position);
        PhraseTranslator translator = new PhraseTranslator();
        PreferenceStore store = new PreferenceStore();
        // Both languages are read on every bind, so a setting change applies on the next redraw.
        String toNative = store.getStoredLanguage(this.context, "NATIVE_LANGUAGE");
        String toForeign = store.getStoredLanguage(this.context, "FOREIGN_LANGUAGE");
        holder1.nativeText.setText(translator.pickTextFromA(phrase, toNative));

        // While hiding is on, every bind blanks the foreign text; this is why rebinding a row
        // hides it again.
        if(store.isHideForeignText(this.context)){
            holder1.foreignText.setText("");
        } else {
            holder1.foreignText.setText(translator.pickTextFromA(phrase, toForeign));
        }

        if(phrase.isFavorite()){
            holder1.favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            holder1.favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
        }

        // The language passed to both long-click listeners is toForeign, so both copy the foreign
        // text.
        holder1.nativeText.setOnLongClickListener(new ForeignTextLongClickListener(this, translator, phrase, toForeign));

        holder1.foreignText.setOnLongClickListener(new NativeTextLongClickListener(this, translator, phrase, toForeign));

        holder1.nativeText.setOnClickListener(new PhraseTextClickListener2(this, holder1, phrase, store, translator, toForeign));
        holder1.foreignText.setOnClickListener(new PhraseForeignClickListener2(this, holder1, phrase, store, translator, toForeign));
        // toForeign comes before toNative here, matching the constructor's foreignLanguage,
        // nativeLanguage order.
        holder1.shareButton.setOnClickListener(new PhraseShareClickListener2(this, store, holder1, translator, phrase, toForeign, toNative));
        holder1.favoriteImage.setOnClickListener(new PhraseFavoriteClickListener(this, phrase, holder1));
        holder1.itemView.setOnClickListener(new PhrasePlayClickListener2(this, phrase, holder1, store, translator, toForeign));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.recycler_phrase, parent, false);
        // Passes null for the listener argument; the constructor never uses it.
        return new PhraseViewHolder(view, null);
    }

    public class PhraseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;
        public ImageView shareButton;
        public ImageView favoriteImage;
        public LinearLayout textLayout;
        public LinearLayout phraseSecondLayout;


        public PhraseViewHolder(@NonNull final View itemView, ForeignTextLongClickListener listener) {
            super(itemView);
            nativeText = (SimpleTextView)itemView.findViewById(R.id.nativeTextView);
            foreignText = (SimpleTextView)itemView.findViewById(R.id.foreignTextView);
            favoriteImage = (ImageView)itemView.findViewById(R.id.favoriteImage);
            textLayout = (LinearLayout)itemView.findViewById(R.id.textLayout);
            phraseSecondLayout = (LinearLayout)itemView.findViewById(R.id.phraseSecondLayout);
            shareButton = (ImageView)itemView.findViewById(R.id.shareButton);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface PhrasePlaybackCallback {
        public void onPlaybackFinished();
    }


    /**
     * Stops the current sound, picks a speed, and plays sound/<name>.mp3 from the app assets.
     */
    public static void playSound(PhraseAdapter2 adapter, String durationSound, int position){
        if(adapter.player != null){
            adapter.player.stop();
        }
        // Playing the same item twice in a row switches to 0.6, otherwise 1.0 is used
        float volume;
        // Example: tapping row 3, then row 3 again gives 1.0 then 0.6; a third tap gives 1.0,
        // because playing was set to false.
        if(position == adapter.lastPlayedIndex && adapter.playing){
            volume = .6f;
            adapter.playing = false;
        } else {
            volume = 1f;
            adapter.playing = true;
        }

        adapter.lastPlayedIndex = position;
        String path = "asset:///sound/" + durationSound + ".mp3";
        DataSpec mediaItem = new DataSpec(Uri.parse(path));
        AssetDataSource dataSource = new AssetDataSource(adapter.context);
        try {
            // If opening the asset fails, the error is only printed and playback still continues
            // with this source.
            dataSource.open(mediaItem);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        PhrasePlayerListener listener = new PhrasePlayerListener(adapter, dataSource);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(listener, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(mediaItem.uri));
        adapter.player.prepare(mediaSource);
        // The value chosen above is passed in here as the playback parameter, set before play is
        // enabled.
        PlaybackParameters sped = new PlaybackParameters(volume);
        adapter.player.setPlaybackParameters(sped);
        // setPlayWhenReady(true) is called after the source and the speed are set.
        adapter.player.setPlayWhenReady(true);
    }
}
