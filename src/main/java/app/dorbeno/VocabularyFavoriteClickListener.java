/*
 * Flips a word's favorite flag inside a Realm write transaction, then re-binds the row so its icon
 * switches between the red and black drawables.
 */
package app.dorbeno;

import android.view.View;

import app.ui.handlers.model.Word;

public class VocabularyFavoriteClickListener implements View.OnClickListener {

    public final VocabularyAdapter adapter;
    public final Word phrase;
    public final VocabularyAdapter.WordViewHolder holder;

    public VocabularyFavoriteClickListener(VocabularyAdapter adapter, Word phrase, VocabularyAdapter.WordViewHolder holder) {

        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Realm allows changes to managed objects only inside a transaction, so the write sits
        // between begin and commit.
        adapter.repository.beginTransaction();
        phrase.setFavorite(!phrase.isFavorite());
        adapter.repository.commitTransaction();

        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
