package app.dorbeno;

import android.view.View;

public class WordItemTextClickListener implements View.OnClickListener {
    public final ResultsAdapter adapter;
    public final ResultsAdapter.ResultViewHolder holder;

    public WordItemTextClickListener(ResultsAdapter adapter, ResultsAdapter.ResultViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Same behaviour as WordItemClickListener, attached to the text view.
        this.adapter.playSound(this.adapter, this.adapter.examples.get(holder.getAdapterPosition()), holder.getAdapterPosition());
    }
}
