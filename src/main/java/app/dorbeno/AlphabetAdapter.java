/*
 * Shows an array of letters as RecyclerView rows and gives each row's text a click listener that
 * plays the matching sound and shows the letter in a dialog. The adapter also holds the state that
 * every letter listener shares between taps: the last tapped position, the slow-repeat flag and
 * the current ExoPlayer.
 */
package app.dorbeno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.mivovik.learnswedishfree.R;

public class AlphabetAdapter extends RecyclerView.Adapter {

    /**
     * Position of the last tapped letter; -1 means none yet, so the first tap is never treated as
     * a repeat.
     */
    public int selectedIndex = -1;
    /**
     * Together with selectedIndex decides whether a tap replays at full or reduced speed.
     */
    public Boolean slowOnRepeat = true;
    public Context context;
    public String[] letters;
    /**
     * Indexed by row position in the click listener, so it needs at least as many entries as
     * letters.
     */
    public String[] soundNames;

    /**
     * Holds the most recent player so the next tap, or closing the screen, can release it.
     */
    public ExoPlayer player;

    public AlphabetAdapter(String[] letters, String[] soundNames, Context context) {

        this.letters = letters;
        this.soundNames = soundNames;
        this.context = context;
    }

    public static class AlphabetViewHolder extends RecyclerView.ViewHolder {

        public TextView letterView;

        public AlphabetViewHolder(final View itemView) {
            super(itemView);
            this.letterView = itemView.findViewById(R.id.alphabetLetter);
        }
    }

    @Override
    public int getItemCount() {
        return letters.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_alphabet, parent, false);
        return new AlphabetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AlphabetViewHolder alphabetHolder = (AlphabetViewHolder) holder;
        String letter = letters[position];
        alphabetHolder.letterView.setText(letter);

        // A new listener is made on every bind and captures this holder; it reads the row position
        // from the holder when tapped.
        alphabetHolder.letterView.setOnClickListener(new AlphabetLetterClickListener(this, alphabetHolder, letter));
    }
}
