/*
 * Writes two values to the DORBENO_APP preferences and then starts DorbenoActivity: the category's
 * stored name under PHR_CATEGORY and its native-language text under PHRASE_CATEGORY. The steps
 * match the name-tap listener line for line.
 */
package app.dorbeno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Category;
import com.mivovik.learnswedishfree.DorbenoActivity;

/**
 * Tap on a category image: stores the chosen category and opens the dorbeno screen.
 */
public class CategoryImageClickListener implements View.OnClickListener {

    /**
     * Kept only for its context, which is used for the preferences and for starting the activity.
     */
    public final CategoryAdapter categoryAdapter;
    public final Category category;
    public final PhraseTranslator translator;

    public CategoryImageClickListener(CategoryAdapter categoryAdapter, Category category, PhraseTranslator translator) {

        this.categoryAdapter = categoryAdapter;
        this.category = category;
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(categoryAdapter.context, DorbenoActivity.class);

        String categoryName = category.getName();
        SharedPreferences sharedPref = categoryAdapter.context.getSharedPreferences(
                "DORBENO_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("PHR_CATEGORY", categoryName); // db category
        // apply() writes to disk in the background, but the in-memory value is visible at once to
        // later reads from the next screen.
        editor.apply();

        // The native language is read again at tap time, defaulting to "ja", so the title follows
        // any change made since the row was bound.
        String categoryText = translator.pickCategoryText(category,
                categoryAdapter.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja"));
        SharedPreferences sharedPreferences = categoryAdapter.context.getSharedPreferences(
                "DORBENO_APP", Context.MODE_PRIVATE);
        SharedPreferences.Editor titleEditor = sharedPreferences.edit();
        titleEditor.putString("PHRASE_CATEGORY", categoryText); // shown category
        titleEditor.apply();

        // Starts only after both preference edits have been applied.
        categoryAdapter.context.startActivity(intent);
    }
}
