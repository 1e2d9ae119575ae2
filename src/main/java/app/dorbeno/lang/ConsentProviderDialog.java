/*
 * Builds the dialog's view from the given providers and routes clicks on both buttons to onClick.
 * onClick maps the pressed button to a consent status, saves it on the consent SDK's instance for
 * this context and then closes the dialog.
 */
package app.dorbeno.lang;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.Consent;
import com.mivovik.learnswedishfree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ad providers and stores the user's choice of personalized or non-personalized ads
 * through the consent SDK.
 */
public class ConsentProviderDialog extends Dialog implements View.OnClickListener {

    public ConsentProviderDialog(Context context, List<AdProvider> providers) {
        super(context);
        setContentView(R.layout.dialog_consent);
        setTitle(R.string.consentTitle);
        // Only the names are shown, in the order of the given list; an empty list gives an empty
        // list view with both buttons still working.
        List<String> names = new ArrayList<>();
        for (AdProvider provider : providers) {
            names.add(provider.getName());
        }
        ListView providerList = findViewById(R.id.providerList);
        providerList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.agreeButton).setOnClickListener(this);
        findViewById(R.id.disagreeButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click other than the agree button counts as disagreeing, and only the two buttons
        // send clicks here.
        ConsentStatus status = view.getId() == R.id.agreeButton ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
        Consent.getInstance(getContext()).setConsentStatus(status);
        dismiss();
    }
}
