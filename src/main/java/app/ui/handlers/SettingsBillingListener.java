package app.ui.handlers;

import app.ui.handlers.iap.callback.PurchaseCallback;

import com.mivovik.learnswedishfree.SettingsActivity;

/**
 * Holds the settings activity for purchase callbacks and adds no behaviour of its own.
 */
public class SettingsBillingListener implements PurchaseCallback {
	public final SettingsActivity activity;

	public SettingsBillingListener(SettingsActivity activity) {
		this.activity = activity;
	}
}
