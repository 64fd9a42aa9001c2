/*
 * One-time migration that copies a legacy list of selected apps into AppListRepository. migrate()
 * returns at once when the "apps_migrated" flag is set. Otherwise it builds a Single that reads an
 * encrypted string from a Tray store keyed by the hashed device id, falling back to legacy
 * SharedPreferences. It decrypts the string, parses its "l" JSON array and marks each package
 * selected on the IO scheduler. The flag is written only when every setAppSelected completable
 * finishes.
 */
package com.anchorfree.hotspotshield.common.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.db.applist.AppListRepository;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.tray.TrayPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListMigration {

    private final Context context;
    private final AppListRepository appList;
    private final AppPreferences repository;
    private final DeviceIdProvider deviceIdProvider;
    private final AppSchedulers schedulers;

    @Inject
    public AppListMigration(Context context,
                            AppPreferences repository,
                            DeviceIdProvider deviceIdProvider,
                            AppListRepository appList,
                            AppSchedulers schedulers) {
        this.context = context;
        this.deviceIdProvider = deviceIdProvider;
        this.repository = repository;
        this.appList = appList;
        this.schedulers = schedulers;
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void migrate() {
        if (repository.getBoolean("apps_migrated", false)) {
            return;
        }
        // The hashed device id names the Tray store and forms the salt for its payload.
        String dId = StringUtils.md5(deviceIdProvider.getDeviceId(context));
        Single<List<String>> apps = createSource(dId, context.getSharedPreferences(md5("aual"),
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS),
                new TrayPreferences(context, "ual" + dId, 1));
        // Each app name becomes one completable; markMigrated runs only on overall completion, so
        // an error leaves the flag unset.
        apps.flatMapObservable(Observable::fromIterable)
                .flatMapCompletable(this::loadAppList)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getIoScheduler())
                .subscribe(this::markMigrated);

    }

    private CompletableSource loadAppList(String s) throws Exception {
        return appList.setAppSelected(s, true);
    }

    private void markMigrated() throws Exception {
        repository.putBoolean("apps_migrated", true);
    }

    private Single<List<String>> createSource(final String dId, final SharedPreferences pref, final TrayPreferences tray) {
        return Single.fromCallable(() -> AppListMigration.this.readApps(tray, dId, pref));
    }

    /**
     * The Tray value wins; the shared-preferences value is read only when the Tray one is empty,
     * and the salt source switches with it.
     */
    private List readApps(TrayPreferences p, String dId, SharedPreferences pref) throws Exception {
        List<String> apps = new ArrayList<>();
        String saved = p.getString("a", "");
        String saltSource = "ual" + dId;
        if (StringUtils.isEmpty(saved)) {
            saved = pref.getString("a", "");
            saltSource = "aual";
        }

        if (StringUtils.isEmpty(saved)) {
            // When both stores are empty the result is an empty list, so the stream completes and
            // the flag is still set.
            return Collections.emptyList();
        }
        // If decryption fails, Decryptor returns an empty string and new JSONObject throws, so the
        // Single errors.
        JSONArray asJArray = new JSONObject(decrypt(saved, saltSource)).getJSONArray("l");
        for (int i = 0; i < asJArray.length(); i++) {
            apps.add(asJArray.getString(i));
        }
        return apps;
    }

    private String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes());
            return StringUtils.toHex(bytes);
        } catch (Throwable e) {
            // Falls back to the input string itself when the digest cannot be computed.
            return "aual";
        }
    }

    private String decrypt(String enc, String saltSource) {
        // The "aual" source is hashed before use, while the Tray source "ual"+dId is used as is.
        // trim() strips whitespace around the decrypted text before JSON parsing.
        return Decryptor.decrypt(enc.getBytes(Charset.defaultCharset()), ("aual".equals(saltSource) ? md5(saltSource) : saltSource) + "KEY_SUFFIX_PLACEHOLDER").trim();
    }
}
