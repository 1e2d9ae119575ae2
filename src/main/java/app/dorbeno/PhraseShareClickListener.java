/*
 * Handles the share button on a phrase row. It ends auto-play and reveals the row's foreign text
 * when hiding is on, then builds the shared text and sends it with an ACTION_SEND intent.
 */
package app.dorbeno;

import android.content.Intent;
import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;

/**
 * Shares the native text, the foreign text and its pickPhraseLatin line, one per line, as plain text.
 */
public class PhraseShareClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final PhraseAdapter.PhraseViewHolder holder;
    public final Phrase phrase;
    public final PreferenceStore store;
    public final PhraseTranslator translator;
    public final String foreignLanguage;
    /**
     * Captured at bind time, so a language change made after binding shows only once the row is
     * re-bound.
     */
    public final String nativeLanguage;

    public PhraseShareClickListener(PhraseAdapter adapter, PreferenceStore store, PhraseAdapter.PhraseViewHolder holder, PhraseTranslator translator, Phrase phrase, String foreignLanguage, String nativeLanguage){
        this.adapter = adapter;
        this.store = store;
        this.holder = holder;
        this.translator = translator;
        this.phrase = phrase;
        this.foreignLanguage = foreignLanguage;
        this.nativeLanguage = nativeLanguage;

    }

    @Override
    public void onClick(View view) {
        // Sharing also ends auto-play and notifies the callback, but it plays no sound.
        if(adapter.autoPlaying){
           adapter.autoPlaying = false;
           if(adapter.callback != null){
                adapter.callback.onPlaybackFinished();
           }
        }
        // Revealing works as in the tap listeners: the earlier revealed row is re-bound, which
        // blanks its text again, and this row's text is set and recorded.
        if(store.isHideForeignText(adapter.context)){
            if(adapter.revealedIndex != this.holder.getAdapterPosition()){
                adapter.notifyItemChanged(adapter.revealedIndex);
                this.holder.foreignText.setText(translator.pickPhraseText(this.phrase, this.foreignLanguage));
                adapter.revealedIndex = this.holder.getAdapterPosition();
            } else if(adapter.revealedIndex == this.holder.getAdapterPosition()){
                if(this.holder.foreignText.getText().equals("")){
                    this.holder.foreignText.setText(translator.pickPhraseText(this.phrase, this.foreignLanguage));
                }
            }
        }
        // Example layout: native line, then foreign line, then the pickPhraseLatin line, joined with
        // "\n".
        String textViewText = translator.pickPhraseText(this.phrase, this.nativeLanguage) + "\n" +
                translator.pickPhraseText(this.phrase, this.foreignLanguage) + "\n" +
                translator.pickPhraseLatin(this.phrase, this.foreignLanguage);
        // The foreign text is always included, even while it is hidden on screen; all three parts
        // are computed at tap time.
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textViewText);
        // text/plain with EXTRA_TEXT lets any app that accepts plain-text ACTION_SEND receive the
        // text.
        intent.setType("text/plain");
        // Started from the adapter's context without a chooser.
        adapter.context.startActivity(intent);
    }
}
