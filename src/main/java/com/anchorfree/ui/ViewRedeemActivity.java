/*
 * Lets the user type a license key and sends it to the service as message 105, with the key under
 * "code"; the service's replies decide what happens next. A reply with what 50 and arg1 208
 * refreshes the elite registration state from this activity's private preferences, shows a
 * congratulation toast and closes the screen. A reply with what 107 shows an error text. The
 * progress indicator is turned on when the key is sent and hidden again by either of these
 * replies.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.anchorfree.ui.dialog.EliteRegisterDialog;

import hssb.android.free.app.R;

import unnamed.AppUtils;

public class ViewRedeemActivity extends AFServiceActivity implements View.OnClickListener
{
    public static final String REDEEM_TAG = ViewRedeemActivity.class.getSimpleName();
    private EditText licenseKeyInput;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_redeem_activity);
        setTitle(getString(R.string.ui_redeem_header));
        setupActionBar();

        // init views
        errorView       = (TextView) findViewById(R.id.view_redeem_error);
        licenseKeyInput = (EditText) findViewById(R.id.view_license_key_tv);
        // AllCaps uppercases letters as they are typed, so "ab12" is entered, tracked and sent as
        // "AB12".
        licenseKeyInput.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.view_redeem_btn:
            {
                String licenseKey = licenseKeyInput.getText().toString();
                // if field has text
                if (AppUtils.isNotEmpty(licenseKey))
                {
                    // Hides any error left from an earlier failed attempt before the new request
                    // starts.
                    errorView.setVisibility(View.INVISIBLE);
                    // set progress
                    setProgressVisible(true);
                    Bundle data = new Bundle();
                    // One bundle serves both calls: the analytics event gets source and the key,
                    // then "code" is added, so the service message carries all three entries.
                    data.putString("source", source);
                    data.putString("action_detail", licenseKey);
                    analytics.trackEvent(REDEEM_TAG, "btn_redeem_license", null, 0, data);
                    data.putString("code", licenseKey);
                    // Message what 105 with both args 0 hands the bundle to the service; the
                    // result arrives later through handleServiceMessage.
                    sendServiceMessage(105, 0, 0, data);
                }
                else
                {
                    // highlight error
                    errorView.setVisibility(View.VISIBLE);
                }
                
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    protected final void handleServiceMessage(Message msg)
    {
        new StringBuilder("w = ").append(msg.what).append(", a1 = ").append(msg.arg1).append(", a2 = ").append(msg.arg2);

        Bundle some = msg.getData();
        AppUtils.checkState();

        switch (msg.what)
        {
            case 50:
            {
                // Other arg1 values for message 50 are ignored and leave the progress indicator as
                // it is.
                if(msg.arg1 == 208) {
                    hideProgressDelayed();
                    getApplicationContext();
                    // getPreferences(MODE_PRIVATE) gives the preference file private to this
                    // activity, and that is what the registration check reads.
                    EliteRegisterDialog.checkEliteRegistration(getPreferences(MODE_PRIVATE));
        
                    AppUtils.showToast(this, getString(R.string.ui_toast_congrats_elite), true);
                    finish();
                }
                break;
            }

            case 107:
            {
                // The server text is shown unless it is empty or arg2 is 555; both cases fall back
                // to the generic key error string. For example, an empty error with arg2 0 shows
                // ui_redeem_key_error.
                String error = msg.getData().getString("error");
                
                if(AppUtils.isNotEmpty(error) && msg.arg2 != 555) {
                    errorView.setText(error);
                } else {
                    errorView.setText(getString(R.string.ui_redeem_key_error));
                }
                hideProgressDelayed();
                errorView.setVisibility(View.VISIBLE);
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected final boolean allowsBackNavigation()
    {
        // Returning true lets the back action leave this screen.
        return true;
    }

}
