/*
 * Handles a tap on a letter. It ends the adapter's previous player, picks the speed from the
 * adapter's shared tap state, builds a new ExoPlayer for the letter's mp3 in the app assets, and
 * then shows the letter in a dialog that closes itself after three seconds. The speed state and
 * the player live on the adapter, so all letter listeners see the same values.
 */
package app.dorbeno;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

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

public class AlphabetLetterClickListener implements View.OnClickListener {

    public final AlphabetAdapter adapter;
    public final AlphabetAdapter.AlphabetViewHolder holder;
    public final String letter;

    public AlphabetLetterClickListener(AlphabetAdapter adapter, AlphabetAdapter.AlphabetViewHolder holder, String letter) {

        this.adapter = adapter;
        this.holder = holder;
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {

        // The position is read at tap time, not bind time, so the sound follows the row's current
        // place in the list.
        String soundName = adapter.soundNames[holder.getAdapterPosition()];
        int position = holder.getAdapterPosition();
        // Stops and releases the previous player before a new one replaces it, so two clips never
        // overlap.
        if (adapter.player != null) {
            adapter.player.stop();
            adapter.player.release();
        }
        float speed = 1;
        // A second tap on the same letter flips slowOnRepeat off and replays at 0.6
        // speed; the next tap returns to full speed.
        if (position == adapter.selectedIndex && adapter.slowOnRepeat) {
            adapter.slowOnRepeat = false;
            speed = 0.6f;
        } else {
            adapter.slowOnRepeat = true;
        }
        adapter.selectedIndex = position;
        // A new player is built for every tap, after the old one was released above.
        adapter.player = new ExoPlayer.Builder(adapter.context).setTrackSelector(new DefaultTrackSelector(adapter.context))
                .setLoadControl(new DefaultLoadControl()).build();
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundName + ".mp3"));
        final AssetDataSource dataSource = new AssetDataSource(adapter.context);
        // If the asset cannot be opened, the exception is only printed and the player is still
        // prepared with this source.
        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        AlphabetPlayerSource source = new AlphabetPlayerSource(adapter, dataSource);
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(source,
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(dataSpec.uri));
        adapter.player.prepare(audioSource);
        // The speed is 1 or 0.6, as chosen by the branch above.
        PlaybackParameters parameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(parameters);
        adapter.player.setPlayWhenReady(true);


        // show dialog
        alphabetDialog(adapter, letter);
    }

    /**
     * Shows the tapped letter at text size 30 and posts the dismissal to run 3000 ms later on the
     * current thread's looper.
     */
    private void alphabetDialog(AlphabetAdapter adapter, String letter) {

        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.alphabet_dialog);
        TextView theLetter = dialog.findViewById(R.id.alphabetLetter);
        theLetter.setText(letter);
        theLetter.setTextSize(30);
        dialog.show();
        new Handler().postDelayed(new DismissDialogRunnable(adapter, dialog), 3000);
    }
}
