/*
 * Shows the navigation drawer menu. onCreate builds the MenuAdapter with this fragment as its
 * click listener, and onViewCreated attaches it to the RecyclerView, fills the version footer and
 * asks the presenter to load the menu. The presenter answers through the MenuView callbacks
 * showMenuItems, openAccountScreen, openPurchaseScreen and closeMenu. Taps arrive in onClick,
 * which sends each entry either to a MainActivity screen or to the presenter, records a tracking
 * event for it and tells the activity the item was handled. The presenter comes from a Dagger
 * MenuComponent, so initComponent must run before createPresenter.
 */
package com.anchorfree.hotspotshield.ui.screens.menu.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.base.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.VpnPermissionHelper;
import com.anchorfree.hotspotshield.tracking.event.TrackingEvent2;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.menu.di.DaggerMenuComponent;
import com.anchorfree.hotspotshield.ui.screens.menu.di.MenuComponent;
import com.anchorfree.hotspotshield.ui.screens.menu.presenter.MenuPresenter;
import com.anchorfree.hotspotshield.ui.screens.menu.view.model.MenuItem;
import com.anchorfree.hotspotshield.ui.screens.menu.view.adapter.MenuAdapter;

import hssb.android.free.app.R;

import java.util.List;

public class DrawerMenuFragment extends BaseMvpFragment<MenuView, MenuPresenter> implements View.OnClickListener, MenuView {

    @BindView(R.id.drawer_menu)
    RecyclerView drawerMenu;
    @BindView(R.id.footer_version)
    TextView footerVersion;

    private MenuAdapter menuAdapter;
    /**
     * Set only in initComponent; getMenuPresenter reads the presenter from it, so it must be built
     * first.
     */
    private MenuComponent menuComponent;

    @Override
    public MenuPresenter createPresenter() {
        return getMenuPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log2.trace("DrawerMenuFragment");
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // getContext is null when the fragment is not attached; then no adapter is made, the list
        // gets none, and showMenuItems drops any items it receives.
        if (context != null) {
            menuAdapter = new MenuAdapter(context, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log2.trace("DrawerMenuFragment");
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    protected void initComponent() {
        menuComponent = DaggerMenuComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    public MenuPresenter getMenuPresenter() {
        return menuComponent.getPresenter();
    }

    @Override
    public String getScreenName() {
        return "DrawerMenuFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log2.trace("DrawerMenuFragment");
        super.onViewCreated(view, savedInstanceState);
        drawerMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set before loadMenu below so items delivered by the presenter land in this adapter.
        drawerMenu.setAdapter(menuAdapter);
        // The footer shows a fixed prefix, then one space, then the value from
        // StringUtils.getAppVersion.
        String appVersion = String.format("5.9.0 %s", StringUtils.getAppVersion());
        footerVersion.setText(appVersion);
        presenter.loadMenu();
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = getMainActivity();
        // Stays null for ids that match no case, so the default branch records no event.
        TrackingEvent2 trackingEvent2 = null;
        FragmentManager fragmentManager = getFragmentManager();

        // Menu entries are identified by their title string resource
        switch (v.getId()) {
            // Both header variants share one tracking name and pass the click to the presenter
            // instead of opening a screen here.
            case R.id.menu_header_account:
            case R.id.menu_header_anonymous:
                trackingEvent2 = new TrackingEvent2("menu_header");
                presenter.onHeaderClicked();
                break;
            case R.string.menu_upgrade:
                trackingEvent2 = new TrackingEvent2("menu_upgrade");
                mainActivity.openUpgradeScreen("DrawerMenuFragment");
                break;
            case R.string.menu_about:
                trackingEvent2 = new TrackingEvent2("menu_about");
                mainActivity.openAboutScreen("DrawerMenuFragment");
                break;
            case R.string.menu_rate:
                trackingEvent2 = new TrackingEvent2("menu_rate");
                mainActivity.openRateScreen("DrawerMenuFragment");
                break;
            case R.string.menu_settings:
                trackingEvent2 = new TrackingEvent2("menu_settings");
                mainActivity.openSettingsScreen("DrawerMenuFragment");
                break;
            // Unlike the screen entries above, account goes to the presenter rather than being
            // opened directly.
            case R.string.menu_account:
                trackingEvent2 = new TrackingEvent2("menu_account");
                presenter.onAccountClicked();
                break;
            case R.string.menu_help:
                trackingEvent2 = new TrackingEvent2("menu_help");
                mainActivity.openHelpScreen("DrawerMenuFragment");
                break;
            case R.string.menu_quit:
                trackingEvent2 = new TrackingEvent2("menu_quit");
                // Quit first asks for the VPN permission; the allowed result reaches
                // presenter.onQuitConfirmed, and an error is only logged. Without a
                // FragmentManager nothing is requested, but the event is still tracked.
                if (fragmentManager != null) {
                    VpnPermissionHelper.requestPermission(mainActivity, fragmentManager)
                            .subscribe(allowed -> presenter.onQuitConfirmed(allowed), throwable -> Log2.error("DrawerMenuFragment", throwable.getMessage(), throwable));
                }
                break;
            default:
                break;
        }
        // Every tracked menu click shares section main, element menu and this screen name; only
        // the event name differs.
        if (trackingEvent2 != null) {
            trackingEvent2.setSection("main")
                    .setElement("menu")
                    .setScreen("DrawerMenuFragment");
            getTracker().track(trackingEvent2);
        }
        // Runs after every click, including ids that matched no case.
        mainActivity.onMenuItemHandled();
    }

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {
        // Covers the case where onCreate had no context and built no adapter.
        if (menuAdapter != null) {
            menuAdapter.setItems(menuItems);
        }
    }

    @Override
    public void openAccountScreen() {
        getMainActivity().openAccountScreen("DrawerMenuFragment");
    }

    @Override
    public void openPurchaseScreen() {
        getMainActivity().openPurchaseScreen("DrawerMenuFragment");
    }

    @Override
    public void closeMenu() {
        getMainActivity().closeDrawer();
    }
}
