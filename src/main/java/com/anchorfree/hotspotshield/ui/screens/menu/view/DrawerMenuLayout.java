/*
 * Drawer menu view that shows the presenter's entries in a RecyclerView and routes taps to screens
 * on MainActivity. It reports each recognised tap to the tracker and then closes the home screen's
 * drawer. Construction builds the Dagger component and the adapter, and the presenter comes from
 * that component. Each attach to a window starts menu loading and listens for quit-dialog results.
 * A positive quit answer disconnects the VPN and finishes the activity.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.mvp.BaseRelativeLayout;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.home.view.HomeScreenFragment;
import com.anchorfree.hotspotshield.ui.screens.menu.di.DaggerMenuComponent;
import com.anchorfree.hotspotshield.ui.screens.menu.di.MenuComponent;
import com.anchorfree.hotspotshield.ui.screens.menu.presenter.MenuPresenter;
import com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.MenuAdapter;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.MenuListItem;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DrawerMenuLayout extends BaseRelativeLayout
        implements View.OnClickListener, MenuView {

    @BindView(R.id.drawer_menu) RecyclerView drawerMenu;
    @BindView(R.id.version_footer) View versionFooter;
    @BindView(R.id.version_text_view) TextView versionTextView;

    /**
     * Set in initViews; init dereferences it, so the presenter can only be created after initViews
     * has run.
     */
    private MenuComponent menuComponent;

    private MenuAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return init();
    }

    public DrawerMenuLayout(Context context) {
        super(context);
        initViews();
    }

    public DrawerMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DrawerMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawerMenuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Needs drawerMenu and versionTextView to be bound when it runs, since it dereferences both;
     * every constructor calls it after super returns.
     */
    private void initViews() {
        menuComponent = DaggerMenuComponent.builder()
                .appComponent(getAppComponent())
                .build();

        // The adapter receives this layout, which is the View.OnClickListener handled in onClick.
        adapter = new MenuAdapter(getContext(), this);
        drawerMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        drawerMenu.setAdapter(adapter);

        String version = "7.0.0 " + StringUtils.emptyString();
        versionTextView.setText(
                getContext().getString(R.string.screen_about_version, version)
        );
        versionFooter.setSoundEffectsEnabled(false);
    }

    @Override
    protected void setUp() {
        // Attaches the inflated fragment_menu views directly under this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_menu, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((MenuPresenter) presenter).loadMenu();
        addDisposable(getMainActivity().getDialogManager()
                .observeDialogResult("Quit_Dialog")
                .subscribe(this::onQuitDialogResult));
    }

    /** Quit turns the VPN off (an idle VPN refuses, which is fine) and then closes the app. */
    private void onQuitDialogResult(DialogResult result) {
        if (result.getButton() == DialogResult.DialogButton.POSITIVE) {
            // onErrorComplete turns any disconnect failure into completion, so finish still runs,
            // and observing on the main thread keeps finish on the UI thread. Non-positive answers
            // leave the app running.
            getAppComponent().getVpnController().disconnect("m_ui")
                    .onErrorComplete()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getActivity()::finish);
        }
    }

    /**
     * Fetches a new presenter from menuComponent on each call.
     */
    public MenuPresenter init() {
        return menuComponent.getPresenter();
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = getMainActivity();
        // Stays null for an id not matched below, which skips tracking but still closes the
        // drawer.
        ButtonClickEvent event = null;
        // Menu entries use their title string resource as view id.
        switch (v.getId()) {
            case R.string.menu_about:
                event = new ButtonClickEvent("menu_about");
                mainActivity.showAbout(getViewName());
                break;
            case R.string.menu_settings:
                event = new ButtonClickEvent("menu_settings");
                mainActivity.showDefaultScreen(getViewName());
                break;
            case R.string.menu_quit:
                event = new ButtonClickEvent("menu_quit");
                getMainActivity().getDialogManager().showDialog(Dialogs.quitDialog(getContext()));
                break;
            case R.string.menu_help:
                event = new ButtonClickEvent("menu_help");
                mainActivity.showHelpSections(getViewName());
                break;
            case R.string.menu_upgrade:
                event = new ButtonClickEvent("menu_upgrade");
                mainActivity.requestReEngagement(getViewName());
                break;
            case R.string.menu_invite:
                event = new ButtonClickEvent("menu_invite");
                mainActivity.showInviteFriend(getViewName());
                break;
            case R.string.menu_account:
                event = new ButtonClickEvent("menu_account");
                ((MenuPresenter) presenter).onAccountClicked();
                break;
            // Both header layouts share one handler; the presenter picks login or account based on
            // its anonymous flag.
            case R.id.menu_header_account:
            case R.id.menu_header_anonymous:
                event = new ButtonClickEvent("menu_header");
                ((MenuPresenter) presenter).onHeaderClicked();
                break;
        }
        if (event != null) {
            event.setCategory("main")
                    .setDetail("menu")
                    .setSource(getViewName());
            getTracker().trackEvent(event);
        }
        // Expects a HomeScreenFragment tagged HomeScreenFragment in the activity's support
        // fragment manager; if none is found, the closeDrawer call on null throws.
        HomeScreenFragment fragment =
                (HomeScreenFragment) Preconditions.requireNonNull(getActivity().getSupportFragmentManager())
                        .findFragmentByTag("HomeScreenFragment");
        fragment.closeDrawer();
    }

    @Override
    public void showMenu(List<MenuListItem> menu) {
        // Guards against a call before initViews has created the adapter.
        if (adapter != null) {
            adapter.setItems(menu);
        }
    }

    @Override
    public void trackView() {
        // Opens the login screen; MenuPresenter calls it for header taps while the user is
        // anonymous.
        getMainActivity().showLogin(getViewName());
    }

    @Override
    public String getViewName() {
        // Used as the source for every navigation call and tracked event from this view.
        return "DrawerMenuFragment";
    }

    @Override
    public void hideSignInPrompt() {
        // Opens the account screen; reached from the account entry and from header taps by
        // signed-in users.
        getMainActivity().showAccount(getViewName());
    }
}
