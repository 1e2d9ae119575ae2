package app.dorbeno;

import android.view.View;

/**
 * Keeps the holder instead of a position, so the played example follows the holder's current row
 * at click time.
 */
public class ResultsNativeTextClickListener implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final ResultsAdapter.ResultViewHolder holder;

    public ResultsNativeTextClickListener(ResultsAdapter adapter, ResultsAdapter.ResultViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Plays the example at the holder's position; the same row twice in a row alternates the
        // speed, as in PhraseAdapter.
        this.adapter.playSound(this.adapter, this.adapter.examples.get(holder.getAdapterPosition()), holder.getAdapterPosition());

    }
}
