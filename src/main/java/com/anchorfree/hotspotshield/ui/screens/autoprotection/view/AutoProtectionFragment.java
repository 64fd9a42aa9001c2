/*
 * Shows the apps chosen for auto protection as a grid and forwards user actions to
 * AutoProtectionPresenter. injectDependencies builds the component, and both createPresenter and
 * onCreate read the presenter and the icon loader from it. onViewCreated sets up the grid and then
 * asks the presenter to load the apps. The presenter answers through the view methods:
 * showProgress and showContent swap the spinner and the list, showSelectedApps fills the adapter,
 * and navigateToAppList, showMessage and showHelpDialog act on the host screen. onAppSelected
 * reports a chosen item to the presenter and to the tracker.
 */
package com.anchorfree.hotspotshield.ui.screens.autoprotection.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.d;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.DialogHelper;
import com.anchorfree.hotspotshield.common.ScreenUtils;
import com.anchorfree.hotspotshield.common.StoreUtils;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.base.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent2;
import com.anchorfree.hotspotshield.ui.screens.applist.view.AppListView;
import com.anchorfree.hotspotshield.ui.screens.applist.view.model.AppListItem;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.di.AutoProtectionComponent;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.di.AutoProtectionComponentBuilder;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.presenter.AutoProtectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.autoprotection.view.adapter.SelectedAppsAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class AutoProtectionFragment extends BaseMvpFragment implements
    AppListView,
    AutoProtectionView,
    SelectedAppsView {

    /**
     * Set in injectDependencies and dereferenced in providePresenter and onCreate, so it must
     * exist before either of those runs.
     */
    private AutoProtectionComponent component;

    /**
     * Created once in onCreate and attached again each time the view is created; showSelectedApps
     * passes it new items.
     */
    private SelectedAppsAdapter adapter;

    @BindView(R.id.selected_apps_list_progress)
    ProgressBar progressBar;

    @BindView(R.id.selected_apps_list)
    RecyclerView selectedAppsRecyclerView;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void injectDependencies() {
        component = AutoProtectionComponentBuilder.builder()
            .appComponent(getAppComponent())
            .build();
    }

    @Override
    public String getScreenName() {
        return "AutoProtectionFragment";
    }

    public AutoProtectionPresenter providePresenter() {
        return component.presenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing context fails fast here rather than leaving the adapter unbuilt.
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("Context is NULL");
        }
        adapter = new SelectedAppsAdapter(context, component.appIconLoader(), this, this);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.selected_app_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The column count is worked out first because both the layout manager and the span lookup
        // below read it.
        int columns = calculateColumnCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns);
        // The first item spans the whole row, the others take one column each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 5 columns, position 0 gets span 5 and fills its row, so the next items
                // start on the row below.
                return position == 0 ? columns : 1;
            }
        });
        ViewCompat.c(selectedAppsRecyclerView, false);

        selectedAppsRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is attached before loading is requested, so items that arrive through
        // showSelectedApps land in a list that is already on screen.
        selectedAppsRecyclerView.setAdapter(adapter);

        ((AutoProtectionPresenter) presenter).loadSelectedApps();
    }

    @Override
    public void onAppSelected(AppListItem appListItem) {
        ((AutoProtectionPresenter) presenter).onAppSelected(appListItem);

        TrackingEvent2 event = new TrackingEvent2("btn_auto_protection_app")
            .setSource(getScreenName());
        String packageName = appListItem.getPackageName();
        // An item with an empty package name is tracked as add_apps; any other item is tracked as
        // open_app, with its package name as the details.
        if (StringUtils.isEmpty(packageName)) {
            event.setAction("add_apps");
        } else {
            event.setAction("open_app")
                .setDetails(packageName);
        }

        getTracker().track(event);
    }

    @Override
    public void showProgress() {
        // showProgress and showContent each hide one of the list and the spinner while showing the
        // other, so after either call only one of them is visible.
        selectedAppsRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        selectedAppsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectedApps(List<AppListItem> apps) {
        adapter.setItems(apps);
    }

    @Override
    public void navigateToAppList() {
        getHostActivity().openAppList(getScreenName());
    }

    @Override
    public void showMessage(String message) {
        // The screen name, the context and the presenter's message all go to StoreUtils.open; a
        // fragment without a context throws instead.
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("Context is NULL");
        }
        StoreUtils.open(getScreenName(), context, message);
    }

    /**
     * Divides the screen width by the item size and truncates. For example, a width of 1080 with
     * an item size of 200 gives 5.4, which becomes 5 columns. Falls back to 4 when there is no
     * context or when the item size is zero or negative.
     */
    private int calculateColumnCount() {
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            float itemSize = resources.getDimension(R.dimen.selected_app_item_size);
            if (itemSize > 0) {
                float screenWidth = ScreenUtils.getScreenWidth(getScreenName(), getHostActivity());
                return (int) (screenWidth / itemSize);
            }
        }
        return 4;
    }

    @Override
    public void showHelpDialog() {
        final Context context = getContext();
        final FragmentManager fragmentManager = getFragmentManager();
        // The dialog needs both the context and the fragment manager, so if either one is missing
        // the method throws.
        if (context == null || fragmentManager == null) {
            throw new NullPointerException(context == null ? "Context" : "FragmentManager is null");
        }
        final View dialogView = DialogHelper.createDialogView(context, R.string.auto_protection_header,
            R.string.auto_protection_text, R.string.screen_app_access_got_it, 0);
        final d dialog = DialogHelper.createDialog(context, dialogView);
        // Only the positive button is wired, and all it does is close the dialog.
        dialogView.findViewById(R.id.dialog_cta_positive).setOnClickListener(v -> dialog.dismiss());
        // The result of wrapInFragment is shown through the fragment manager under the tag
        // Auto_Protection_Dialog, and the help tap is tracked right after.
        DialogHelper.wrapInFragment(dialog).show(fragmentManager, "Auto_Protection_Dialog");

        TrackingEvent2 event = new TrackingEvent2("btn_auto_protection_help")
            .setSource(getScreenName());
        getTracker().track(event);
    }
}
