/*
 * Base class for dialog fragments backed by a Mosby presenter. Every lifecycle callback is
 * forwarded to a FragmentMvpDelegateImpl, created on first use, which calls back through the
 * BaseMvpDelegateCallback methods to get and store the presenter, the view and the retain flags.
 * onCreate sets a titleless dialog style and then lets the subclass configure the dialog.
 * onViewCreated binds ButterKnife views and onDestroyView unbinds them. onStart sends a dialog
 * view event carrying the dialog name and the source string stored in the arguments.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;
import hssb.android.free.app.R;

public abstract class BaseDialogFragment<V extends MvpView, P extends MvpBasePresenter<V>>
        extends DialogFragment
        implements BaseMvpDelegateCallback<V, P> {

    /**
     * The field is protected, but reads go through getMvpDelegate so the delegate exists before
     * the first lifecycle call needs it.
     */
    protected FragmentMvpDelegate<V, P> mvpDelegate;
    private P presenter;
    private Tracker2 tracker;
    private Unbinder unbinder;

    @NonNull
    @Override
    public P getPresenter() {
        return getPresenterInstance();
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        setPresenterInstance(presenter);
    }

    /**
     * Called from onStart, so an event is sent every time the dialog is started again, not only
     * when it is first shown.
     */
    protected void trackDialogShown() {
        getTracker().trackEvent(new UiViewEvent(getDialogName(), getSourceArgument()).setCategory("dialog"));
    }

    protected abstract void setupDialog();

    public abstract String getDialogName();

    public AppComponent getAppComponent() {
        Context context = getContext();
        // Fails when the fragment is not attached, since there is then no context from which to
        // reach the application.
        Preconditions.checkNotNull(context);

        return HssApp.from(context).getAppComponent();
    }

    public Tracker2 getTracker() {
        if (tracker == null) {
            tracker = getAppComponent().getTracker();
        }
        return tracker;
    }

    /**
     * Returns the {@link FragmentMvpDelegateImpl} that forwards the fragment
     * lifecycle to the presenter, creating it on first use.
     *
     * @return The {@link FragmentMvpDelegateImpl} of this fragment
     */
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Nullable
    public P getPresenterInstance() {
        return presenter;
    }

    public void setPresenterInstance(@Nullable P presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public V getMvpView() {
        // Unchecked cast: a subclass must implement V itself, otherwise the mismatch surfaces as a
        // ClassCastException wherever the delegate uses the view.
        return (V) this;
    }

    public void hideKeyboard() {
        View focus = getView();
        Context context = getContext();
        // getView is null before onViewCreated and after onDestroyView; in that case nothing is
        // done.
        if (focus != null) {
            InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            Preconditions.checkNotNull(imm);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // Returns true only when retainInstance is set and the host is being recreated for a
        // configuration change; a detached fragment returns false.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        boolean isChangingConfigurations = activity.isChangingConfigurations();
        return getRetainInstance() && isChangingConfigurations;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before the delegate's onViewCreated, so they exist when the presenter
        // attaches.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        getMvpDelegate().onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);

        // setStyle only takes effect if it is called before the dialog is built in onCreateDialog,
        // which is why it is called here in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_MinWidth);
        setupDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
        trackDialogShown();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    protected String getSourceArgument() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Returns an empty string, never null, when there are no arguments or no source entry,
            // so the tracking event can use the result directly.
            return "";
        }
        String source = arguments.getString("ARGUMENT_SOURCE");
        return source == null ? "" : source;
    }

    public void setSourceArgument(String screenName) {
        // Reuses the existing arguments bundle so its other entries survive; only ARGUMENT_SOURCE
        // is replaced.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString("ARGUMENT_SOURCE", screenName);
        setArguments(arguments);
    }
}
