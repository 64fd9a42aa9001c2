/*
 * Shows the app's settings as a preference list stored in the shared preference file named by
 * ConnectionManager, opened in multi-process mode. onCreate styles the action bar and list,
 * creates a Tracker, binds the preference file and seeds three checkboxes from current
 * ConnectionManager values. Each change arrives in onPreferenceChange, which writes the value
 * through ConnectionManager and copies several values into static AppConfig fields or the
 * ApiClient. It sends a tracking event only for the reset and overlay keys and for keys it does
 * not recognise. Home and back both finish with RESULT_OK.
 */
package com.anchorfree.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import hssb.android.free.app.R;

import java.util.Locale;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ConnectionManager;
import unnamed.Tracker;

public class ViewSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{
    /**
     * Serves as the tracker handle, the section name and the event category, and in lowercase as
     * part of the screen name.
     */
    private static final String SETTINGS_TAG = ViewSettingsActivity.class.getSimpleName();
    /**
     * Supplies the preference file name and the current values, and receives every write made in
     * onPreferenceChange.
     */
    private ConnectionManager settings;
    /**
     * Created in onCreate; onStart and onPreferenceChange both use it and rely on onCreate having
     * run first.
     */
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ui_general);
        addPreferencesFromResource(R.xml.settings);

        {
            // init action bar
            ActionBar actionBar = getActionBar();
            // getActionBar() returns null when the theme has no action bar, and all bar styling is
            // skipped then.
            if (actionBar != null)
            {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setIcon(R.drawable.back_arrow);
                // create color for action bar
                int actionBarColor = AppUtils.getColor(this, R.color.primary_bg);
                Drawable drawable = new ColorDrawable(actionBarColor);
                actionBar.setBackgroundDrawable(drawable);
                actionBarColor = AppUtils.getColor(this, R.color.primary_bg);
                drawable = new ColorDrawable(actionBarColor);
                actionBar.setBackgroundDrawable(drawable);

                // increase touch area for back arrow in action-bar
                int paddingHorizontal = AppUtils.dpToPx(getResources(), 15f);
                // Adds 15 dp of padding on each side of the home view to widen its touch target;
                // the view is looked up by the platform id and may be absent.
                View backView = findViewById(android.R.id.home);

                if (backView != null)
                {
                    backView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                }
            }
        }

        {
            // init analytics
            Object trackerLock = Tracker.LOCK;
            String trackerHandle = SETTINGS_TAG;
            String sectionName = SETTINGS_TAG;
            // The builder asks for custom dimensions, locale, package and device info in this
            // tracker's events. init then binds the tracker to the application context under
            // "ucr-ui".
            Tracker.TrackerOptions.TrackerOptionsBuilder builder = new Tracker.TrackerOptions.TrackerOptionsBuilder(sectionName);
            builder.customDimensions = true;
            builder.includeLocale = true;
            builder.includePackageInfo = true;
            builder.includeDeviceInfo = true;
            Tracker.TrackerOptions options = builder.build();
            tracker = new Tracker(trackerHandle, options);
            tracker.init(getApplicationContext(), "ucr-ui");
        }

        ListView lv = (ListView) findViewById(android.R.id.list);
        // The divider is one dp high in the pressed secondary button color. A cache color hint of
        // 0 keeps scrolling from painting an opaque background behind rows.
        int dividerColor = AppUtils.getColor(this, R.color.btn_bg_secondary_pressed);
        lv.setDivider(new ColorDrawable(dividerColor));
        lv.setSelector(R.drawable.btn_secondary_no_stroke);
        lv.setDividerHeight(AppUtils.dpToPx(getResources(), 1f));
        lv.setCacheColorHint(0);

        // The preference manager is pointed at the same file ConnectionManager uses, so values
        // saved by the list and values read through settings are the same entries.
        // MODE_MULTI_PROCESS makes the file reload when another process has written it.
        settings = ConnectionManager.getInstance(this);
        ConnectionManager.ensureInitialized();
        PreferenceManager preferenceManager = getPreferenceManager();
        String prefName = settings.getPreferencesName();
        preferenceManager.setSharedPreferencesName(prefName);
        preferenceManager.setSharedPreferencesMode(MODE_MULTI_PROCESS);

        {
            // Each checkbox is seeded from the current ConnectionManager value rather than its XML
            // default and routed to onPreferenceChange. When the key is not in the XML, the block
            // does nothing else.
            CheckBoxPreference preference = (CheckBoxPreference) findPreference(ConnectionManager.KEY_HOTSPOTSHIELD_SETTINGS_RESET);
            if (preference != null)
            {
                preference.setEnabled(true);
                preference.setSelectable(true);
                preference.setChecked(settings.getHotspotShieldSettingsReset());
                preference.setOnPreferenceChangeListener(this);
            }
            else
            {
                new StringBuilder("not found ").append(ConnectionManager.KEY_HOTSPOTSHIELD_SETTINGS_RESET);
            }
        }
        
        {
            CheckBoxPreference preference = (CheckBoxPreference) findPreference(ConnectionManager.KEY_PHANTOMSHIELD_SETTINGS_RESET);

            if (preference != null)
            {
                preference.setEnabled(true);
                preference.setSelectable(true);
                preference.setChecked(settings.getPhantomShieldSettingsReset());
                preference.setOnPreferenceChangeListener(this);
            }
            else
            {
                new StringBuilder("not found ").append(ConnectionManager.KEY_PHANTOMSHIELD_SETTINGS_RESET);
            }
        }

        {
            CheckBoxPreference preference = (CheckBoxPreference) findPreference(ConnectionManager.KEY_APP_OVERLAYS);
            if (preference != null)
            {
                preference.setChecked(settings.isAppOverlaysEnabled());
                preference.setOnPreferenceChangeListener(this);
                preference.setEnabled(true);
                preference.setSelectable(true);
            }
            else
            {
                new StringBuilder("not found ").append(ConnectionManager.KEY_APP_OVERLAYS);
            }
        }

        getIntent().getBooleanExtra("state", false);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        
        // The screen name is "scn_" plus the lowercased tag, here "scn_viewsettingsactivity", with
        // category "main".
        Bundle bundle = new Bundle();
        bundle.putString("action_category", "main");
        tracker.trackScreen("scn_" + SETTINGS_TAG.toLowerCase(Locale.US) , bundle);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String key = preference.getKey();
        // Starts true and is cleared by the debug, offers and ad branches so their changes are not
        // tracked. The two reset checkboxes, app overlays and unknown keys are tracked.
        boolean trackPrefChange = true;
        new StringBuilder("a = ").append(key).append(", b = ").append(newValue);

        if (ConnectionManager.KEY_HOTSPOTSHIELD_SETTINGS_RESET.equals(key))
        {
            new StringBuilder().append(ConnectionManager.KEY_HOTSPOTSHIELD_SETTINGS_RESET).append('=')
            .append(((Boolean) newValue).booleanValue());
            // The checkbox delivers its new state as a Boolean, which is what the cast and
            // unboxing rely on.
            boolean value = (Boolean) newValue;
            new StringBuilder().append(ConnectionManager.KEY_HOTSPOTSHIELD_SETTINGS_RESET).append('=')
            .append(value);
            settings.putBoolean(ConnectionManager.KEY_HOTSPOTSHIELD_SETTINGS_RESET, value);
        } 
        else if (ConnectionManager.KEY_PHANTOMSHIELD_SETTINGS_RESET.equals(key))
        {
            new StringBuilder().append(ConnectionManager.KEY_PHANTOMSHIELD_SETTINGS_RESET).append('=')
            .append(((Boolean) newValue).booleanValue());
            boolean value = (Boolean) newValue;
            new StringBuilder().append(ConnectionManager.KEY_PHANTOMSHIELD_SETTINGS_RESET).append('=')
            .append(value);
            settings.putBoolean(ConnectionManager.KEY_PHANTOMSHIELD_SETTINGS_RESET, value);
        } 
        else if (ConnectionManager.KEY_DEBUG_ADDRESS.equals(key))
        {
            // The typed address is lowercased and shown untrimmed as the summary. It is stored
            // trimmed, and empty text is stored as "": " MyHost " shows as " myhost " and is
            // stored as "myhost".
            String s = ((String) newValue).toLowerCase(Locale.US);
            preference.setSummary(s);
            if (s.length() <= 0)
            {
                s = null;
            }
            settings.putString(ConnectionManager.KEY_DEBUG_ADDRESS, (s != null) ? s.trim()
                    : "");
    
            // The static field gets the same trimmed value that was just stored.
            AppConfig.debugAddress = (s != null) ? s.trim() : "";
            new StringBuilder("debd=").append(AppConfig.debugAddress);

            trackPrefChange = false;
        } 
        else if (ConnectionManager.KEY_DEBUG_PORT.equals(key))
        {
            // Port text follows the address rules: it is lowercased and shown untrimmed, then
            // stored and copied to AppConfig.debugPort trimmed, so " 8080 " becomes "8080".
            String s = ((String) newValue).toLowerCase(Locale.US);
            preference.setSummary(s);
            settings.putString(ConnectionManager.KEY_DEBUG_PORT, (s != null) ? s.trim()
                    : "");
    
            AppConfig.debugPort = (s != null) ? s.trim() : "";
            new StringBuilder("debv=").append(AppConfig.debugPort);

            trackPrefChange = false;
        }
        else if (ConnectionManager.KEY_DEBUG_PROMO.equals(key))
        {
            // Unlike address and port, the promo value is stored and copied to AppConfig
            // lowercased but not trimmed.
            String s = ((String) newValue).toLowerCase(Locale.US);
            preference.setSummary(s);
            settings.putString(ConnectionManager.KEY_DEBUG_PROMO, s);
            AppConfig.debugPromo = s;
            new StringBuilder("debp=").append(AppConfig.debugPromo);

            trackPrefChange = false;
        }
        else if (ConnectionManager.KEY_DEBUG_BACKEND_DEVELOPMENT.equals(key))
        {
            // Stored under the literal key "Anchorfree.res.do" and passed to ApiClient, so the
            // backend choice follows the checkbox state.
            boolean value = (Boolean) newValue;
            settings.putBoolean("Anchorfree.res.do", value);
            ApiClient.getInstance().setDevelopmentBackend(value);

            trackPrefChange = false;
        }
        else if (ConnectionManager.KEY_APP_OVERLAYS.equals(key))
        {
            // The chained assignment sets AppConfig.appOverlaysEnabled and the local from the same
            // Boolean before it is persisted.
            boolean value = AppConfig.appOverlaysEnabled = (Boolean) newValue;
            settings.putBoolean(ConnectionManager.KEY_APP_OVERLAYS, value);
        }
        else if (ConnectionManager.KEY_OFFERS.equals(key))
        {
            boolean value = AppConfig.offersEnabled = (Boolean) newValue;
            settings.putBoolean(ConnectionManager.KEY_OFFERS, value);

            trackPrefChange = false;
        }
        else if (ConnectionManager.KEY_HSS_AD_CLIENT_ID.equals(key)) {
            // The client id is stored and shown exactly as typed, with no lowercasing or trimming.
            String clientId = (String) newValue;
            preference.setSummary(clientId);
            settings.putString(ConnectionManager.KEY_HSS_AD_CLIENT_ID, clientId);
            
            trackPrefChange = false;
        } else if (ConnectionManager.KEY_HSS_AD_ENABLED.equals(key)) {
            boolean isEnabled = (Boolean) newValue;
            settings.putBoolean(ConnectionManager.KEY_HSS_AD_ENABLED, isEnabled);
            
            trackPrefChange = false;
        }

        // Tracked events use the key as the action and the new value as both label and action
        // detail, so unchecking a reset box sends "false".
        if (trackPrefChange) {
            Bundle data = new Bundle();
            data.putString("action_detail", String.valueOf(newValue));
            tracker.trackEvent(SETTINGS_TAG, key, String.valueOf(newValue), 0, data);
        }
        
        // Returning true accepts the change, so the preference also saves the new value itself.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // No items are added here; the method only reports the menu as handled.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home is handled here and reported as consumed; every other item goes to the base class,
        // whose answer is returned.
        boolean retVal = true;

        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                finishWithResult();
                break;
            }
            default:
            {
                retVal = super.onOptionsItemSelected(item);
                break;
            }
        }

        return retVal;
    }

    @Override
    public void onBackPressed()
    {
        // Back takes the same path as the home arrow, so either way the caller receives RESULT_OK.
        finishWithResult();
    }

    @Override
    public void setTitle(CharSequence text)
    {
        // The title is wrapped in a white font tag and parsed as HTML, so markup characters in the
        // text are parsed too. setTitle(int) in onCreate also ends up here.
        super.setTitle(Html.fromHtml(
                new StringBuilder("<font color='#ffffff'>").append(text).append("</font>")
                        .toString()));
    }

    private void finishWithResult()
    {
        // RESULT_OK is set before finish so the result is delivered with the closing activity.
        setResult(RESULT_OK);
        finish();
    }
}
