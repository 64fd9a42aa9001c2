/*
 * Takes the sign-in objects from the app's component, checks that the shared ones are single
 * instances, and drives a full sign-in. An account is created on the test backend through the
 * EliteApi. A SignInPresenter is then built from a login component over the app component, and a
 * recording view is attached before signIn is called. The result is read from the account
 * repository's cache, its status stream and the stored last login.
 */
package com.anchorfree.hotspotshield.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.screens.login.component.LoginComponentImpl;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.SignInPresenter;
import com.anchorfree.hotspotshield.ui.screens.login.view.SignInView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The graph that HssApp builds hands out the objects that sign-in runs through, and a sign-in
 * through them reaches the API stand-in and updates the user's account.
 */
public class AppComponentTest extends AppTest {

    @Test
    public void signInThroughTheGraphUpdatesTheUserAccount() {
        AppComponent component = HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent();
        UserAccountRepository account = component.getUserAccountRepository();
        // One of each, whoever asks: the screens, the VPN and the settings share them.
        assertSame(account, component.getUserRepository());
        assertSame(component.getEliteApi(), component.getEliteApi());
        assertSame(component.getAppPreferences(), component.getSharedPrefsStore());

        String email = "graph@example.com";
        // blockingGet makes sure the account exists on the backend before the presenter signs in.
        component.getEliteApi().signUp(email, "secret-1").blockingGet();
        SignInPresenter presenter = LoginComponentImpl.builder().initialize(component).build().getSignInPresenter();
        Screen screen = new Screen();
        presenter.attachView(screen);
        presenter.signIn(email, "secret-1");

        assertTrue(waitFor(() -> screen.signedIn));
        assertEquals(email, account.getCachedUserStatus().getLogin());
        // The stream may first give the status from before sign-in, so it is filtered for the new
        // login. The timeout makes a stream that never emits it fail instead of hang.
        assertEquals(email, account.getUserStatusStream().filter(status -> email.equals(status.getLogin()))
                .timeout(5, TimeUnit.SECONDS).blockingFirst().getLogin());
        assertEquals(email, component.getAppPreferences().getString2("last_login", ""));
    }

    /**
     * A view that records only onSignedIn; the other callbacks do nothing. The flag is volatile so
     * that a write from whichever thread the presenter calls back on is seen by waitFor's polling.
     */
    private static class Screen implements SignInView {
        volatile boolean signedIn;

        @Override public void onSignedIn() {
            signedIn = true;
        }

        @Override public void setLogin(String username) { }
        @Override public void openSignInScreen() { }
        @Override public void openSignUpScreen() { }
        @Override public void showErrorText(String passwordError) { }
        @Override public void showErrorResource(int textResId) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
