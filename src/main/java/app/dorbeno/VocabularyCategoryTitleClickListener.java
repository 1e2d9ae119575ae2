/*
 * Launches a vocabulary screen when a category title is tapped, after writing the category key,
 * its native-language title and, for rows past the first, the row position to the DORBENO_APP
 * preferences. The title is picked by PhraseTranslator.pickVocabularyCategoryText from
 * NATIVE_LANGUAGE, with "ja" when unset. Every write uses apply before startActivity, so the
 * opened screen can read the new values immediately.
 */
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
 * Handles taps on a category's text and matches VocabularyCategoryImageClickListener.
 */
public class VocabularyCategoryTitleClickListener implements View.OnClickListener {
    /**
     * Bound once per row at bind time; the holder is kept to read the row position when the tap
     * happens.
     */
    public final VocabularyCategory category;
    public final VocabularyCategoryAdapter adapter;
    public final PhraseTranslator translator;
    public final VocabularyCategoryAdapter.CategoryViewHolder holder;

    public VocabularyCategoryTitleClickListener(VocabularyCategoryAdapter adapter, VocabularyCategoryAdapter.CategoryViewHolder holder, VocabularyCategory category, PhraseTranslator translator){
        this.holder = holder;
        this.adapter = adapter;
        this.translator = translator;
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        // A nonzero adapter position opens the category list screen; zero opens the vocabulary screen directly.
        if (holder.getAdapterPosition() != 0) {
            final Intent intent = new Intent(adapter.context, VocabularyCategoryActivity.class);
            SharedPreferences.Editor positionEditor = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            // Stored position is the holder's current adapter position, for example 4 for the
            // fifth row.
            positionEditor.putInt("VOC_CATEGORY_POSITION", holder.getAdapterPosition());
            positionEditor.apply();
            SharedPreferences.Editor categoryEditor = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            // VCB_CATEGORY holds the raw category string, the same one the adapter uses as a
            // drawable name.
            categoryEditor.putString("VCB_CATEGORY", category.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            // Reads the native language after the two earlier applies; apply updates memory at
            // once, so this handle sees them.
            String nativeText = translator.pickVocabularyCategoryText(this.category, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            // Runs after all three applies, so VocabularyCategoryActivity can read every key
            // straight away.
            adapter.context.startActivity(intent);
        } else {

            // Row zero skips the position key entirely, leaving any previously stored
            // VOC_CATEGORY_POSITION untouched.
            Intent intent = new Intent(adapter.context, VocabularyActivity.class);
            SharedPreferences.Editor categoryEditor = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            categoryEditor.putString("VCB_CATEGORY", category.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            String nativeText = translator.pickVocabularyCategoryText(category, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            // Started after the two applies, so VocabularyActivity reads the updated category and
            // title.
            adapter.context.startActivity(intent);
        }
    }
}
