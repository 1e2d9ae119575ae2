/*
 * Purchase callback implementation that holds the settings activity it was created for.
 */
package app.ui.handlers;

import c.g.a.r0.contracts.PurchaseCallback;

import com.mivovik.learnswedishfree.SettingsActivity;

public class SettingsBillingListener implements PurchaseCallback {
	public final SettingsActivity activity;

	public SettingsBillingListener(SettingsActivity activity) {
		this.activity = activity;
	}
}
