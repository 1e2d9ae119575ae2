/*
 * Purchase intent callback tied to the settings activity; the product click listener creates a new
 * one for each tapped product.
 */
package app.ui.handlers;

import c.g.a.r0.contracts.PurchaseIntentCallback;

import com.mivovik.learnswedishfree.SettingsActivity;

public class SettingsPurchaseListener implements PurchaseIntentCallback {
	public final SettingsActivity activity;

	public SettingsPurchaseListener(SettingsActivity activity) {
		this.activity = activity;
	}
}
