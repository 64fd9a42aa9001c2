/*
 * Supplies the app-list screen with items and keeps the stored list matching the apps that have a
 * launcher entry. The read chains call the Lazy provider inside fromCallable, so the database is
 * opened on subscription. syncInstalledApps turns launcher activities into distinct package names,
 * skips one excluded package, labels each one through the package manager and passes the list to
 * AppDao.syncInstalled. setAppSelected loads or creates one row and writes its selection flag
 * back.
 */
package com.anchorfree.hotspotshield.repository.db.applist;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.repository.db.HssDatabase;
import com.anchorfree.hotspotshield.ui.screens.applist.view.item.AppListItem;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Collections;
import java.util.List;

public class AppListRepository {

    private final Lazy<HssDatabase> databaseProvider;
    private final PackageManager packageManager;

    public AppListRepository(Lazy<HssDatabase> databaseProvider, Application application) {
        this.databaseProvider = databaseProvider;
        this.packageManager = application.getPackageManager();
    }

    /**
     * Lists installed apps sorted by label, each turned into an item holding its label, package
     * and selection.
     */
    public Single<List<AppListItem>> observeInstalledItems() {
        return Single.fromCallable(databaseProvider::get)
                .map(HssDatabase::getAppDao)
                .flatMap(AppDao::observeInstalledApps)
                .flatMapObservable(Observable::fromIterable)
                .map(AppListRepository::toAppItem)
                .toList();
    }

    private static AppListItem toAppItem(App app) throws Exception {
        return new AppListItem(app.getAppLabel(), app.getAppPackage(), app.isSelected());
    }

    public Single<List<AppListItem>> observeSelectedItems() {
        return Single.fromCallable(databaseProvider::get)
                .map(HssDatabase::getAppDao)
                .flatMap(AppDao::observeSelectedApps)
                .flatMap(AppListRepository::itemsOrEmpty);
    }

    /**
     * An empty list short-circuits to an empty result; otherwise each row is converted in order.
     */
    private static SingleSource itemsOrEmpty(List list) throws Exception {
        return list.isEmpty()
                ? Single.just(Collections.emptyList())
                : Observable.fromIterable((List<App>) list).map(AppListRepository::toItem).toList();
    }

    private static AppListItem toItem(App app) throws Exception {
        return new AppListItem(app.getAppLabel(),
                app.getAppPackage(),
                app.isSelected());
    }

    public Single<List<String>> observeSelectedPackageNames() {
        return Single.fromCallable(databaseProvider::get)
                .map(HssDatabase::getAppDao)
                .flatMap(AppDao::observeSelectedPackageNames);
    }

    /**
     * A package with several launcher activities yields several ResolveInfo entries, so distinct
     * keeps one App per package.
     */
    public Completable syncInstalledApps() {
        return launcherActivities()
                .map(AppListRepository::packageNameOf)
                .filter(AppListRepository::isNotOwnPackage)
                .distinct()
                .map(this::toApp)
                .toList()
                .flatMapCompletable(this::applyInstalledList);
    }

    private static String packageNameOf(ResolveInfo info) throws Exception {
        return Preconditions.requireNonNull(info.activityInfo.packageName);
    }

    private static boolean isNotOwnPackage(String s) throws Exception {
        // Excludes this one package name from the list.
        return !"hssb.android.free.app".equals(s);
    }

    /**
     * New entries start unselected. appLabel throws when the package cannot be found, and that
     * fails the whole sync.
     */
    private App toApp(String packageName) throws Exception {
        return new App(appLabel(packageName), packageName, false);
    }

    private CompletableSource applyInstalledList(List list) throws Exception {
        return databaseProvider.get()
                .getAppDao()
                .syncInstalled(list);
    }

    /**
     * Queries once on subscription, then emits each matching activity in turn.
     */
    public Observable<ResolveInfo> launcherActivities() {
        return Single.fromCallable(this::queryLauncherActivities)
                .flatMapObservable(Observable::fromIterable);
    }

    private List<ResolveInfo> queryLauncherActivities() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities that appear in the launcher.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return packageManager.queryIntentActivities(mainIntent, 0);
    }

    public Completable setAppSelected(String pkg, boolean selected) {
        // The DAO is fetched when setAppSelected is called, not when the Completable is
        // subscribed, so the database opens at call time.
        final AppDao appDao = databaseProvider.get()
                .getAppDao();

        // Either the stored row or a new one gets the requested flag and is saved with
        // createOrUpdate, keyed by package name.
        return Single.just(pkg)
                .flatMap(packageName -> selectedAppOrDefault(appDao, selected, packageName))
                .map(app -> withSelection(selected, app))
                .doOnSuccess(appDao::createOrUpdate)
                .ignoreElement();
    }

    private SingleSource<App> selectedAppOrDefault(AppDao appDao, boolean selected, String packageName) throws Exception {
        // The fallback App is built before findApp's result is known. So appLabel runs even when a
        // row exists, and a package that cannot be found fails the Single.
        return appDao.findApp(packageName)
                .toSingle(new App(appLabel(packageName), packageName, selected));
    }

    private static App withSelection(boolean selected, App app) throws Exception {
        return app.withSelected(selected);
    }

    /**
     * Throws NameNotFoundException for a package that is not installed; flags 0 request no extra
     * information.
     */
    private String appLabel(String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, 0)
                .loadLabel(packageManager)
                .toString();
    }
}
