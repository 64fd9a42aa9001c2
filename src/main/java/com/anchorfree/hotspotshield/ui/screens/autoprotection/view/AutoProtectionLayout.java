/*
 * Shows the auto-protection screen: a grid of selected apps under a full-width help header and an
 * add-app cell. Every constructor builds the component and adapter, and on attach the grid is
 * sized to the screen and the presenter is asked to load apps. The presenter then drives the
 * screen through the AutoProtectionView callbacks. Clicks coming back from the adapter go to the
 * presenter or the dialog router and are reported to the tracker.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.DimensionUtils;
import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.mvp.BaseFrameLayout;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListItemListener;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.di.AutoProtectionComponent;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.di.DaggerAutoProtectionComponent;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter.AutoProtectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.view.adapter.AutoProtectionAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class AutoProtectionLayout extends BaseFrameLayout
        implements AppListItemListener, HelpClickListener, AutoProtectionView {

    /**
     * Assigned by the generated binding class, so these fields cannot be private; they are null
     * until binding runs and again after unbind.
     */
    @BindView(R.id.selected_apps_list)
    RecyclerView selectedAppsRecyclerView;
    @BindView(R.id.selected_apps_list_progress)
    ProgressBar progressBar;

    /**
     * Built in every constructor; the presenter returned by init and the Picasso instance given to
     * the adapter both come from it.
     */
    private AutoProtectionComponent component;
    private AutoProtectionAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return init();
    }

    public AutoProtectionLayout(Context context) {
        super(context);
        initDependencies();
    }

    public AutoProtectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public AutoProtectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoProtectionLayout(Context context,
                                AttributeSet attrs,
                                int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDependencies();
    }

    /**
     * Called from every constructor so the component and adapter exist before other methods read
     * them; the layout serves as both the item listener and the help listener.
     */
    private void initDependencies() {
        component = DaggerAutoProtectionComponent.builder()
                .appComponent(getAppComponent())
                .build();

        adapter = new AutoProtectionAdapter(getContext(), component.picasso(), this, this);
    }

    @Override
    protected void setUp() {
        LayoutInflater.from(getContext()).inflate(R.layout.selected_app_list_fragment, this, true);
    }

    public AutoProtectionPresenter init() {
        return component.presenter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Columns are recomputed on each attach from the current screen width, so the grid follows
        // width changes between attachments.
        final int columns = getMaxColumns();
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header row spans the full width
                return position == 0 ? columns : 1;
            }
        });
        ViewCompat.setNestedScrollingEnabled(selectedAppsRecyclerView, false);
        selectedAppsRecyclerView.setLayoutManager(layoutManager);
        // The adapter is set before the load request below, so items delivered through showApps
        // reach a list that already shows this adapter.
        selectedAppsRecyclerView.setAdapter(adapter);
        ((AutoProtectionPresenter) presenter).loadSelectedApps();
    }

    @Override
    public void onAppItemClicked(AppListItem appItem) {
        ((AutoProtectionPresenter) presenter).onAppSelected(appItem);

        // The presenter is notified first, and the event is then tagged by package: an empty
        // package, as carried by the adapter's add-app cell, records add_apps, and anything else
        // records open_app with the package id.
        final ButtonClickEvent event = new ButtonClickEvent("btn_auto_protection_app")
                .setCategory("AutoProtectionFragment");

        final String packageName = appItem.getAppPackage();
        if (StringUtils.isEmpty(packageName)) {
            event.setDetail("add_apps");
        } else {
            event.setDetail("open_app").setPackageId(packageName);
        }

        getTracker().trackEvent(event);
    }

    @Override
    public void showLoading() {
        selectedAppsRecyclerView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
        selectedAppsRecyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void showApps(List<AppListItem> items) {
        // The adapter puts the header and the add-app cell before these items, so an empty list
        // still shows two cells.
        adapter.setItems(items);
    }

    @Override
    public void openAppList() {
        getMainActivity().showAppListScreen("AutoProtectionFragment");
    }

    @Override
    public void showMessage(String message) {
        IntentUtils.launchApp("AutoProtectionFragment", getContext(), message);
    }

    private int getMaxColumns() {
        // Columns are how many item widths fit across the screen, truncated: for a 1080 px screen
        // and a 250 px item, 1080 / 250 = 4.32 gives 4.
        final float dimension = getContext().getResources().getDimension(R.dimen.selected_app_item_size);
        if (dimension > 0) {
            return (int) (DimensionUtils.getScreenWidth("AutoProtectionFragment", getContext()) / dimension);
        } else {
            // Fall back to four columns when the item size is unknown
            return 4;
        }
    }

    @Override
    public void onHelpClicked() {
        // Shows the auto-protection help dialog, then records a help button event under the same
        // category as the other events here.
        getMainActivity().getDialogRouter()
                .showDialog(Dialogs.autoProtectionDialog());

        final ButtonClickEvent event = new ButtonClickEvent("btn_auto_protection_help")
                .setCategory("AutoProtectionFragment");
        getTracker().trackEvent(event);
    }

    @Override
    public String getViewName() {
        return "AutoProtectionFragment";
    }
}
