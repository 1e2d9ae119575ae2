/*
 * Opens a vocabulary screen when a category image is tapped, first storing in the DORBENO_APP
 * preferences what that screen reads: the category key under VCB_CATEGORY, the title in the user's
 * native language under VOCABULARY_CATEGORY and, for rows other than the first, the row position
 * under VOC_CATEGORY_POSITION. The title comes from PhraseTranslator.pickVocabularyCategoryText
 * with NATIVE_LANGUAGE, falling back to "ja". The activity is started only after every editor has
 * been applied.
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
 * The category is fixed when the row is bound, while the holder is kept so the position can be
 * read at click time.
 */
public class VocabularyCategoryImageClickListener implements View.OnClickListener {
    public final VocabularyCategory category;
    public final VocabularyCategoryAdapter adapter;
    public final PhraseTranslator translator;
    public final VocabularyCategoryAdapter.CategoryViewHolder holder;

    public VocabularyCategoryImageClickListener(VocabularyCategoryAdapter adapter,
                                 VocabularyCategoryAdapter.CategoryViewHolder holder,
                                 VocabularyCategory category,
                                 PhraseTranslator translator){
        this.holder = holder;
        this.adapter = adapter;
        this.translator = translator;

        this.category = category;
    }


    @Override
    public void onClick(View v) {
        // A nonzero adapter position opens VocabularyCategoryActivity and also records that value
        // as VOC_CATEGORY_POSITION; zero opens VocabularyActivity directly and writes no position.
        if (holder.getAdapterPosition() != 0) {
            final Intent intent = new Intent(adapter.context, VocabularyCategoryActivity.class);
            // Each editor is applied before the next one is opened, so all three keys land in the
            // same DORBENO_APP file in this order.
            SharedPreferences.Editor positionEditor = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            // The position is read again here; tapping the third row stores 2.
            positionEditor.putInt("VOC_CATEGORY_POSITION", holder.getAdapterPosition());
            positionEditor.apply();
            SharedPreferences.Editor categoryEditor = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            categoryEditor.putString("VCB_CATEGORY", category.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            // apply updates the in-memory preferences at once, so this fresh handle sees the
            // values written just above.
            String nativeText = translator.pickVocabularyCategoryText(this.category, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            // Started last, so the new activity can already read all three keys from memory even
            // if the disk write is still pending.
            adapter.context.startActivity(intent);
        } else {
            // The first row writes no VOC_CATEGORY_POSITION, so any value stored by an earlier tap
            // stays as it was.
            Intent intent = new Intent(adapter.context, VocabularyActivity.class);
            SharedPreferences.Editor categoryEditor = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
            categoryEditor.putString("VCB_CATEGORY", category.getCategory());
            categoryEditor.apply();
            SharedPreferences preferences = adapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE);
            // Same lookup as the other branch: NATIVE_LANGUAGE, or "ja" when it has never been
            // set.
            String nativeText = translator.pickVocabularyCategoryText(category, preferences.getString("NATIVE_LANGUAGE", "ja"));
            SharedPreferences.Editor titleEditor = preferences.edit();
            titleEditor.putString("VOCABULARY_CATEGORY", nativeText);
            titleEditor.apply();
            // Started after both applies, so VocabularyActivity finds VCB_CATEGORY and
            // VOCABULARY_CATEGORY already updated in memory.
            adapter.context.startActivity(intent);
        }
    }
}
