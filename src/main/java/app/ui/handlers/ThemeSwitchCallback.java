package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import c.f.a.d_2;

import com.mivovik.learnswedishfree.SettingsActivity;

/**
 * Saves the theme choice under APP_THEME and passes MODE_NIGHT_YES for dark or MODE_NIGHT_NO for
 * light to AppCompatDelegate.setDefaultNightMode.
 */
public class ThemeSwitchCallback implements d_2 {
	public final SettingsActivity activity;

	public ThemeSwitchCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	public void a(boolean checked) {
		if (checked) {
			SharedPreferences.Editor editor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
			editor.putString("APP_THEME", "dark");
			// apply writes asynchronously, so the stored value may land after setDefaultNightMode runs.
			editor.apply();
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			SharedPreferences.Editor editor = activity.context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).edit();
			editor.putString("APP_THEME", "light");
			editor.apply();
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
	}
}
