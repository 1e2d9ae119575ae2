/*
 * Binds each VocabularyCategory from a Realm result set to a row with a translated title and an
 * image. The title language is NATIVE_LANGUAGE from the DORBENO_APP preferences, defaulting to
 * "ja", and the image is a drawable found by the category's name string. Taps on either view go to
 * listeners that keep the bound category and read the row position from the holder when clicked.
 */
package app.dorbeno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovik.learnswedishfree.R;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.VocabularyCategory;
import io.realm.RealmResults;
import io.realm.RealmChangeListener;

/**
 * Lists category titles with an image each, and refreshes itself whenever the observed RealmResults
 * collection reports a change.
 */
public class VocabularyCategoryAdapter extends RecyclerView.Adapter implements RealmChangeListener {
    /**
     * Read directly for size and items, so the row count always follows the current contents of
     * the result set.
     */
    public RealmResults<VocabularyCategory> phrases;
    public Context context;

    public VocabularyCategoryAdapter(RealmResults<VocabularyCategory> phrases, Context context){
        this.phrases = phrases;
        this.context = context;
        // Registers this adapter as the collection's listener; the callback onChange(Object) below
        // redraws the whole list.
        this.phrases.addChangeListener(this);
    }

    @Override
    public void onChange(Object value) {
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder)holder;
        VocabularyCategory category = phrases.get(position);
        // One translator per bind, shared by the title lookup and both click listeners of this
        // row.
        PhraseTranslator translator = new PhraseTranslator();
        // Preferences are read on every bind, so a changed NATIVE_LANGUAGE appears the next time a
        // row is bound.
        String nativeText = translator.pickVocabularyCategoryText(category, this.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja"));
        categoryHolder.nativeText.setText(nativeText);
        // getIdentifier returns 0 when no drawable has that name, so each category string must
        // equal a drawable resource name.
        int resource = context.getResources().getIdentifier(category.getCategory(), "drawable", context.getPackageName());
        categoryHolder.categoryImage.setImageResource(resource);

        // New listeners are attached on every bind, so a recycled holder always refers to the
        // category now bound to it.
        categoryHolder.categoryImage.setOnClickListener(new VocabularyCategoryImageClickListener(this, categoryHolder, category, translator));
        categoryHolder.nativeText.setOnClickListener(new VocabularyCategoryTitleClickListener(this, categoryHolder, category, translator));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.recycler_main_voc, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Finds the title and image views once per inflated row, so later binds only set their
     * contents.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nativeText;
        public ImageView categoryImage;

        public CategoryViewHolder(@NonNull final View itemView) {
            super(itemView);
            nativeText = itemView.findViewById(R.id.vocabularyCategoryText);
            categoryImage = itemView.findViewById(R.id.vocabularyCategoryImage);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
