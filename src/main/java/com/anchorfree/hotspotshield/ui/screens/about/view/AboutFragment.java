/*
 * Shows the about screen: a toolbar, a version footer and a list of rows that AboutPresenter fills
 * through the AboutView callback. setupFragment builds the component, and createPresenter takes
 * the presenter from it. onCreate creates the adapter, and onViewCreated wires the list and asks
 * the presenter for rows. Row taps come back through AboutItemListener: each row opens its page or
 * app, then a click event is logged with this screen as source.
 */
package com.anchorfree.hotspotshield.ui.screens.about.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.decoration.DividerItemDecoration;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.about.di.AboutComponent;
import com.anchorfree.hotspotshield.ui.screens.about.di.DaggerAboutComponent;
import com.anchorfree.hotspotshield.ui.screens.about.presenter.AboutPresenter;
import com.anchorfree.hotspotshield.ui.screens.about.view.adapter.AboutAdapter;
import com.anchorfree.hotspotshield.ui.screens.about.view.item.AboutItem;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.List;

public class AboutFragment
    extends BaseMvpFragment implements AboutItemListener, AboutView {

  @BindView(R.id.about_toolbar) Toolbar toolbar;

  @BindView(R.id.version_text_view) TextView versionFooter;

  @BindView(R.id.about_list) RecyclerView aboutList;

  /**
   * Set in setupFragment and null until then.
   */
  private AboutComponent aboutComponent;

  /**
   * Created in onCreate, which Android runs before onViewCreated attaches the adapter to the list.
   */
  private AboutAdapter adapter;

  @Override
  public MvpPresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = getContext();
    Preconditions.checkNotNull(context);
    adapter = new AboutAdapter(context, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_about, container,
              false);
  }

  /**
   * Reads aboutComponent, so setupFragment must already have run; otherwise this throws
   * NullPointerException.
   */
  public AboutPresenter buildPresenter() {
    return  aboutComponent.getPresenter();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String versionName="7.0.0 "+StringUtils.emptyString();

    versionFooter.setText(getString(R.string.screen_about_version,versionName));
    aboutList.setLayoutManager(new LinearLayoutManager(getContext()));
    aboutList.setAdapter(adapter);

    // The decorations ask the adapter which row is last, so they rely on the adapter from
    // onCreate. The presenter is asked for rows only after the list has its adapter, so showItems
    // can fill it straight away.
    setupDecorations();
    setupToolbar();

    ((AboutPresenter) presenter).loadItems();
  }

  @Override
  protected void setupFragment() {
    // Must run before createPresenter, because buildPresenter reads the component built here.
    aboutComponent = DaggerAboutComponent
            .builder()
            .appComponent(getAppComponent())
            .build();
  }

  private void openUrl(String url) {
    getMainActivity().openUrl(url, "AboutFragment");
  }

  @Override
  public void showItems(List<AboutItem> items) {
    // The items reach the adapter, which copies them and redraws the list.
    adapter.setItems(items);
  }

  @Override
  public void onItemClick(AboutItem item) {
    Context context = getContext();
    Preconditions.checkNotNull(context);
    ButtonClickEvent event;
    // The cases are the four string resources the presenter builds rows with. Any other item
    // throws before an event is logged.
    switch (item.id) {
      case R.string.screen_about_policy:
        event = new ButtonClickEvent("btn_privacy_policy");
        // Only the policy and terms rows are built with URLs from preferences. The social rows
        // carry null and take the branches below.
        openUrl(Preconditions.requireNonNull(item.url));
        break;
      case R.string.screen_about_terms:
        event = new ButtonClickEvent("btn_tos");
        openUrl(Preconditions.requireNonNull(item.url));
        break;
      case R.string.screen_about_facebook:
        event = new ButtonClickEvent("btn_facebook");
        // The social rows use fixed targets passed to IntentUtils instead of a row URL.
        IntentUtils.openFacebookPage(
            "AboutFragment",
            context,
            "https://www.facebook.com/exampleapp",
            "fb://page/00000000000");
        break;
      case R.string.screen_about_twitter:
        event = new ButtonClickEvent("btn_twitter");
        IntentUtils.openTwitterFollow(
            "AboutFragment", context, "exampleapp");
        break;
      default:
        throw new IllegalArgumentException("Unknown AboutItem:" + item);
    }
    // Reached only after a matched case has assigned the event and started its action.
    getTracker().trackEvent(event.setSource("AboutFragment"));
  }

  private void setupToolbar() {
    Context context = getContext();
    Preconditions.checkNotNull(context);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    toolbar.setTitle(R.string.menu_about);
    toolbar.setTitleTextColor(ContextCompat.getColor(context,R.color.text_body));
    toolbar.setNavigationOnClickListener(this::onBackClicked);
  }

  /**
   * Logs the back click first, then hides the keyboard and hands off to the activity's back
   * handling.
   */
  private void onBackClicked(View view) {
    getTracker().trackEvent(new ButtonClickEvent("btn_back"));
    hideKeyboard();
    getMainActivity().onBackPressed();
  }

  private void setupDecorations() {
    Context context = getContext();
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(adapter);

    Drawable separator =
        AppCompatResources.getDrawable(context, R.drawable.list_item_separator_simple);
    Drawable shadow = AppCompatResources.getDrawable(context, R.drawable.drop_down_shadow);
    // separators between rows, a shadow below the last row
    aboutList.addItemDecoration(new DividerItemDecoration(separator, this::isNotLastItem));
    aboutList.addItemDecoration(new DividerItemDecoration(shadow, this::isLastItem));
  }

  /**
   * With four rows, this is true for positions 0 to 2 and isLastItem is true only for 3, so the
   * two predicates never both hold for one position.
   */
  private boolean isNotLastItem(int position) {
    return !adapter.isLastItem(position);
  }

  private boolean isLastItem(int position) {
    return adapter.isLastItem(position);
  }

  @Override
  public String getScreenName() {
    return "AboutFragment";
  }
}
