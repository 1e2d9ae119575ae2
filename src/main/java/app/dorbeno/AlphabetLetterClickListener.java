package app.dorbeno;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.mivovik.learnswedishfree.R;

/**
 * Plays a letter's sound from assets and shows the letter in a dialog for three seconds.
 */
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

        // Sound names are indexed by the same position as letters, so both arrays must be the same
        // length.
        String soundName = adapter.soundNames[holder.e()];
        int i = holder.e();
        // Stops the previous player before a new one replaces it, so two clips never overlap.
        if (adapter.player != null) {
            adapter.player.stop();
        }
        float volume = 1;
        // A second tap on the same letter while playing flips playing off and replays at 0.6
        // volume; the next tap returns to full volume.
        if (i == adapter.selectedIndex && adapter.playing) {
            adapter.playing = false;
            volume = 0.6f;
        } else {
            adapter.playing = true;
        }
        adapter.selectedIndex = i;
        // A new player is built on every click and stored on the adapter, so only the latest one
        // can be stopped later.
        adapter.player = a.a.a.a_2.P0(adapter.context, new DefaultTrackSelector(null),
                new c.d.a.a.c_2());
        c.d.a.a.l0.e dataSpec = new c.d.a.a.l0.e(Uri.parse("asset:///sound/" + soundName + ".mp3"));
        final c.d.a.a.l0.c_2 dataSource = new c.d.a.a.l0.c_2(adapter.context);
        try {
            // An open failure is only logged; playback setup still goes on with the unopened
            // source.
            dataSource.a(dataSpec);
        } catch (c.d.a.a.l0.c_2.a_2 e) {
            e.printStackTrace();
        }
        ClipPlayerSource source = new ClipPlayerSource(adapter, dataSource);
        c.d.a.a.h0.e audioSource = new c.d.a.a.h0.e(dataSource.c, source,
                new c.d.a.a.e0.c_2(), null, null);
        adapter.player.b(audioSource);
        c.d.a.a.s message = new c.d.a.a.s(volume);
        adapter.player.d(message);
        adapter.player.e(true);


        // show dialog
        alphabetDialog(adapter, letter);
    }

    private void alphabetDialog(AlphabetAdapter adapter, String letter) {

        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.alphabet_dialog);
        TextView theLetter = (TextView) dialog.findViewById(R.id.alphabetLetter);
        theLetter.setText(letter);
        theLetter.setTextSize(30);
        dialog.show();
        // Dismisses the dialog 3000 ms after it is shown.
        new Handler().postDelayed(new DismissDialogRunnable(adapter, dialog), 3000);
    }
}
