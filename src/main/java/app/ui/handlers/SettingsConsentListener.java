/*
 * Shows or hides the settings screen's consent text depending on whether a consent update reports
 * that consent is needed; failures are ignored.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;
import com.mivovik.learnswedishfree.SettingsActivity;

import java.util.List;

public class SettingsConsentListener implements ConsentUpdateListener {
	public final SettingsActivity activity;

	public SettingsConsentListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ConsentStatus consentStatus, boolean isNeedConsent, List<AdProvider> list) {
		Log.i(activity.logTag, "ConsentStatus: " + consentStatus + ", isNeedConsent: " + isNeedConsent);
		if (isNeedConsent) {
			activity.consentText.setVisibility(View.VISIBLE);
			// Only this branch stores the provider list on the activity, so adProviders keeps its
			// earlier value when consent is not needed.
			activity.adProviders = list;
		} else {
			activity.consentText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFail(String s) {}
}
