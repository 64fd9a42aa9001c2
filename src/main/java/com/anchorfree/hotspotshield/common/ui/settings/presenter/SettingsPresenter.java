/*
 * Keeps a settings screen's SettingsViewModel in step with SharedPrefsStore. Binding a view takes
 * the subclass's initial model, opens one store subscription per ValueSetting (its key, with its
 * current value as the default), then shows the model. Each emitted value is applied on the main
 * scheduler, folded in with withValue and redrawn only when the model changed. saveSetting writes
 * to the store without touching state.
 */
package com.anchorfree.hotspotshield.common.ui.settings.presenter;

import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.common.ui.settings.view.SettingsView;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SettingsViewModel;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.SimpleSetting;
import com.anchorfree.hotspotshield.common.ui.settings.view.model.ValueSetting;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import io.reactivex.Observable;

import java.util.Collections;

public abstract class SettingsPresenter<T extends SettingsView> extends BasePresenter<T> {
    private final SharedPrefsStore repository;
    private final AppSchedulers schedulerProvider;
    /**
     * Replaced rather than edited: updateState swaps in the model returned by withValue, and it
     * holds an empty model until bindView runs.
     */
    private SettingsViewModel state;

    @Override
    public void attachView(T view) {
        // Sends the framework's attach through bindView, so each attach rebuilds state and
        // subscribes again.
        bindView(view);
    }

    public SettingsPresenter(SharedPrefsStore repository, AppSchedulers schedulerProvider) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        state = new SettingsViewModel(Collections.<SimpleSetting>emptyList());
    }

    public void onSettingClicked(String key) {
    }

    private <R> void updateState(String key, R newValue) {
        SettingsViewModel oldState = state;
        state = state.withValue(key, newValue);
        // If the store emits a value the model already holds, the result is equal and the redraw
        // is skipped.
        if (oldState.equals(state)) {
            return;
        }
        T view = getView();
        // With no view attached, the new value is still kept in state but not shown.
        if (view == null) {
            return;
        }
        view.showSettings(state);
    }

    public void bindView(final T view) {
        state = createInitialState();
        for (SimpleSetting settingsGroup : state.getSettingsGroups()) {
            for (ValueSetting setting : settingsGroup.getItems()) {
                observeSetting(setting.getKey(), setting.getValue());
            }
        }
        // Subscribing comes before attaching, and the whole model is shown once right after.
        super.attachView(view);
        view.showSettings(state);
    }

    private <T> void observeSetting(final String key, T initialValue) {
        addDisposable(getSetting(key, initialValue)
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(newValue -> applyLoadedValue(key, newValue))
        );
    }

    private void applyLoadedValue(String key, Object newValue) throws Exception {
        updateState(key, newValue);
    }

    protected <T> Observable<T> getSetting(String key, T initialValue) {
        // The store call is chosen by the exact runtime class of initialValue. A null default
        // throws NullPointerException here, and any other type, such as Long, throws
        // UnsupportedOperationException.
        Class<T> valueClass = (Class<T>) initialValue.getClass();
        if (Boolean.class.equals(valueClass)) {
            return (Observable<T>) repository.observeBoolean(key, (Boolean) initialValue);
        }
        if (Integer.class.equals(valueClass)) {
            return (Observable<T>) repository.observeInt(key, (Integer) initialValue);
        }
        if (String.class.equals(valueClass)) {
            return (Observable<T>) repository.observeString(key, (String) initialValue);
        }
        throw new UnsupportedOperationException("Value of " + valueClass.getName() + " isn't supported");
    }

    public <T> void saveSetting(String key, T value) {
        Class<T> valueClass = (Class<T>) value.getClass();
        if (Boolean.class.equals(valueClass)) {
            Boolean value1 = (Boolean) value;
            repository.putBoolean2(key, value1);
        } else if (Integer.class.equals(valueClass)) {
            Integer value1 = (Integer) value;
            // Integers are widened and written with putLong2, so 3 is stored as 3L.
            repository.putLong2(key, value1.longValue());
        } else if (String.class.equals(valueClass)) {
            String value1 = (String) value;
            repository.putString2(key, value1);
        } else {
            throw new UnsupportedOperationException("Value of " + valueClass.getName() + " isn't supported");
        }
    }

    /**
     * Empty here, although BaseSettingsFragment calls it on every resume.
     */
    public void clearDisposables() {
    }

    protected abstract SettingsViewModel createInitialState();
}
