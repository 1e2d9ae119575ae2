package app.dorbeno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyActivity;
import com.mivovik.learnswedishfree.VocabularyCategoryActivity;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.VocabularyCategory;

/**
 * Handles taps on a category's text and matches CategoryClickListener.
 */
public class CategoryTitleClickListener implements View.OnClickListener {
    public final VocabularyCategory phrase;
    public final VocabularyCategoryAdapter activity;
    public final PhraseTranslator translator;
    public final VocabularyCategoryAdapter.CategoryViewHolder adapter;

    public CategoryTitleClickListener(VocabularyCategoryAdapter activity, VocabularyCategoryAdapter.CategoryViewHolder adapter, VocabularyCategory phrase, PhraseTranslator translator){
        this.adapter = adapter;
        this.activity = activity;
        this.translator = translator;
        this.phrase = phrase;
    }


    @Override
    public void onClick(View v) {
        // A nonzero adapter position opens the category list screen; zero opens the vocabulary screen directly.
        if (adapter.getAdapterPosition() != 0) {
            final Intent intent = new Intent(activity.context, VocabularyCategoryActivity.class);
            SharedPreferences.Editor positionEditor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            positionEditor.putInt("VOC_CATEGORY_POSITION", adapter.getAdapterPosition());
            positionEditor.apply();
            SharedPreferences.Editor categoryEditor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            categoryEditor.putString("VCB_CATEGORY", phrase.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            // Uses the same "ja" default as the adapter, so the stored title matches the visible
            // label.
            String nativeText = translator.pickTextFromD(this.phrase, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            // Both branches store the category and its title before startActivity, so the next
            // screen can read them.
            activity.context.startActivity(intent);
        } else {

            Intent intent = new Intent(activity.context, VocabularyActivity.class);
            SharedPreferences.Editor categoryEditor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            categoryEditor.putString("VCB_CATEGORY", phrase.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            String nativeText = translator.pickTextFromD(phrase, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            activity.context.startActivity(intent);
        }
    }
}
