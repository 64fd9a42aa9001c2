/*
 * Account screen fragment. It builds its DI component in setupFragment, takes its presenter from
 * that component, and implements AccountView so the presenter can paint account type, username,
 * device count, expiry and button state. Each click is first tracked as a ButtonClickEvent. It
 * then goes either to the presenter (restore, sign-out) or to the main activity for navigation
 * (redeem, sign-in, upgrade, back). Progress goes through the main activity and error messages
 * through the dialog presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.account.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.account.di.AccountComponent;
import com.anchorfree.hotspotshield.ui.screens.account.di.DaggerAccountComponent;
import com.anchorfree.hotspotshield.ui.screens.account.presenter.AccountPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.text.DateFormat;

public class AccountFragment extends BaseMvpFragment implements AccountView {

    @BindView(R.id.account_toolbar)
    Toolbar toolbar;
    @BindView(R.id.account_text_type)
    TextView accountType;
    @BindView(R.id.account_text_username)
    TextView username;
    @BindView(R.id.account_text_devices)
    TextView devices;
    @BindView(R.id.account_text_valid)
    TextView validTo;
    @BindView(R.id.account_text_license)
    TextView license;
    @BindView(R.id.account_cta_username)
    TextView usernameBtn;
    @BindView(R.id.account_cta_type)
    TextView upgradeBtn;
    @BindView(R.id.account_cta_valid)
    View restoreBtn;

    private AccountComponent component;

    @Override
    protected void setupFragment() {
        // providePresenter dereferences component, so this must have run before the presenter is
        // requested.
        component = DaggerAccountComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public String getScreenName() {
        return "AccountFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context appCompatActivity = getContext();
        // Requires an attached Context, which the drawable lookup and the toolbar colour below
        // both use.
        Preconditions.checkNotNull(appCompatActivity);

        Drawable starIcon = AppCompatResources.getDrawable(appCompatActivity, R.drawable.ic_upgrade_star);
        // Puts the star icon on the left of the upgrade text at its intrinsic size.
        upgradeBtn.setCompoundDrawablesWithIntrinsicBounds(starIcon, null, null, null);

        setupToolbar();

        ((AccountPresenter) presenter).clearDisposables();
    }

    public AccountPresenter providePresenter() {
        return component.getPresenter();
    }

    private void setupToolbar() {
        Context appCompatActivity = getContext();
        Preconditions.checkNotNull(appCompatActivity);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.menu_account);
        toolbar.setTitleTextColor(ContextCompat.getColor(appCompatActivity, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * The back arrow hides the keyboard first, then acts like the system back button.
     */
    private void onNavigationClick(View v) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.account_cta_license)
    public void redeemLicense() {
        getTracker().trackEvent(new ButtonClickEvent("btn_redeem", getScreenName()));
        getMainActivity().openRedeem(getScreenName());
    }

    /**
     * On a restore click the presenter shows progress, then a toast for success or failure.
     */
    @OnClick(R.id.account_cta_valid)
    public void restorePurchase() {
        getTracker().trackEvent(new ButtonClickEvent("btn_restore", getScreenName()));
        ((AccountPresenter) presenter).restorePurchases();
    }

    /**
     * Reached only through the listener set by showSignOutButton, not through a ViewBinding click
     * handler.
     */
    private void signOut() {
        getTracker().trackEvent(new ButtonClickEvent("btn_sign_out", getScreenName()));
        ((AccountPresenter) presenter).signOut();
    }

    private void signIn() {
        getTracker().trackEvent(new ButtonClickEvent("btn_sign_in", getScreenName()));
        getMainActivity().openSignIn(getScreenName());
    }

    @OnClick(R.id.account_cta_type)
    public void upgradeToElite() {
        getTracker().trackEvent(new ButtonClickEvent("btn_upgrade", getScreenName()));
        getMainActivity().openUpgrade(getScreenName());
    }

    @Override
    public void emitLifecycle(int lifecycle) {
        accountType.setText(lifecycle);
    }

    @Override
    public void setUsername(String username) {
        // A null or empty name, which anonymous users always get, shows the not-available text
        // instead.
        this.username.setText(StringUtils.isEmpty(username) ? getString(R.string.screen_account_text_na) : username);
    }

    @Override
    public void showSignOutButton() {
        usernameBtn.setText(R.string.screen_account_cta_sign_out);
        // Replaces any earlier listener, so the last call of showSignOutButton or showSignInButton
        // decides what this one button does.
        usernameBtn.setOnClickListener(v -> signOut());
    }

    @Override
    public void showSignInButton() {
        usernameBtn.setText(R.string.screen_login_cta_sign_in);
        usernameBtn.setOnClickListener(v -> signIn());
    }

    @Override
    public void setDevices(int used, int max) {
        // Fills the devices format string with used, then max; for example, 2 and 5 describe two
        // of five devices in use.
        this.devices.setText(getString(R.string.screen_account_text_devices, used, max));
    }

    @Override
    public void setValidTo(long elite) {
        this.validTo.setText(formatValidTo(elite));
    }

    @Override
    public void setUpgradeVisible(boolean upgradeVisible) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        this.upgradeBtn.setVisibility(upgradeVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRestoreVisible(boolean restoreVisible) {
        this.restoreBtn.setVisibility(restoreVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        getMainActivity().showProgress();
    }

    @Override
    public void hideProgress() {
        getMainActivity().hideProgress();
    }

    @Override
    public void showRestoreSuccess() {
        Toast.makeText(getContext(), getString(R.string.screen_account_cta_redeem_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishScreen() {
        // Leaves the screen by sending a back press to the main activity; the presenter calls this
        // after a successful status refresh on sign-out.
        getMainActivity().onBackPressed();
    }

    @Override
    public void showRedeemError(String message) {
        String showMessage = StringUtils.isEmpty(message)
                ? getString(R.string.screen_account_cta_redeem_error) : message;
        Toast.makeText(getContext(), showMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorRes(int redeemErrorRes) {
        // The resource id is turned into text and shown through the same error dialog as
        // showSnackbar.
        showSnackbar(getString(redeemErrorRes));
    }

    @Override
    public void showSnackbar(String message) {
        // Shows the message as an error dialog through the dialog presenter, not as a Snackbar.
        getDialogPresenter().show(Dialogs.errorDialog(message));
    }

    private String formatValidTo(long elite) {
        // A positive value is treated as milliseconds since the epoch and formatted in the default
        // locale's default date style. Zero or a negative value shows the fallback valid-to text.
        return elite > 0 ? DateFormat.getDateInstance().format(elite) : getString(R.string.screen_account_text_valid);
    }
}
