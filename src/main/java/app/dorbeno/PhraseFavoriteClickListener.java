package app.dorbeno;

import android.view.View;

import app.ui.handlers.model.ProfileSettings;

public class PhraseFavoriteClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final ProfileSettings phrase;
    public final PhraseAdapter.PhraseViewHolder holder;

    public PhraseFavoriteClickListener(PhraseAdapter adapter, ProfileSettings phrase, PhraseAdapter.PhraseViewHolder holder){
        this.adapter = adapter;
        this.phrase = phrase;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // playbackState.a() and c() surround the change to the favorite flag; keep the toggle
        // between them.
        adapter.playbackState.a();
        this.phrase.setFavorite(!this.phrase.isFavorite());
        adapter.playbackState.c();
        // Rebinds this row so the heart icon shows the new state.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
