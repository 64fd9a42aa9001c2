/*
 * Shows VPN traffic for a time interval picked from three tabs: a line graph, a byte total and a
 * list of native ads. A Dagger component built in setupFragment supplies the presenter. Selecting
 * a tab logs a click event and asks the presenter for another interval. The presenter then calls
 * back with graph data, the total and ads, and can read the chosen interval through
 * getSelectedIntervalId. Tab position, interval id and event name are linked only by the two
 * position switches, so they must stay in step with the tab order in the layout.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.ads.natives.NativeAdAdapter;
import com.anchorfree.hotspotshield.ads.natives.NativeAdWrapper;
import com.anchorfree.hotspotshield.common.FileSize;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.DaggerUserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.di.UserToolsComponent;
import com.anchorfree.hotspotshield.ui.screens.usertools.presenter.VpnDataConsumptionPresenter;
import com.anchorfree.hotspotshield.ui.screens.usertools.widget.LineGraphView;
import com.google.android.material.tabs.TabLayout;

import hssb.android.free.app.R;

import java.util.List;

public class VpnDataConsumptionFragment extends BaseMvpFragment<VpnDataConsumptionView, VpnDataConsumptionPresenter>
        implements VpnDataConsumptionView {
    @BindView(R.id.line_graph_view)
    LineGraphView lineGraphView;
    @BindView(R.id.ad_recycler_view)
    RecyclerView adRecyclerView;
    @BindView(R.id.network_traffic_value_text_view)
    TextView networkTrafficTextView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private UserToolsComponent component;
    private NativeAdAdapter adapter;

    /**
     * Built once as a method reference, so every graph shares the same axis formatting.
     */
    private final LineGraphView.GraphData.ValueFormatter valueFormatter = this::formatTraffic;

    /**
     * Uses the options variant of FileSize with true, while showNetworkTraffic uses plain
     * fromBytes, so graph labels and the headline total can be formatted differently.
     */
    private String formatTraffic(long bytes) {
        FileSize fileSize = FileSize.fromBytesWithOptions(getContext(), bytes, true);
        return String.format("%s %s", fileSize.getNumber(), fileSize.getUnit());
    }

    /**
     * component is set only in setupFragment, so this must run after it or buildPresenter throws a
     * NullPointerException.
     */
    @Override
    public VpnDataConsumptionPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vpn_data_consumption, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists only from this point, so addNativeAd called before the view is
        // created hits a null adapter.
        adapter = new NativeAdAdapter(getContext(), "VpnDataConsumptionFragment");
        adRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adRecyclerView.setAdapter(adapter);

        // Only selection is acted on; unselect and reselect do nothing, so tapping the current tab
        // again neither logs an event nor reloads.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, position 1 gives the event name "btn_twenty_four_hours".
                ButtonClickEvent buttonClickEvent = new ButtonClickEvent("btn_" +
                        tabNameForPosition(tab.getPosition()), "VpnDataConsumptionFragment");
                buttonClickEvent.setDetail("widgets");
                getTracker().trackEvent(buttonClickEvent);
                // The click is logged before the interval changes; a position outside 0 to 2
                // throws from tabNameForPosition before either happens.
                getPresenter().changeInterval(intervalIdForPosition(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setupFragment() {
        // Builds the Dagger component from the app component; buildPresenter depends on it.
        this.component = DaggerUserToolsComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    public VpnDataConsumptionPresenter buildPresenter() {
        return component.toolsPresenter();
    }

    /**
     * If no tab is selected, TabLayout reports position -1 and intervalIdForPosition throws
     * IllegalArgumentException.
     */
    @Override
    public int getSelectedIntervalId() {
        return intervalIdForPosition(tabLayout.getSelectedTabPosition());
    }

    /**
     * Maps tab order to interval ids: 0 to one_hour, 1 to twenty_four_hours, 2 to one_week; any
     * other position throws.
     */
    private int intervalIdForPosition(int tabPosition) {
        switch (tabPosition) {
            case 0:
                return R.id.one_hour;
            case 1:
                return R.id.twenty_four_hours;
            case 2:
                return R.id.one_week;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same position order as intervalIdForPosition, returning the names used in click events.
     */
    private String tabNameForPosition(int tabPosition) {
        switch (tabPosition) {
            case 0:
                return "one_hour";
            case 1:
                return "twenty_four_hours";
            case 2:
                return "one_week";
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void showTrafficGraph(@NonNull String[] x, @NonNull List<Long> data) {
        // x holds the axis labels and data the byte values for a single series, drawn with the
        // line width and color taken from resources.
        LineGraphView.GraphData graphData = new LineGraphView.GraphData(x, valueFormatter);
        int color = ContextCompat.getColor(getContext(), R.color.vpn_data_consumption_color);
        graphData.addSeries(
                data,
                getResources().getDimension(R.dimen.vpn_data_consumption_graph_line_wight),
                color);

        // Replaces any earlier graph, so each interval change redraws from scratch.
        lineGraphView.setGraphData(graphData);
    }

    @Override
    public void showNetworkTraffic(long bytes) {
        // For example, a total in the megabyte range shows as the number and unit that FileSize
        // picks, joined by one space.
        FileSize fileSize = FileSize.fromBytes(getContext(), bytes);
        networkTrafficTextView
                .setText(String.format("%s %s", fileSize.getNumber(), fileSize.getUnit()));
    }

    @Override
    public void addNativeAd(@NonNull NativeAdWrapper nativeAdWrapper) {
        adapter.addNativeAdd(nativeAdWrapper);
    }

    /**
     * The same string tags the ad adapter and the click events.
     */
    @NonNull
    @Override
    public String getScreenName() {
        return "VpnDataConsumptionFragment";
    }
}
