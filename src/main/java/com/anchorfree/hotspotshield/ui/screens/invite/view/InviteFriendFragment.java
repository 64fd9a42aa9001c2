/*
 * Shows the invite screen and lets the user share an invite text. setupFragment builds the
 * screen's Dagger component from the app component, and createPresenter draws the presenter from
 * it, so component stays null until setupFragment has run. Once the view exists, the toolbar gets
 * a back arrow, a title and a text colour, and its navigation hides the keyboard and goes back
 * through the main activity. The call-to-action logs a click, then starts a share intent carrying
 * the invite subject and body strings.
 */
package com.anchorfree.hotspotshield.ui.screens.invite.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.invite.di.DaggerInviteComponent;
import com.anchorfree.hotspotshield.ui.screens.invite.di.InviteComponent;
import com.anchorfree.hotspotshield.ui.screens.invite.presenter.InviteFriendPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class InviteFriendFragment extends BaseMvpFragment {

    @BindView(R.id.invite_toolbar)
    Toolbar toolbar;

    private InviteComponent component;

    @Override
    protected void setupFragment() {
        // Replaces any component left from an earlier setup call.
        component = DaggerInviteComponent.builder()
                .setAppComponent(getAppComponent())
                .build();
    }

    public InviteFriendPresenter providePresenter() {
        return component.getInvitePresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public String getScreenName() {
        return "InviteFriendFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_invite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @OnClick(R.id.invite_cta)
    public void inviteCtaClicked() {
        // Tracked before the share attempt, so the click counts even when no app can take the
        // intent.
        getTracker().trackEvent(new ButtonClickEvent("btn_invite_friend", "InviteFriendFragment"));

        Intent intent = IntentUtils.createShareTextIntent(
                getString(R.string.invite_user_email_subject),
                getString(R.string.invite_user_email_body));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), getString(R.string.invite_user_error), Toast.LENGTH_SHORT).show();
            getMainActivity().onBackPressed();
        }
    }

    private void setupToolbar() {
        final Context context = getContext();
        // Fails early if the fragment has no context, which the colour lookup below needs.
        Preconditions.checkNotNull(context);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.menu_invite);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Hides the soft keyboard first so it does not stay open after going back.
     */
    private void onNavigationClick(View v) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }
}
