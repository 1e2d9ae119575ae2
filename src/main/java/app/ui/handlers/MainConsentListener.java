/*
 * Reacts to consent status updates on the main screen by showing a consent dialog for ad providers
 * gathered into a list shared with the caller.
 */
package app.ui.handlers;

import android.app.Dialog;

import app.dorbeno.lang.ConsentProviderDialog;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;
import com.mivovik.learnswedishfree.MainActivity;

import java.util.List;

public class MainConsentListener implements ConsentUpdateListener {
	public final MainActivity activity;
	public final List providers;

	public MainConsentListener(MainActivity activity, List providers) {
		this.activity = activity;
		this.providers = providers;
	}

	@Override
	public void onFail(String error) {
		// On failure the dialog appears only when the stored consent value is negative, and
		// touches outside it cannot cancel it.
		if (MainActivity.getConsent(activity) < 0) {
			Dialog dialog = new ConsentProviderDialog(activity, providers);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	@Override
	public void onSuccess(ConsentStatus status, boolean needConsent, List<AdProvider> list) {
		if (needConsent && status == ConsentStatus.UNKNOWN) {
			// A null or empty list adds nothing, but the dialog is still shown with any providers
			// already collected.
			if (list != null && list.size() > 0) {
				providers.addAll(list);
			}

			MainActivity.showDialog(activity, providers);
		}
	}
}
