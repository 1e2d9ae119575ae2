package app.ui.handlers;

import android.content.SharedPreferences;

import b.b.k.j;

import c.f.a.d_2;

import com.mivovik.learnswedishfree.SettingsActivity;

/**
 * Saves the theme choice under APP_THEME and passes 2 for dark or 1 for light to j.p.
 */
public class ThemeSwitchCallback implements d_2 {
	public final SettingsActivity activity;

	public ThemeSwitchCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	public void a(boolean checked) {
		if (checked) {
			SharedPreferences.Editor editor = activity.context.getSharedPreferences("DORBENO_APP", 0).edit();
			editor.putString("APP_THEME", "dark");
			// apply writes asynchronously, so the stored value may land after j.p runs.
			editor.apply();
			j.p(2);
		} else {
			SharedPreferences.Editor editor = activity.context.getSharedPreferences("DORBENO_APP", 0).edit();
			editor.putString("APP_THEME", "light");
			editor.apply();
			j.p(1);
		}
	}
}
