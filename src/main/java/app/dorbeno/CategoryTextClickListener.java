/*
 * Handles a tap on a category's name. It saves the category name under PHR_CATEGORY and its
 * native-language text under PHRASE_CATEGORY in the DORBENO_APP preferences, then starts
 * DorbenoActivity, the same as the image-tap listener.
 */
package app.dorbeno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Category;
import com.mivovik.learnswedishfree.DorbenoActivity;

public class CategoryTextClickListener implements View.OnClickListener {

    /**
     * Kept only for its context.
     */
    public final CategoryAdapter categoryAdapter;
    public final Category category;
    public final PhraseTranslator translator;

    public CategoryTextClickListener(CategoryAdapter categoryAdapter, Category category, PhraseTranslator translator) {

        this.categoryAdapter = categoryAdapter;
        this.category = category;
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {

        // The intent is built first, but the activity starts only after both apply() calls.
        Intent intent = new Intent(categoryAdapter.context, DorbenoActivity.class);
        String categoryName = category.getName();
        SharedPreferences sharedPref = categoryAdapter.context.getSharedPreferences(
                "DORBENO_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("PHR_CATEGORY", categoryName); // db category
        editor.apply();

        // The native language is read at tap time and falls back to "ja" when none was saved.
        String categoryText = translator.pickCategoryText(category,
                categoryAdapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja"));
        SharedPreferences sharedPreferences = categoryAdapter.context.getSharedPreferences(
                "DORBENO_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor titleEditor = sharedPreferences.edit();
        titleEditor.putString("PHRASE_CATEGORY", categoryText); // shown category
        titleEditor.apply();

        categoryAdapter.context.startActivity(intent);
    }
}
