/*
 * Shows the selected server location as a tinted map and a text label, and turns taps into dialogs
 * or navigation. The presenter, taken from the component built in initComponent, drives the view
 * through setMapBackground, showLocation and the two dialog methods. A tap on the location label
 * goes straight to the router, which opens the location list, while a tap on the info label goes
 * back to the presenter. The map ImageView stacks two layers built from ServerLocationMapSource
 * objects: a background tinted with the plain map color and an image tinted with the selected
 * color read in onViewCreated.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.d;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.DialogHelper;
import com.anchorfree.hotspotshield.common.base.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent2;
import com.anchorfree.hotspotshield.ui.drawable.TintedDrawable;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.di.ServerLocationComponent;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.di.ServerLocationComponentBuilder;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter.ServerLocationPresenter;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.ServerLocationMapSource;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.Locale;

public class ServerLocationFragment extends BaseMvpFragment implements ServerLocationView {

    @BindView(R.id.map_image_view)
    ImageView mapImageView;

    @BindView(R.id.server_location_label)
    TextView serverLocationLabel;

    private ServerLocationComponent component;

    /**
     * Tint for the selected-location layer. It is read from resources in onViewCreated and stays 0
     * until then, so showLocation is meant to run only after the view exists.
     */
    private int selectedColor;

    /**
     * Delegates to providePresenter, so initComponent must already have set component; otherwise
     * this call throws a NullPointerException.
     */
    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedColor = ResourcesCompat.getColor(getResources(), R.color.server_location_map_selected_color, getContext().getTheme());

        mapImageView.setAdjustViewBounds(true);
        // FIT_XY stretches the image layer over the whole view, so it lines up with the background
        // drawable, which also fills the view bounds.
        mapImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Records a tracking event that names this screen, then asks the router to open the location
     * list with this screen's name as the source.
     */
    @OnClick
    public void onSelectLocationClicked() {
        getTracker().track(new TrackingEvent2("btn_open_server_location", "ServerLocationFragment"));
        getRouter().openServerLocations(getScreenName());
    }

    /**
     * Casting the shared presenter field to ServerLocationPresenter holds because createPresenter
     * supplies one from the component.
     */
    @OnClick
    public void onServerLocationInfoLabelClicked() {
        ((ServerLocationPresenter) presenter).onLocationInfoClicked();
    }

    @Override
    public void showLocationInfoDialog() {
        final Context context = getContext();
        final FragmentManager fm = getFragmentManager();
        // Showing the dialog fragment needs a manager, so a detached fragment fails here with a
        // clear message instead of failing later inside show.
        if (fm == null) {
            throw new NullPointerException("FragmentManager is NULL");
        }

        View content = DialogHelper.createDialogView(context,
                R.string.screen_server_location_dialog_title,
                R.string.screen_server_location_dialog_text,
                R.string.screen_server_location_dialog_got_it, 0);
        final d dialog = DialogHelper.createDialog(context, content);
        // The positive button only closes the dialog.
        content.findViewById(R.id.dialog_cta_positive).setOnClickListener(v -> dialog.dismiss());
        DialogHelper.createDialogFragment(dialog).show(fm, "Server_Location_Info_Dialog");
    }

    @Override
    public void showUpgradeDialog() {
        final Context context = getContext();
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            throw new NullPointerException("FragmentManager is null");
        }

        View content = DialogHelper.createDialogView(context,
                R.string.screen_server_location_dialog_title,
                R.string.screen_server_location_dialog_text,
                R.string.screen_server_location_dialog_upgrade, 0);
        final d dialog = DialogHelper.createDialog(context, content);
        // Closes the dialog first, then opens the upgrade screen with this screen's name as the
        // source.
        content.findViewById(R.id.dialog_cta_positive).setOnClickListener(v -> {
            dialog.dismiss();
            getRouter().openUpgrade(getScreenName());
        });

        DialogHelper.createDialogFragment(dialog).show(fm, "Server_Location_Upgrade_Dialog");
    }

    /**
     * Builds this screen's component from the application-wide component; createPresenter, through
     * providePresenter, reads the result.
     */
    @Override
    protected void initComponent() {
        component = ServerLocationComponentBuilder.builder()
                .appComponent(HssApp.get(getContext()).getAppComponent())
                .build();
    }

    @Override
    public String getScreenName() {
        return "ServerLocationFragment";
    }

    public ServerLocationPresenter providePresenter() {
        return component.presenter();
    }

    @Override
    public void setMapBackground(ServerLocationMapSource drawableSource) {
        int color = ResourcesCompat.getColor(getResources(), R.color.server_location_map_color, getContext().getTheme());
        TintedDrawable drawable = new TintedDrawable(getContext(), drawableSource);
        // SRC_IN keeps the drawable's alpha but replaces its colors with the filter color, so the
        // whole map shape is painted in one flat map color.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mapImageView.setBackground(drawable);
    }

    @Override
    public void showLocation(String locationCode, ServerLocationMapSource source) {
        // The code "optimal" gets a localized default label. Any other code is read as a country
        // code, so "DE" shows as the country's display name in the device language, for example
        // "Germany" in English.
        String locationName = "optimal".equals(locationCode)
                ? getString(R.string.screen_server_location_default_location)
                : new Locale("", locationCode).getDisplayCountry();

        // Uses the same tinting as the background but with selectedColor, and is set as the image
        // layer drawn over the background.
        TintedDrawable drawable = new TintedDrawable(getContext(), source);
        drawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        mapImageView.setImageDrawable(drawable);

        serverLocationLabel.setText(locationName);
    }

}
