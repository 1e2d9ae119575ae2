/*
 * Shows the words the user saved as favorites. onCreate reads the list once from Preferences and
 * binds it to a FavoritesAdapter, or shows a blocking alert when there is nothing saved. The
 * global text size is applied from the stored preference on create and again on every resume.
 */
package com.mivovik.learnswedishfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.widget.ListView;

import com.mivovik.learnswedishfree.utils.FavoritesAdapter;
import com.mivovik.learnswedishfree.utils.Preferences;
import com.mivovik.learnswedishfree.utils.SimpleTextView;
import com.mivovik.learnswedishfree.utils.WordItem;

import java.util.List;

/**
 * Favorites class. Contains a list of saved words.
 */
public class Favorites extends AppCompatActivity {
    ListView listView;
    Preferences settings;
    List<WordItem> favorites;
    FavoritesAdapter adapter;
    Context context = this;
    Activity activity = this;

    /**
     * Shows an alert dialog with given title and message.
     * @param title String.
     * @param message String.
     */
    public void showAlert(String title, String message) {
        // The dialog is skipped when the activity is finishing, so it is never attached to a
        // window that is going away.
        if (activity != null && ! activity.isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            // Not cancelable, so the dialog can only be closed through the OK button and its
            // handler.
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // After dismissal it pops the framework fragment back stack, not the support
                    // one.
                    getFragmentManager().popBackStackImmediate();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Override onCreate to provide activity initializations
     * @param savedInstanceState Bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        settings = new Preferences();
        favorites = settings.getFavorites(context);
        // A stored size of 0 means unset and falls back to 20, so 0 gives 20.0F while 24 gives 24.
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.favorites);
        // With a null list, the alert is shown and the list view and adapter are left unset.
        if (favorites == null) {
             showAlert(getResources().getString(R.string.no_favorites_items), getResources().getString(R.string.no_favorites_msg));
        } else {
            // An empty list still gets an adapter below, so the alert is shown over an empty list.
            if (favorites.size() == 0) {
                showAlert(getResources().getString(R.string.no_favorites_items), getResources().getString(R.string.no_favorites_msg));
            }
            listView = (ListView) findViewById(R.id.list_favorites);
            if (favorites != null) {
                adapter = new FavoritesAdapter(context, favorites);
                listView.setAdapter(adapter);
                // Set items to be not favorites.
                for(WordItem item : favorites){
                    // The flag is cleared on every loaded item after it has been passed to the
                    // adapter.
                    item.setFavorite(false);
                }
            }
        }
    }

    /**
     * Override onResume. Called when activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The size is read again here so that a change made on another screen applies on return.
        settings = new Preferences();
        SimpleTextView.setGlobalSize(settings.getTextSize(this) == 0 ? 20.0F : settings.getTextSize(this));
    }

}
