/*
 * Lists Realm categories as rows, each with a picture and a name in the user's native language.
 * Each row's image and name get listeners that save the category and open the phrase screen.
 */
package app.dorbeno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.lang.PhraseTranslator;
import app.ui.handlers.model.Category;
import com.mivovik.learnswedishfree.R;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class CategoryAdapter extends RecyclerView.Adapter implements RealmChangeListener {

    public RealmResults<Category> categories;
    public Context context;

    public CategoryAdapter(RealmResults<Category> categories, Context context) {

        this.categories = categories;
        this.context = context;

        // Once registered, every change to the results calls onChange, which redraws the whole
        // list.
        categories.addChangeListener(this);
    }

    @Override
    public void onChange(Object observable) {

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;

        final Category category = categories.get(position);

        // A new translator and a fresh preference read are used on every bind. The native language
        // falls back to "ja" when none was saved.
        PhraseTranslator translator = new PhraseTranslator();

        String nativeLanguage = context.getSharedPreferences(
                "DORBENO_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja");

        categoryHolder.nameText.setText(translator.pickCategoryText(category, nativeLanguage));

        // The category name doubles as a drawable resource name. getIdentifier returns 0 when no
        // drawable has that name.
        String imageName = category.getName();
        int dynamicImageId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        categoryHolder.imageView.setImageResource(dynamicImageId);

        // Image and name taps both store the category and open the dorbeno screen.
        categoryHolder.imageView.setOnClickListener(new CategoryImageClickListener(this, category, translator));

        categoryHolder.nameText.setOnClickListener(new CategoryTextClickListener(this, category, translator));
    }

    /**
     * Its onClick does nothing and is never registered. Taps go to the listeners set in
     * onBindViewHolder.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameText;
        public ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.dorbenoCategoryText);
            imageView = itemView.findViewById(R.id.dorbenoCategoryImage);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
