package app.dorbeno;

import android.view.View;

import app.ui.handlers.model.Phrase;

public class PhraseFavoriteClickListener implements View.OnClickListener {
    public final PhraseAdapter2 adapter;
    public final Phrase phrase;
    public final PhraseAdapter2.PhraseViewHolder holder;

    public PhraseFavoriteClickListener(PhraseAdapter2 adapter, Phrase phrase, PhraseAdapter2.PhraseViewHolder holder){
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
        // Rebinds this row so the heart icon shows the new state.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
