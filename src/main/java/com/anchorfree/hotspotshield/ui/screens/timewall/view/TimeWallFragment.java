/*
 * Shows the time-wall screen and carries out the presenter's commands. setupFragment() builds the
 * injection component and createPresenter() asks it for a presenter. The view methods fade the
 * watch-video button in or out, rewrite the message, open the purchase screen or leave the screen.
 * Taps on the two buttons, wired by the view binding, go back to the presenter.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.screens.purchase.view.PurchaseActivity;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.DaggerTimeWallComponent;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.TimeWallComponent;
import com.anchorfree.hotspotshield.ui.screens.timewall.di.TimeWallModule;
import com.anchorfree.hotspotshield.ui.screens.timewall.presenter.TimeWallPresenter;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import java.util.concurrent.TimeUnit;

public class TimeWallFragment extends BaseMvpFragment implements TimeWallView {

  /**
   * One shared fade, used by both visibility changes.
   */
  private static final Transition transition = new TransitionSet().addTransition(new Fade());

  @BindView(R.id.time_wall_layout)
  ViewGroup container;

  @BindView(R.id.time_wall_text)
  TextView timeWallText;

  @BindView(R.id.time_wall_cta_watch_video)
  Button watchVideoButton;

  /**
   * Assigned only in setupFragment(); providePresenter() reads it, so setupFragment() must run
   * first.
   */
  private TimeWallComponent component;

  /** The button's visibility as last set here (the layout shows it); a running fade reports its own. */
  private boolean watchVideoShown = true;

  @Override
  public MvpPresenter createPresenter() {
    return providePresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_time_wall, container, false);
  }

  @Override
  protected void setupFragment() {
    component = DaggerTimeWallComponent.builder()
        .appComponent(getAppComponent())
        .timeWallModule(new TimeWallModule(getDialogPresenter()))
        .build();
  }

  public TimeWallPresenter providePresenter() {
    return component.getPresenter();
  }

  @Override
  public void showWatchVideoButton() {
    // Starting the transition before the visibility change lets the framework animate that change
    // as a fade.
    TransitionManager.beginDelayedTransition(container, transition);
    watchVideoButton.setVisibility(View.VISIBLE);
    watchVideoShown = true;
  }

  @Override
  public void hideWatchVideoButton() {
    TransitionManager.beginDelayedTransition(container, transition);
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
    watchVideoButton.setVisibility(View.INVISIBLE);
    watchVideoShown = false;
  }

  /**
   * The wording depends on the button's visibility as last set, so call this after changing it.
   */
  @Override
  public void emitLifecycle(int minutes) {
    // The plural form is picked from minutes, and the same number fills the format argument.
    String cooldownMins = getResources().getQuantityString(R.plurals.minutes_plurals, minutes, String.valueOf(minutes));
    // The wording for a shown button names both the limit and the cooldown; the other wording
    // names only the cooldown.
    if (watchVideoShown) {
      // Truncates, unlike the presenter's round-up: 90,000 ms gives 1 here.
      int limitMins = (int) TimeUnit.MILLISECONDS.toMinutes(TimeWallController.TIME_WALL_LIMIT);
      String limitText = getResources().getQuantityString(R.plurals.minutes_plurals, limitMins, String.valueOf(limitMins));
      timeWallText.setText(getString(R.string.time_wall_text, limitText, cooldownMins));
    } else {
      timeWallText.setText(getString(R.string.time_wall_text_no_ad, cooldownMins));
    }
  }

  @Override
  public void openPurchaseScreen() {
    Intent intent = new Intent(getContext(), PurchaseActivity.class);
    // The extra names this screen as the source, matching the name used in tracking.
    intent.putExtra("SOURCE", "RewardAdDialogFragment");
    Preconditions.requireNonNull(getActivity()).startActivity(intent);
  }

  @Override
  public void closeScreen() {
    Lifecycle lifecycle = getLifecycle();
    // The back stack is popped only while the fragment is resumed, since the fragment manager
    // refuses transactions after its state has been saved.
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      Preconditions.requireNonNull(getFragmentManager()).popBackStack();
    } else {
      // Leave the screen once the fragment is resumed again
      lifecycle.addObserver(new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
          Preconditions.requireNonNull(TimeWallFragment.this.getFragmentManager()).popBackStack();
        }
      });
    }
  }

  /**
   * Bound to the watch-video button by the view binding, not by an id here.
   */
  @OnClick
  public void onWatchVideoClicked() {
    ((TimeWallPresenter) getPresenter()).onWatchVideoClicked();
  }

  /**
   * Bound to the upgrade button by the view binding; the presenter tracks the tap and opens the
   * purchase screen.
   */
  @OnClick
  public void onUpgradeToPremiumClicked() {
    ((TimeWallPresenter) getPresenter()).clearDisposables();
  }

  @Override
  public String getScreenName() {
    // Matches the source name sent with the tracking events and the purchase intent.
    return "RewardAdDialogFragment";
  }
}
