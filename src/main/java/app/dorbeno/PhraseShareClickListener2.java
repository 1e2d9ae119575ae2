package app.dorbeno;

import android.content.Intent;
import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.dorbeno.lang.PreferenceStore;
import app.ui.handlers.model.Phrase;

/**
 * Shares the native text, the foreign text and its pickLatFromA line, one per line, as plain text.
 */
public class PhraseShareClickListener2 implements View.OnClickListener {
    public final PhraseAdapter2 adapter;
    public final PhraseAdapter2.PhraseViewHolder holder;
    public final Phrase phrase;
    public final PreferenceStore store;
    public final PhraseTranslator translator;
    public final String foreignLanguage;
    public final String nativeLanguage;

    /**
     * Argument order differs from the other listeners: the store comes before the holder, and the
     * phrase comes after the translator.
     */
    public PhraseShareClickListener2(PhraseAdapter2 adapter, PreferenceStore store, PhraseAdapter2.PhraseViewHolder holder, PhraseTranslator translator, Phrase phrase, String foreignLanguage, String nativeLanguage){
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
        // Sharing also ends a pause and notifies the callback, but it plays no sound.
        if(adapter.paused){
           adapter.paused = false;
           if(adapter.callback != null){
                adapter.callback.onPlaybackFinished();
           }
        }
        // Reveals this row's foreign text like a tap would, so the row reads the same as what is
        // shared.
        if(store.isHideForeignText(adapter.context)){
            if(adapter.currentIndex != this.holder.getAdapterPosition()){
                adapter.notifyItemChanged(adapter.currentIndex);
                this.holder.foreignText.setText(translator.pickTextFromA(this.phrase, this.foreignLanguage));
                adapter.currentIndex = this.holder.getAdapterPosition();
            } else if(adapter.currentIndex == this.holder.getAdapterPosition()){
                if(this.holder.foreignText.getText().equals("")){
                    this.holder.foreignText.setText(translator.pickTextFromA(this.phrase, this.foreignLanguage));
                }
            }
        }
        // Example layout: native line, then foreign line, then the pickLatFromA line, joined with
        // "\n".
        String textViewText = translator.pickTextFromA(this.phrase, this.nativeLanguage) + "\n" +
                translator.pickTextFromA(this.phrase, this.foreignLanguage) + "\n" +
                translator.pickLatFromA(this.phrase, this.foreignLanguage);
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textViewText);
        intent.setType("text/plain");
        // ACTION_SEND is started directly, without a chooser.
        adapter.context.startActivity(intent);
    }
}
