/*
 * Hosts navigation for the single-activity UI. onCreate adds the home fragment once, and every
 * show/open method then goes through showScreen, which tags the fragment with its simple class
 * name and pushes a back-stack entry of the same name. closeScreen(name) and showHome (pop
 * everything) unwind those entries. Intents arriving at launch or through onNewIntent go to
 * handleIntent, which maps an action string to one of these methods. Dialogs go to getPresenter2()
 * under three getter names, and the ActivityView connection-state callbacks only toggle the popup
 * and progress views.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpActivity;
import com.anchorfree.hotspotshield.di.ActivityModule;
import com.anchorfree.hotspotshield.ui.activity.di.ActivityComponent;
import com.anchorfree.hotspotshield.ui.activity.di.ActivityComponentImpl;
import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.view.RateDialogFragment;
import com.anchorfree.hotspotshield.ui.screens.about.view.AboutFragment;
import com.anchorfree.hotspotshield.ui.screens.account.view.AccountFragment;
import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListFragment;
import com.anchorfree.hotspotshield.ui.screens.countryselector.view.CountrySelectorFragment;
import com.anchorfree.hotspotshield.ui.screens.forgot.view.ForgotFragment;
import com.anchorfree.hotspotshield.ui.screens.generalsettings.view.GeneralSettingsFragment;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpArticleFragment;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpArticlesListFragment;
import com.anchorfree.hotspotshield.ui.screens.help.article.view.HelpChatWebViewActivity;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.HelpRequestFragment;
import com.anchorfree.hotspotshield.ui.screens.help.request.view.HelpSelectInquiryTypeFragment;
import com.anchorfree.hotspotshield.ui.screens.help.section.view.HelpSectionsFragment;
import com.anchorfree.hotspotshield.ui.screens.home.view.HomeScreenFragment;
import com.anchorfree.hotspotshield.ui.screens.invite.view.InviteFriendFragment;
import com.anchorfree.hotspotshield.ui.screens.login.view.LoginFragment;
import com.anchorfree.hotspotshield.ui.screens.optin.view.OptIn1Fragment;
import com.anchorfree.hotspotshield.ui.screens.optin.view.OptIn2Fragment;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.ReEngagementPromoFragment;
import com.anchorfree.hotspotshield.ui.screens.redeem.view.RedeemFragment;
import com.anchorfree.hotspotshield.ui.screens.survey.view.CustomerSurveyFragment;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.TimeWallModule;
import com.anchorfree.hotspotshield.ui.screens.timewall.view.TimeWallFragment;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.BatteryConsumptionFragment;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.JunkFilesFragment;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.VpnDataConsumptionFragment;
import com.anchorfree.hotspotshield.ui.screens.webview.view.HssWebViewFragment;

import hssb.android.free.app.R;

/**
 * The one activity of the app: it holds the home screen and puts every other screen over it in
 * its container (each on the back stack under its own tag), shows the dialogs through the
 * DialogPresenter, and turns the intent actions of notifications and services into screens.
 */
public class MainActivity extends BaseMvpActivity<ActivityView, MainActivityPresenter> implements ActivityView {

    /**
     * Also serves as the log tag and as the source passed to openPlayStore.
     */
    private static final String TAG = "MainActivity";
    /**
     * getHomeFragment finds home by this tag, so the tag used in onCreate's add and in the lookup
     * must match.
     */
    private static final String HOME_TAG = "HomeScreenFragment";
    /** The help desk's category that holds the app's help sections. */
    private static final long HELP_CATEGORY_ID = 1;

    ViewGroup view;
    /**
     * The popup text view. Its tag carries the disconnectHide flag as a Boolean, which
     * showDisconnected reads back.
     */
    TextView popupMessageTextView;
    View progressView;

    /**
     * Null until the first getActivityComponent call, then reused for the activity's lifetime.
     */
    private ActivityComponent activityComponent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @NonNull
    @Override
    public MainActivityPresenter createPresenter() {
        return getActivityComponent().getPresenter();
    }

    public ActivityComponent getActivityComponent() {
        // The first call builds the component and every later call returns the same one, so
        // createPresenter and other callers share whatever it provides.
        if (activityComponent == null) {
            activityComponent = ActivityComponentImpl.builder()
                    .setStateModule(new ActivityModule(this))
                    .setTimeWallModule(new TimeWallModule(getPresenter2()))
                    .setAppComponent(getAppComponent())
                    .getPresenter();
        }
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After a restore the fragment manager recreates home and the
        // back stack itself, and adding home again would stack a second one.
        if (savedInstanceState == null) {
            HomeScreenFragment home = new HomeScreenFragment();
            // Home is the primary navigation fragment, so Back closes what home holds on its own
            // back stack (the app-access prompt) first.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_activity_container, home, HOME_TAG)
                    .setPrimaryNavigationFragment(home)
                    .commitNow();
            // Called after commitNow, so home already exists when an action such as
            // SHOW_APP_ACCESS looks it up through getHomeFragment.
            handleIntent(getIntent());
        }
        // Runs on every create, whether restored or not.
        getPresenter().loadStatusWithTimeout();
        // Results of the dialog named "Update_Dialog" arrive in onUpdateDialogResult. The
        // subscription is handed to addDisposable with the activity's others.
        addDisposable(getDialogManager().observeDialogResult("Update_Dialog").subscribe(this::onUpdateDialogResult));
    }

    /** Update opens this app's store page; the negative button opens the dialog's link when it has one, else only closes. */
    private void onUpdateDialogResult(DialogResult result) {
        // update_url is null when the dialog was built without one, which makes the negative
        // button a plain close. Any other button does nothing here.
        String updateUrl = result.getArgs().getString("update_url");
        if (result.getButton() == DialogResult.DialogButton.POSITIVE) {
            IntentUtils.openPlayStore(TAG, this, getPackageName());
        } else if (result.getButton() == DialogResult.DialogButton.NEGATIVE && updateUrl != null) {
            startActivity(IntentUtils.createViewIntent(Uri.parse(updateUrl)));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see this one rather than
        // the intent that first started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The actions that notifications, receivers and services send here; the source comes as
     * "SOURCE" from notifications and as "source" from Dialogs and services.
     */
    void handleIntent(Intent intent) {
        // A null intent or a null action returns at once. Actions not listed below, such as a
        // launcher's MAIN, reach the default branch and do nothing.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        // "SOURCE" wins when both extras are present. If both are absent, source stays null and
        // showScreen still stores that null.
        String source = intent.getStringExtra("SOURCE");
        if (source == null) {
            source = intent.getStringExtra("source");
        }
        Log2.debug(TAG, "action " + action + " from " + source);
        switch (action) {
            case "hssb.android.free.app.SHOW_UPDATE_DIALOG":
                // A missing "Update required" extra counts as false.
                showUpdateRequired(intent.getBooleanExtra("Update required", false));
                break;
            case "hssb.android.free.app.SHOW_NO_NETWORK_DIALOG":
                showAccountError();
                break;
            case "hssb.android.free.app.SHOW_VPN_ERROR_DIALOG":
                showConnectionError();
                break;
            case "hssb.android.free.app.SHOW_APP_ACCESS":
                // The back stack is cleared first, so the app-access prompt opens on home rather
                // than under another screen.
                showHome();
                getHomeFragment().openAppAccessDialog(source, false);
                break;
            case "hssb.android.free.app.SHOW_TIME_WALL":
                showScreen(new TimeWallFragment(), source);
                break;
            case "hssb.android.free.app.SHOW_REWARDED_AD":
                // This action shows no screen; the rewarded video is left to the presenter.
                getPresenter().showRewardedVideo();
                break;
            case "hssb.android.free.app.SHOW_HOME_SCREEN":
                showHome();
                break;
            case "hssb.android.free.app.SHOW_JUNK_FILES":
                showJunkFiles(source);
                break;
            case "hssb.android.free.app.DATA_CONSUMPTION":
                showDataConsumption(source);
                break;
            case "hssb.android.free.app.RE_ENGAGEMENT_SCREEN":
                showScreen(new ReEngagementPromoFragment(), source);
                break;
            default:
                break;
        }
    }

    /**
     * Puts a screen over the current one, on the back stack under its class name, so Back and
     * closeScreen(name) take it away again.
     */
    private void showScreen(Fragment fragment, String source) {
        // Existing arguments are kept and extended, so keys the caller set (category_id, url,
        // section_id) survive alongside ARGUMENT_SOURCE.
        Bundle arguments = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        arguments.putString("ARGUMENT_SOURCE", source);
        fragment.setArguments(arguments);
        // The simple class name is both the fragment tag and the back-stack name, which is the
        // string closeScreen expects. For example, LoginFragment is pushed as "LoginFragment", and
        // showSignInScreen pops it by that name.
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_activity_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    private void showHome() {
        // A null name with INCLUSIVE pops every entry. Home was added without addToBackStack, so
        // it remains. The pop is immediate, so home is on top before the caller's next line runs.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private HomeScreenFragment getHomeFragment() {
        // Looks up the fragment added in onCreate by HOME_TAG. findFragmentByTag returns null when
        // no fragment carries that tag.
        return (HomeScreenFragment) getSupportFragmentManager().findFragmentByTag(HOME_TAG);
    }

    /**
     * getDialogManager, getDialogController and getDialogRouter all return getPresenter2(), so
     * they reach the same DialogPresenter.
     */
    public DialogPresenter getDialogManager() {
        return getPresenter2();
    }

    public DialogPresenter getDialogController() {
        return getPresenter2();
    }

    public DialogPresenter getDialogRouter() {
        return getPresenter2();
    }

    public void closeScreen(String screenName) {
        // Pops the entry named screenName together with everything pushed above it. The name must
        // be the simple class name that showScreen used, and a name that is not on the stack pops
        // nothing. Unlike showHome, the pop is queued and not immediate.
        getSupportFragmentManager().popBackStack(screenName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void hideDialog(String screenName) {
        // Delegates to closeScreen, so it acts only on back-stack entries by name.
        closeScreen(screenName);
    }

    public void onPurchaseCompleted() {
        // Clears the stack first, so the billing-success dialog appears over home.
        showHome();
        getDialogManager().showDialog(Dialogs.billingSuccessDialog());
    }

    /** After a sign-in the login screens give way to the one below them. */
    public void showSignInScreen() {
        closeScreen(LoginFragment.class.getSimpleName());
    }

    /** After a sign-up the login screens give way to the one below them. */
    public void showSignUpScreen() {
        closeScreen(LoginFragment.class.getSimpleName());
    }

    public void showLogin(String source) {
        showScreen(new LoginFragment(), source);
    }

    public void openSignIn(String source) {
        // Same as showLogin.
        showLogin(source);
    }

    public void openForgotPasswordScreen(String source) {
        showScreen(new ForgotFragment(), source);
    }

    public void showAccount(String source) {
        showScreen(new AccountFragment(), source);
    }

    public void openRedeem(String source) {
        showScreen(new RedeemFragment(), source);
    }

    public void openUpgrade(String source) {
        // Purchase is a separate activity, not a fragment. It never enters this back stack, and
        // its source travels as the "SOURCE" extra rather than as ARGUMENT_SOURCE.
        startActivity(new Intent(this, PurchaseActivity.class).putExtra("SOURCE", source));
    }

    public void openUpgradeScreen(String source) {
        // Same as openUpgrade.
        openUpgrade(source);
    }

    /** The upgrade entry of the menu shows the exclusive offer while there is one. */
    public void requestReEngagement(String source) {
        // A non-null exclusive offer picks the in-app promo fragment; null falls back to the
        // purchase activity.
        if (getAppComponent().getSubscriptionPlanRepository().getExclusivePremiumOffer() != null) {
            showScreen(new ReEngagementPromoFragment(), source);
        } else {
            openUpgrade(source);
        }
    }

    public void openServerLocationScreen(String source) {
        showScreen(new CountrySelectorFragment(), source);
    }

    public void showAppListScreen(String source) {
        showScreen(new AppListFragment(), source);
    }

    public void showAbout(String source) {
        showScreen(new AboutFragment(), source);
    }

    public void showDefaultScreen(String source) {
        showScreen(new GeneralSettingsFragment(), source);
    }

    public void showInviteFriend(String source) {
        showScreen(new InviteFriendFragment(), source);
    }

    public void showHelpSections(String source) {
        HelpSectionsFragment fragment = new HelpSectionsFragment();
        Bundle arguments = new Bundle();
        // The bundle is passed on to showScreen, which adds ARGUMENT_SOURCE next to category_id.
        arguments.putLong("category_id", HELP_CATEGORY_ID);
        fragment.setArguments(arguments);
        showScreen(fragment, source);
    }

    public void openHelpSection(long sectionId, String sectionName, String source) {
        HelpArticlesListFragment fragment = new HelpArticlesListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("section_id", sectionId);
        arguments.putString("section_name", sectionName);
        fragment.setArguments(arguments);
        showScreen(fragment, source);
    }

    public void showHelpArticle(String title, String body) {
        // The source recorded for this screen is the fixed string "HelpArticlesFragment" and not a
        // value from the caller.
        showScreen(HelpArticleFragment.newInstance(title, body), "HelpArticlesFragment");
    }

    public void showHelpInquiryTypeSelector() {
        // Like showHelpArticle, this passes a fixed string, "HelpArticleFragment", as the source.
        showScreen(new HelpSelectInquiryTypeFragment(), "HelpArticleFragment");
    }

    public void openHelpRequestForm(String inquiryType, String source) {
        HelpRequestFragment fragment = new HelpRequestFragment();
        Bundle arguments = new Bundle();
        arguments.putString("help_request_form_type", inquiryType);
        fragment.setArguments(arguments);
        showScreen(fragment, source);
    }

    public void openHelpChat(String chatUrl) {
        // The chat opens as its own activity, with the URL as intent data, so it is not on this
        // activity's fragment back stack.
        startActivity(new Intent(this, HelpChatWebViewActivity.class).setData(Uri.parse(chatUrl)));
    }

    public void openUrl(String url, String source) {
        HssWebViewFragment fragment = new HssWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        showScreen(fragment, source);
    }

    public void showCustomerSurvey(String surveyUrl, String source) {
        showScreen(CustomerSurveyFragment.newInstance(surveyUrl), source);
    }

    public void showRateDialog(String source, int currentRating) {
        RateDialogFragment dialog = RateDialogFragment.newInstance(currentRating);
        // The source is set on the dialog directly, because this path skips showScreen and its
        // ARGUMENT_SOURCE.
        dialog.setSourceArgument(source);
        // A DialogFragment shown this way is added under its dialog name but without a back-stack
        // entry, so closeScreen does not reach it.
        dialog.show(getSupportFragmentManager(), dialog.getDialogName());
    }

    public void showJunkFiles(String source) {
        showScreen(new JunkFilesFragment(), source);
    }

    public void showBatteryUsage(String source) {
        showScreen(new BatteryConsumptionFragment(), source);
    }

    public void showDataConsumption(String source) {
        showScreen(new VpnDataConsumptionFragment(), source);
    }

    /** Shown when the grace period of a subscription has ended. */
    public void showSubscriptionOnHold() {
        getDialogManager().showDialog(Dialogs.subscriptionOnHoldDialog());
    }

    public void showMessage(String message) {
        // The false flag means a showDisconnected call leaves this message on screen.
        showPopup(false, message);
    }

    @Override
    public void showPopup(boolean disconnectHide, String message) {
        popupMessageTextView.setText(message);
        // The Boolean tag lets showDisconnected tell a disconnect-bound popup from the others
        // later.
        popupMessageTextView.setTag(disconnectHide);
        popupMessageTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePopup() {
        popupMessageTextView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /** A popup kept for the disconnected state goes away with the disconnect. */
    @Override
    public void showDisconnected() {
        hideProgress();
        // Boolean.TRUE.equals treats a null tag, meaning no popup has been shown yet, as false, so
        // nothing is hidden.
        if (Boolean.TRUE.equals(popupMessageTextView.getTag())) {
            hidePopup();
        }
    }

    @Override
    public void showDisconnectedMessage(String disconnectedMessage) {
        // The true flag makes the next showDisconnected hide this popup.
        showPopup(true, disconnectedMessage);
    }

    @Override
    public void showConnecting() {
        showProgress();
    }

    @Override
    public void showConnectingMessage(String connectingMessage) {
        // The false flag keeps this message through a later showDisconnected.
        showPopup(false, connectingMessage);
    }

    @Override
    public void showConnected() {
        hideProgress();
    }

    /** The first opt-in page, for a free user who has not closed it. */
    @Override
    public void showConnectedMessage(String source) {
        showScreen(new OptIn1Fragment(), source);
    }

    /** The second opt-in page, for a free user who has not closed it. */
    @Override
    public void showWarning(String source) {
        showScreen(new OptIn2Fragment(), source);
    }

    /** The time wall, for a free user whose free time is used up (ConnectionPresenter's connect). */
    @Override
    public void showError(String source) {
        showScreen(new TimeWallFragment(), source);
    }

    @Override
    public void showConnectionError() {
        getDialogManager().showDialog(Dialogs.vpnErrorDialog());
    }

    @Override
    public void showUpdateRequired(boolean required) {
        // The update URL is fetched asynchronously and observed on the app's main scheduler before
        // the dialog is built, because dialogs must be shown on the main thread. A failure is only
        // logged, so no dialog appears. The subscription goes to addDisposable.
        addDisposable(getAppComponent().getVersionEnforcer().getUpdateUrl()
                .observeOn(getAppComponent().getAppSettings().getMainScheduler())
                .subscribe(url -> getDialogManager().showDialog(Dialogs.updateDialog(this, url, required)),
                        e -> Log2.warning(TAG, e.getMessage(), e)));
    }

    /** Error 162 ("No network" in ErrorDescriptions): the no-network dialog. */
    @Override
    public void showAccountError() {
        getDialogManager().showDialog(Dialogs.noNetworkDialog());
    }
}
