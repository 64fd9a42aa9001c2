/*
 * Renders the server location card: a dot map image, a label with the selected country name, and
 * an info label. It builds its own ServerLocationComponent from the app's AppComponent during
 * construction and gets its presenter from it. That presenter then calls back renderMap,
 * renderCountryGrid, init and trackView. The full map is painted as the tinted background of the
 * ImageView and the selected country as its tinted foreground drawable, so the country dots sit
 * over the map. Clicks are tracked and routed to the main activity, and upgrade dialog results are
 * observed while the view is attached.
 */
package com.anchorfree.hotspotshield.ui.screens.serverlocation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.Dialogs;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseRelativeLayout;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.drawable.DotMapDrawable;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogResult;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.di.ServerLocationComponent;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.di.ServerLocationComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.presenter.ServerLocationPresenter;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.CountryGrid;
import com.anchorfree.hotspotshield.ui.screens.serverlocation.view.map.GridCell;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.Collections;
import java.util.Locale;

public class ServerLocationLayout extends BaseRelativeLayout implements ServerLocationView {
  @BindView(R.id.map_image_view)
  ImageView mapImageView;

  @BindView(R.id.server_location_label)
  TextView serverLocationLabel;
  @BindView(R.id.server_location_info_label)
  TextView serverLocationInfoTextView;

  private int selectedColor;

  /**
   * Shared by every instance. Fade and bounds change run together for 150 ms whenever showMap or
   * hideMap toggles the map.
   */
  private static final Transition mapTransition = new TransitionSet().addTransition(new Fade()).addTransition(new ChangeBounds())
      .setOrdering(TransitionSet.ORDERING_TOGETHER).setDuration(150L);

  private ServerLocationComponent component;

  @Override
  public MvpPresenter createPresenter() {
    return providePresenter();
  }

  public ServerLocationLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public ServerLocationLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupViews();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ServerLocationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupViews();
  }

  public ServerLocationLayout(Context context) {
    super(context);
    setupViews();
  }

  /**
   * Runs from every constructor and dereferences the bound views, so they must already be bound
   * when it is reached.
   */
  private void setupViews() {
    Context context = getContext();
    Preconditions.checkNotNull(context);

    // providePresenter() reads this field, so it stays null until this line has run.
    component = ServerLocationComponentImpl.newBuilder().setAppComponent(HssApp.from(context).getAppComponent()).build();

    Drawable infoIcon = AppCompatResources.getDrawable(context, R.drawable.ic_info_white);
    serverLocationInfoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, infoIcon, null);

    Drawable mapIcon = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down);
    serverLocationLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, mapIcon, null);

    selectedColor = ContextCompat.getColor(context, R.color.server_location_map_selected_color);
    // Gives the ImageView an empty 141 by 75 placeholder grid until renderCountryGrid replaces it.
    // The map starts hidden.
    mapImageView.setImageDrawable(new DotMapDrawable(getContext(), new CountryGrid(Collections.<GridCell>emptyList(), 141, 75)));
    mapImageView.setVisibility(GONE);
    mapImageView.setAdjustViewBounds(true);
    mapImageView.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Listens for results of the dialog keyed "Server_Location_Upgrade_Dialog". Only a positive
    // button opens the upgrade screen.
    addDisposable(getMainActivity().getDialogManager()
            .observeDialogResult("Server_Location_Upgrade_Dialog")
            .subscribe(this::onUpgradeDialogResult));
  }

  private void onUpgradeDialogResult(DialogResult result) throws Exception {
    if (result.getButton() == DialogResult.DialogButton.POSITIVE) {
      getMainActivity().openUpgradeScreen("ServerLocationFragment");
    }
  }

  @OnClick
  public void onMapClicked() {
    // This handler and onSelectLocationClicked open the same screen and differ only in the tracked
    // button id.
    getTracker().trackEvent(new ButtonClickEvent("btn_location_map", "ServerLocationFragment"));
    getMainActivity().openServerLocationScreen("ServerLocationFragment");
  }

  @OnClick
  public void onSelectLocationClicked() {
    getTracker().trackEvent(new ButtonClickEvent("btn_open_server_location", "ServerLocationFragment"));
    getMainActivity().openServerLocationScreen("ServerLocationFragment");
  }

  /**
   * Casts the presenter, which createPresenter() supplies as a ServerLocationPresenter. The
   * presenter then chooses between init() and trackView() from the user status.
   */
  @OnClick
  public void onServerLocationInfoLabelClicked() {
    ((ServerLocationPresenter) presenter).clearDisposables();
  }

  @Override
  public String getViewName() {
    return "ServerLocationFragment";
  }

  @Override
  public void init() {
    getMainActivity().getDialogManager().showDialog(Dialogs.serverLocationInfoDialog());
  }

  @Override
  public void trackView() {
    getMainActivity().getDialogManager().showDialog(Dialogs.serverLocationUpgradeDialog());
  }

  @Override
  protected void setUp() {
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_server_location, this, true);
  }

  public ServerLocationPresenter providePresenter() {
    return component.getPresenter();
  }

  @Override
  public void renderMap(CountryGrid grid) {
    Context context = getContext();
    Preconditions.checkNotNull(context);
    int mapColor = ContextCompat.getColor(context, R.color.server_location_map_color);
    DotMapDrawable dotMapDrawable = new DotMapDrawable(context, grid);
    dotMapDrawable.setColorFilter(mapColor, PorterDuff.Mode.SRC_IN);
    mapImageView.setBackground(dotMapDrawable);
  }

  @Override
  public void renderCountryGrid(String countryCode, CountryGrid grid) {
    Context context = getContext();
    // The code "optimal" maps to the default-location string. Any other code is shown as its
    // Locale display country, named in the default locale's language.
    String countryName = "optimal".equals(countryCode) ?
            context.getString(R.string.screen_server_location_default_location) :
            new Locale("", countryCode).getDisplayCountry();
    Preconditions.checkNotNull(context);
    DotMapDrawable dotMapDrawable = new DotMapDrawable(context, grid);
    // Set as the foreground in the selected color, drawn over the background map that renderMap
    // sets.
    dotMapDrawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
    mapImageView.setImageDrawable(dotMapDrawable);
    serverLocationLabel.setText(countryName);
  }

  public void hideMap() {
    TransitionManager.beginDelayedTransition(this, mapTransition);
    mapImageView.setVisibility(GONE);
  }

  public void showMap() {
    TransitionManager.beginDelayedTransition(this, mapTransition);
    mapImageView.setVisibility(VISIBLE);
  }

}
