/*
 * Shows a list of apps with their battery use, a battery percentage widget and an "apps done out
 * of total" summary, all driven by a presenter through the BatteryConsumptionView callbacks.
 * setupFragment builds the component, createPresenter and onViewCreated both read it, so it has to
 * be set before either runs. onViewCreated creates the list adapter, and each list callback is
 * skipped until that has happened. Native ads reach the screen only after showLoading has created
 * their adapter.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.ads.natives.NativeAdAdapter;
import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.common.SchedulerExecutor;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.ui.adapter.DiffListAdapter;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.DaggerUserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.UserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.BatteryConsumptionPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.items.AppItem;
import com.anchorfree.hotspotshield.ui.screens.usertools.view.viewholder.BatteryConsumptionItemViewHolder;
import com.anchorfree.hotspotshield.ui.screens.usertools.widget.BatteryWidget;
import com.itemanimations.animators.ListItemAnimator;

import hssb.android.free.app.R;

import java.util.List;

public class BatteryConsumptionFragment extends BaseMvpFragment<BatteryConsumptionView, BatteryConsumptionPresenter>
        implements BatteryConsumptionView {

    @BindView(R.id.root_view) ViewGroup rootView;
    @BindView(R.id.battery_consumption_list) RecyclerView batteryConsumptionItemsList;
    @BindView(R.id.number_of_apps_text_view) TextView numberOfAppsTextView;
    @BindView(R.id.list_header) View listHeader;
    @BindView(R.id.battery_widget) BatteryWidget batteryWidget;
    @BindView(R.id.load_indicator) ProgressBar loadIndicator;
    @BindView(R.id.header_background_view) View headerBackgroundView;
    @BindView(R.id.widget_result_image_view) ImageView widgetResultImageView;
    @BindView(R.id.result_title_text_view) TextView resultTitleTextView;
    @BindView(R.id.battery_optimizing_header_group) Group optimizingHeaderGroup;
    @BindView(R.id.result_header_group) Group resultHeaderGroup;

    /**
     * Built in setupFragment and read by onViewCreated, createViewHolder and createPresenter; any
     * of those would throw a NullPointerException if it ran first.
     */
    private UserToolsComponent component;
    /**
     * Null until onViewCreated, so the show* list callbacks check it and do nothing before the
     * view exists.
     */
    private DiffListAdapter<AppItem> statsAdapter;
    /**
     * Created only in showLoading; addNativeAd drops any ad that arrives before that call.
     */
    private NativeAdAdapter nativeAdAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot as false because the fragment framework attaches the returned view
        // to the container itself.
        return inflater.inflate(R.layout.fragment_battery_consumption, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        // The view holder factory sends every type to createViewHolder, and the executor wraps the
        // component's IO scheduler.
        statsAdapter = new DiffListAdapter<>(
                (parent, viewType, clickListener) -> createViewHolder(parent, viewType, clickListener),
                null,
                new SchedulerExecutor(component.schedulers().getIoScheduler())
        );
        // Turns off scrolling in both directions, so the RecyclerView never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        batteryConsumptionItemsList.setLayoutManager(layoutManager);
        batteryConsumptionItemsList.setAdapter(statsAdapter);

        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.list_item_separator_simple);
        // shouldDecorate returns true for every position, so each item gets the simple separator
        // drawable.
        batteryConsumptionItemsList.addItemDecoration(new DividerItemDecoration(drawable, BatteryConsumptionFragment::shouldDecorate));
        batteryConsumptionItemsList.setItemAnimator(new ListItemAnimator());

        // The completed-result title and check icon are set once here, whichever header group is
        // visible at the time.
        resultTitleTextView.setText(R.string.battery_widget_completed);
        widgetResultImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_check_blue_24dp));
    }

    private static boolean shouldDecorate(int position) {
        return true;
    }

    private DiffListAdapter.ItemViewHolder createViewHolder(ViewGroup parent,
                                                            int viewType,
                                                            DiffListAdapter.ViewHolderClickListener clickListener) {

        // Only one row type exists. Any other view type throws, and the message names its resource
        // to help find the bad id.
        if (viewType != R.id.battery_consumption_list_item_type_id) {
            throw new IllegalArgumentException("Unknown type:" + getContext().getResources().getResourceName(viewType));
        }

        // Inflated without attaching, as RecyclerView requires. The holder gets the component's
        // image loader for app icons.
        View itemView = getLayoutInflater().inflate(R.layout.row_item_battey_consumption, parent, false);
        return new BatteryConsumptionItemViewHolder(
                itemView, clickListener, component.picasso());
    }

    @Override
    protected void setupFragment() {
        // Wires the screen's component onto the app-wide component. Everything else in this
        // fragment that uses the component depends on this call.
        component = DaggerUserToolsComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    @Override
    public BatteryConsumptionPresenter createPresenter() {
        return component.screenPresenter();
    }

    @Override
    public String getScreenName() {
        return "BatteryConsumptionFragment";
    }

    @Override
    public void showAppItems(List<AppItem> appItems) {
        if (statsAdapter != null) {
            // Replaces the whole list contents with the given items.
            statsAdapter.submitList(appItems);
        }
    }

    @Override
    public void showAppItem(AppItem appItem) {
        if (statsAdapter != null) {
            // Takes the given item out of the list instead of adding it.
            statsAdapter.removeItem(appItem);
        }
    }

    @Override
    public void showAppItemPair(AppItem oldAppItem, AppItem newAppItem) {
        if (statsAdapter != null) {
            // Swaps oldAppItem for newAppItem in place, so the row changes without the full list
            // being resubmitted.
            statsAdapter.replaceItem(oldAppItem, newAppItem);
        }
    }

    @Override
    public void showSummary(int totalApps, int apps) {
        // apps is passed as the first format argument and totalApps as the second, so their order
        // in the text follows R.string.number_of_format.
        numberOfAppsTextView.setText(getContext().getString(R.string.number_of_format, apps, totalApps));
    }

    @Override
    public void setProgress(float percentage) {
        // Rounds to the nearest whole percent: 42.4 gives 42 and 42.5 gives 43.
        batteryWidget.setBatteryPercentage(Math.round(percentage));
    }

    @Override
    public void showEmptyState() {
        // Only hides the progress indicator; the list and headers stay as they are.
        loadIndicator.setVisibility(View.GONE);
    }

    @Override
    public void addNativeAd(NativeAdWrapper nativeAdWrapper) {
        if (nativeAdAdapter != null)
            nativeAdAdapter.addNativeAdd(nativeAdWrapper);
    }

    @Override
    public void showLoading() {
        // Each call makes a fresh adapter, so ads added to an earlier one are no longer reachable
        // from here.
        nativeAdAdapter = new NativeAdAdapter(getContext(), getScreenName());
    }

    @Override
    public void showError() {
        // getFragmentManager returns null when the fragment is not attached. In that case this
        // throws; otherwise it pops the back stack to leave the screen on error.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            throw new IllegalStateException("FragmentManager is null");
        }
        fragmentManager.popBackStack();
    }
}
