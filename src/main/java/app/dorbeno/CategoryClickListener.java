package app.dorbeno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mivovik.learnswedishfree.VocabularyActivity;
import com.mivovik.learnswedishfree.VocabularyCategoryActivity;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.VocabularyCategory;

public class CategoryClickListener implements View.OnClickListener {
    public final VocabularyCategory phrase;
    public final VocabularyCategoryAdapter activity;
    public final PhraseTranslator translator;
    public final VocabularyCategoryAdapter.CategoryViewHolder adapter;

    public CategoryClickListener(VocabularyCategoryAdapter activity,
                                 VocabularyCategoryAdapter.CategoryViewHolder adapter,
                                 VocabularyCategory phrase,
                                 PhraseTranslator translator){
        this.adapter = adapter;
        this.activity = activity;
        this.translator = translator;

        this.phrase = phrase;
    }


    @Override
    public void onClick(View v) {
        // A nonzero adapter position opens VocabularyCategoryActivity and also records that value
        // as VOC_CATEGORY_POSITION; zero opens VocabularyActivity directly and writes no position.
        if (adapter.getAdapterPosition() != 0) {
            final Intent intent = new Intent(activity.context, VocabularyCategoryActivity.class);
            // Each editor is applied before the next one is opened, so all three keys land in the
            // same DORBENO_APP file in this order.
            SharedPreferences.Editor positionEditor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            positionEditor.putInt("VOC_CATEGORY_POSITION", adapter.getAdapterPosition());
            positionEditor.apply();
            SharedPreferences.Editor categoryEditor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            categoryEditor.putString("VCB_CATEGORY", phrase.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            // The title stored for the next screen uses the native language, defaulting to "ja"
            // when none is saved, the same default the adapter uses when binding.
            String nativeText = translator.pickTextFromD(this.phrase, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            // The intent carries no extras; the target screen is left to read VCB_CATEGORY and
            // VOCABULARY_CATEGORY from preferences, which apply() has already placed in memory.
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
