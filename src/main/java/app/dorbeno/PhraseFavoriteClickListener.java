/*
 * Flips a phrase's favorite flag on click and then asks the owning adapter to redraw the tapped
 * row.
 */
package app.dorbeno;

import android.view.View;

import app.ui.handlers.model.Phrase;

public class PhraseFavoriteClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final Phrase phrase;
    public final PhraseAdapter.PhraseViewHolder holder;

    public PhraseFavoriteClickListener(PhraseAdapter adapter, Phrase phrase, PhraseAdapter.PhraseViewHolder holder){
        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // playbackState.beginTransaction() and commitTransaction() surround the change to the favorite flag; keep the toggle
        // between them.
        adapter.playbackState.beginTransaction();
        this.phrase.setFavorite(!this.phrase.isFavorite());
        adapter.playbackState.commitTransaction();
        // The position is read from the holder at click time, so the redraw targets the row this
        // holder shows now rather than the row it was first bound to.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
