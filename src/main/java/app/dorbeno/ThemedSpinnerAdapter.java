/*
 * Supplies spinner rows that each show a drawable found by name and a text label, with the label
 * color chosen from the saved app theme. The row count comes from imageNames, and each position
 * indexes both imageNames and labels.
 */
package app.dorbeno;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivovik.learnswedishfree.R;

public class ThemedSpinnerAdapter extends BaseAdapter {

    public Context context;
    public String[] imageNames;
    public LayoutInflater inflater;
    public String[] labels;

    public ThemedSpinnerAdapter(Context context, String[] imageNames, String[] labels) {
        this.context = context;
        this.imageNames = imageNames;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // labels must have at least as many entries as imageNames, because getView reads
        // labels[position] for every counted row.
        return imageNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // A new row is inflated on every call; the rowView passed in is not reused.
        rowView = inflater.inflate(R.layout.spinner_view, null);
        ImageView icon = rowView.findViewById(R.id.imageView);
        TextView txtTitle = rowView.findViewById(R.id.textView);

        SharedPreferences sharedPref = context.getSharedPreferences(
                "DORBENO_APP", Context.MODE_PRIVATE);
        // Any theme value other than "light", including a missing or unknown one, gets the dark
        // text color.
        String theme = sharedPref.getString("APP_THEME", "light");
        if (theme.equals("light")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.clr_spinnerTextColor));
        } else {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.clr_spinnerTextColor_dark));
        }

        txtTitle.setText(labels[position]);
        String imgVal = imageNames[position];
        // getIdentifier returns 0 when no drawable has this name.
        int theImage = context.getResources().getIdentifier(imgVal, "drawable", context.getPackageName());
        icon.setImageResource(theImage);

        return rowView;
    }
}
