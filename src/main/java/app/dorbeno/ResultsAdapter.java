package app.dorbeno;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.mivovik.learnswedishfree.R;

import java.util.ArrayList;

public class ResultsAdapter extends RecyclerView.Adapter {
    public ArrayList<String> nativeWords;
    public ArrayList<String> foreignWords;
    public ArrayList<String> examples;
    public ExoPlayer player;
    public Context context;
    public int selectedPosition = -1;
    public Boolean slowOnRepeat = true;


    /**
     * The three lists are used by position. getItemCount counts only nativeWords, so foreignWords
     * must be at least as long, or binding a row throws IndexOutOfBoundsException.
     */
    public ResultsAdapter(ArrayList<String> nativeWords, ArrayList<String> foreignWords, ArrayList<String> examples, Context context) {
        this.nativeWords = nativeWords;
        this.foreignWords = foreignWords;
        this.examples=examples;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_results, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        // Listeners are set again on every bind, so a recycled holder always acts for its current
        // row and never for the row it last showed.
        holder.nativeText.setText(nativeWords.get(position));
        holder.foreignText.setText(foreignWords.get(position));
        holder.nativeText.setOnClickListener(new ResultsNativeTextClickListener(this,holder));
        holder.foreignText.setOnClickListener(new ResultsForeignTextClickListener(this,holder));

    }

    @Override
    public int getItemCount() {
        // An empty nativeWords list shows no rows, so playSound is never reached from a tap.
        return nativeWords.size();

    }

    /**
     * Each call replaces adapter.player, so only one clip can be playing at a time. Tapping the
     * same row toggles the speed. For example, row 3 plays at 1.0, then 0.6, then 1.0 again, and
     * tapping row 5 next starts it back at 1.0.
     */
    public static void  playSound(ResultsAdapter adapter, String soundName, int position) {
        // The old player is stopped and released before the field is overwritten. Without this it
        // would keep playing over the new clip.
        if (adapter.player != null) {
            adapter.player.stop();
            adapter.player.release();
        }

        float speed = 1f;

        // tapping the same row again alternates between 0.6 and 1.0
        if (position != adapter.selectedPosition)
            adapter.slowOnRepeat = true;
        else if (adapter.slowOnRepeat) {
            adapter.slowOnRepeat = false;
            speed = .6f;
        } else if (!adapter.slowOnRepeat) {
            speed = 1f;
            adapter.slowOnRepeat = true;
        }

        // Store the position before playback so that the next tap can be compared against this
        // row.
        adapter.selectedPosition = position;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(adapter.context);
        adapter.player = new ExoPlayer.Builder(adapter.context).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        Uri uri = Uri.parse("asset:///sound/" + soundName + ".mp3");
        DataSpec dataSpec = new DataSpec(uri);

        final AssetDataSource dataSource = new AssetDataSource(adapter.context);
        try {
            // A failure here is only logged, and the method goes on to build the source from
            // dataSource anyway.
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }

        ResultsPlayerSource sourceFactory = new ResultsPlayerSource(adapter,dataSource);
        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(
                sourceFactory,new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));

        adapter.player.prepare(source);
        // The speed chosen above reaches the player only through these parameters, which are set
        // before playback is switched on.
        PlaybackParameters parameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(parameters);
        adapter.player.setPlayWhenReady(true);

    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView nativeText;
        public TextView foreignText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            nativeText = itemView.findViewById(R.id.resultsNativeTextView);
            foreignText = itemView.findViewById(R.id.resultsForeignTextView);
        }
    }
}
