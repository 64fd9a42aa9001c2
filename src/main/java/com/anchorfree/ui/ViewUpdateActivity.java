/*
 * Shows an update prompt. When a translation exists for the device language, its texts are
 * replaced by strings keyed by view id. The update button records an event, opens the store and
 * then closes the screen; the close button only closes it.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import hssb.android.free.app.R;

import java.util.Locale;

import unnamed.AppUtils;
import unnamed.UpdateTranslations;

public class ViewUpdateActivity extends AFBaseActivity implements View.OnClickListener {
    public static final String UPDATE_TAG = ViewUpdateActivity.class.getSimpleName();
    /**
     * Holds per-language maps from view id to display text.
     */
    private UpdateTranslations localizedStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_update_activity);

        localizedStrings = new UpdateTranslations(this);
        try {
            UpdateTranslations f = localizedStrings;
            String currentLanguage = Locale.getDefault().getLanguage();
            // Lookup uses the device language code such as "de"; a language without a map leaves
            // the layout texts as they are.
            SparseArray<String> lm = f.translations.get(currentLanguage);
            if(lm != null) {
                final SparseArray<String> dictionary = lm;
                // Each key is a view id. Empty strings and ids that are not in this layout are
                // skipped, so those views keep their layout text.
                for(int s = 0; s < dictionary.size(); ++s) {
                    int r = dictionary.keyAt(s);
                    String v = dictionary.get(r);
                    TextView tv = (TextView) findViewById(r);
                    if(AppUtils.isNotEmpty(v) && tv != null) {
                        tv.setText(v);
                    }
                }
            }
        } catch(Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void onClick(View v) {
        new StringBuilder("enter; ").append(v);

        switch(v.getId()) {
            case R.id.view_update_button: {
                {
                    final ViewUpdateActivity activity = this;
                    // The event carries no label and no extras.
                    activity.analytics.trackEvent(UPDATE_TAG, "btn_update_open_store", null, 0, null);
                }
                AppUtils.openStore(this);
            }
            // falls through to close the screen
            case R.id.view_update_close_btn: {
                // Reached by both the close button and the update button.
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }
}
