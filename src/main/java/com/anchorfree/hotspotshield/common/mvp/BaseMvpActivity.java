/*
 * Base class for Mosby presenter-backed activities that also queue dialogs through a
 * DialogPresenter. onCreate inflates and binds the layout, onResumeFragments asks the
 * DialogPresenter to show its next dialog, and onDestroy clears the disposables added with
 * addDisposable and unbinds the views. The DialogPresenter is kept across configuration changes as
 * the activity's non-configuration instance and is rebuilt only when none was retained. A back
 * press is tracked, hides the keyboard, and pops the fragment back stack before the activity
 * itself is finished.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.PresenterProvider;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpBasePresenter<V>>
        extends MvpActivity<V, P>
        implements PresenterProvider {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private Tracker2 tracker;
    private DialogPresenter dialogPresenter;

    @LayoutRes
    protected abstract int getLayoutResId();

    public abstract String getScreenName();

    @Override
    public void onBackPressed() {
        getTracker().trackEvent(new ButtonClickEvent("btn_back"));
        hideKeyboard();
        // Example: with two entries on the back stack, back pops one; only when there are none
        // does the default handler run.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log2.ignore(getScreenName());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        // Below API 21 the content view is drawn with a software layer instead of hardware
        // acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(android.R.id.content).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onStart() {
        Log2.ignore(getScreenName());
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log2.ignore(getScreenName());
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // onResumeFragments runs after fragment state is restored, so the next dialog's fragment
        // transaction can be committed here without a state-loss error.
        getPresenter2().showNext();
    }

    @Override
    protected void onPause() {
        Log2.ignore(getScreenName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log2.ignore(getScreenName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log2.ignore(getScreenName());
        // clear is used rather than dispose, so the container still accepts disposables
        // afterwards.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public DialogPresenter getPresenter2() {
        if (dialogPresenter == null) {
            // After a rotation, the previous activity's presenter is returned here with its
            // pending dialogs intact; the cached field means this lookup runs once per activity
            // instance.
            dialogPresenter = (DialogPresenter) getNonMosbyLastCustomNonConfigurationInstance();
        }
        if (dialogPresenter == null) {
            // A new presenter is created only when nothing was retained, for example on first
            // launch.
            dialogPresenter = new DialogPresenter(getSupportFragmentManager(), getTracker());
        }
        return dialogPresenter;
    }

    @Override
    public Object onRetainNonMosbyCustomNonConfigurationInstance() {
        // Returning the presenter here is what makes getNonMosbyLastCustomNonConfigurationInstance
        // hand it to the recreated activity.
        return getPresenter2();
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        FragmentManager fragmentManager = super.getSupportFragmentManager();
        // A null manager becomes an immediate NullPointerException, so callers never need to check
        // for null.
        if (fragmentManager == null) {
            throw new NullPointerException("FragmentManger is NULL");
        }
        return fragmentManager;
    }

    public AppComponent getAppComponent() {
        return HssApp.from(this).getAppComponent();
    }

    /**
     * Fetched lazily from the application component and cached for the life of the activity.
     */
    public Tracker2 getTracker() {
        if (tracker == null) {
            tracker = getAppComponent().getTracker();
        }
        return tracker;
    }
}
