/*
 * Plays a results row's example when its foreign text is tapped, passing the adapter, the example
 * at the holder's current position and that position to ResultsAdapter.playSound.
 */
package app.dorbeno;

import android.view.View;

public class ResultsForeignTextClickListener implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final ResultsAdapter.ResultViewHolder holder;

    public ResultsForeignTextClickListener(ResultsAdapter adapter, ResultsAdapter.ResultViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Same behaviour as ResultsNativeTextClickListener, attached to the foreign text view.
        this.adapter.playSound(this.adapter, this.adapter.examples.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }
}
