/*
 * Wraps one SharedPreferences instance with typed getters and setters, and turns single keys into
 * Rx streams. The unsuffixed methods delegate to the "2" versions, so both spellings behave the
 * same. Each observe call is cold: on subscribe it registers its own change listener, emits the
 * key's current value, then re-reads and emits after each change to that key. Disposing the stream
 * unregisters the listener. The listener set is the only state shared across streams.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsStore {

    private final SharedPreferences preferences;
    /**
     * SharedPreferences keeps change listeners only weakly, so this set holds strong references
     * that keep each active listener alive until its stream is disposed.
     */
    private final Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners =
            new HashSet<>();

    public SharedPrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public void putString2(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString2(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putLong2(String key, long val) {
        preferences.edit().putLong(key, val).apply();
    }

    public long getLong2(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putInt2(String key, int val) {
        preferences.edit().putInt(key, val).apply();
    }

    public int getInt2(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * These aliases only forward to the "2" methods; change behavior there so both names stay in
     * step.
     */
    public void putString(String key, String value) { putString2(key, value); }

    public void put(String key, String value) { putString2(key, value); }

    public String getString(String key, String defaultValue) { return getString2(key, defaultValue); }

    public void putBoolean(String key, boolean value) { putBoolean2(key, value); }

    public boolean getBoolean(String key, boolean defaultValue) { return getBoolean2(key, defaultValue); }

    public void putLong(String key, long val) { putLong2(key, val); }

    public long getLong(String key, long defaultValue) { return getLong2(key, defaultValue); }

    public void putInt(String key, int val) { putInt2(key, val); }

    public int getInt(String key, int defaultValue) { return getInt2(key, defaultValue); }

    public Observable<Boolean> observeBoolean(String key, boolean defaultValue) {
        // Nothing is registered until subscription, and each subscriber gets a separate listener.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> registerBooleanListener(key, defaultValue, emitter));
    }

    private void registerBooleanListener(String key, boolean defaultValue, ObservableEmitter<Boolean> emitter) throws Exception {
        // The lambda captures key, default and emitter, so one listener serves exactly one
        // subscriber and one key.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) ->
                notifyBooleanChange(key, emitter, defaultValue, prefs, changedKey);
        listeners.add(listener);
        // Registering before reading the current value means a write landing between the two is
        // not lost; at worst the same value is emitted twice.
        preferences.registerOnSharedPreferenceChangeListener(listener);
        emitter.onNext(getBoolean2(key, defaultValue));
        // Disposal removes the listener from both the preferences and the set, which lets it be
        // collected.
        emitter.setDisposable(Disposables.fromAction(() -> removeBooleanListener(listener)));
    }

    private void notifyBooleanChange(String key, ObservableEmitter<Boolean> emitter, boolean defaultValue, SharedPreferences prefs, String changedKey) {
        // The listener fires for changes to any key in the file, so everything except this key is
        // filtered out.
        if (key.equals(changedKey)) {
            // Re-reads through the store rather than the callback's prefs, so a removed key emits
            // the default.
            emitter.onNext(getBoolean2(key, defaultValue));
        }
    }

    private void removeBooleanListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }

    public Observable<String> observeString(String key, String defaultValue) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> registerStringListener(key, defaultValue, emitter));
    }

    /**
     * Same register, emit-current, dispose sequence as the boolean version, for strings.
     */
    private void registerStringListener(String key, String defaultValue, ObservableEmitter<String> emitter) throws Exception {
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) ->
                notifyStringChange(key, emitter, defaultValue, prefs, changedKey);
        listeners.add(listener);
        preferences.registerOnSharedPreferenceChangeListener(listener);
        emitter.onNext(getString2(key, defaultValue));
        emitter.setDisposable(Disposables.fromAction(() -> removeStringListener(listener)));
    }

    private void notifyStringChange(String key, ObservableEmitter<String> emitter, String defaultValue, SharedPreferences prefs, String changedKey) {
        // A removed key emits defaultValue, which may be null if the caller passed null.
        if (key.equals(changedKey)) {
            emitter.onNext(getString2(key, defaultValue));
        }
    }

    private void removeStringListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }

    public Observable<Integer> observeInt(String key, int defaultValue) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> registerIntListener(key, defaultValue, emitter));
    }

    /**
     * Same sequence for int values; a key stored with another type makes getInt throw inside the
     * listener.
     */
    private void registerIntListener(String key, int defaultValue, ObservableEmitter<Integer> emitter) throws Exception {
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) ->
                notifyIntChange(key, emitter, defaultValue, prefs, changedKey);
        listeners.add(listener);
        preferences.registerOnSharedPreferenceChangeListener(listener);
        emitter.onNext(getInt2(key, defaultValue));
        emitter.setDisposable(Disposables.fromAction(() -> removeIntListener(listener)));
    }

    private void notifyIntChange(String key, ObservableEmitter<Integer> emitter, int defaultValue, SharedPreferences prefs, String changedKey) {
        if (key.equals(changedKey)) {
            emitter.onNext(getInt2(key, defaultValue));
        }
    }

    private void removeIntListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }

    public Observable<Long> observeLong(String key, long defaultValue) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> registerLongListener(key, defaultValue, emitter));
    }

    /**
     * Same sequence for long values; GracePeriodManager observes its end time through this path.
     */
    private void registerLongListener(String key, long defaultValue, ObservableEmitter<Long> emitter) throws Exception {
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) ->
                notifyLongChange(key, emitter, defaultValue, prefs, changedKey);
        listeners.add(listener);
        preferences.registerOnSharedPreferenceChangeListener(listener);
        emitter.onNext(getLong2(key, defaultValue));
        emitter.setDisposable(Disposables.fromAction(() -> removeLongListener(listener)));
    }

    private void notifyLongChange(String key, ObservableEmitter<Long> emitter, long defaultValue, SharedPreferences prefs, String changedKey) {
        if (key.equals(changedKey)) {
            emitter.onNext(getLong2(key, defaultValue));
        }
    }

    private void removeLongListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }

    /**
     * Shared teardown for all four stream types; both removals are needed, or the listener keeps
     * firing or stays strongly held.
     */
    private void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
        listeners.remove(listener);
    }
}
