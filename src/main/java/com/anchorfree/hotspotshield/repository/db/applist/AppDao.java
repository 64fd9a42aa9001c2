/*
 * Runs the app-list queries for the UI and keeps stored rows in step with the installed package
 * list. Each public query wraps a private ORMLite query in Single or Maybe fromCallable, so
 * nothing touches the database until subscription, and the query runs on whatever scheduler the
 * caller picks. syncInstalled first rewrites the installed flag of every stored row, then inserts
 * any package that has no row yet.
 */
package com.anchorfree.hotspotshield.repository.db.applist;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppDao extends BaseDaoImpl<App, String> {

    public AppDao(ConnectionSource connectionSource)
            throws SQLException {
        super(connectionSource, App.class);
    }

    public Single<List<App>> observeInstalledApps() {
        return Single.fromCallable(this::queryInstalledApps);
    }

    /**
     * Returns installed rows only, sorted by label ascending.
     */
    private List queryInstalledApps() throws Exception {
        QueryBuilder<App, String> query = queryBuilder();
        query.where().eq("isInstalled", true);
        query.orderBy("appLabel", true);
        return query.query();
    }

    public Single<List<App>> observeAllApps() {
        return Single.fromCallable(this::queryAllApps);
    }

    private List queryAllApps() throws Exception {
        return queryBuilder().orderBy("appLabel", true)
                .query();
    }

    public Single<List<App>> observeSelectedApps() {
        return Single.fromCallable(this::querySelectedApps);
    }

    /**
     * Selected apps that are not installed are left out, so such an app stays selected in storage
     * but is missing from this list.
     */
    private List querySelectedApps() throws Exception {
        QueryBuilder<App, String> query = queryBuilder();
        query.where().eq("isSelected", true)
                .and()
                .eq("isInstalled", true);
        query.orderBy("appLabel", true);
        return query.query();
    }

    public Maybe<App> findApp(String packageName) {
        return Maybe.fromCallable(() -> queryAppByPackage(packageName));
    }

    /**
     * queryForFirst returns null when no row matches, and Maybe.fromCallable turns that into an
     * empty completion.
     */
    private App queryAppByPackage(String packageName) throws Exception {
        QueryBuilder<App, String> query = queryBuilder();
        query.where().eq("appPackage", packageName);
        return query.queryForFirst();
    }

    public Single<List<String>> observeSelectedPackageNames() {
        return observeSelectedApps().flatMap(AppDao::packageNamesOf);
    }

    /**
     * Maps the selected rows to their package names in the same order, which is by label.
     */
    private static SingleSource packageNamesOf(List list) throws Exception {
        return Observable.fromIterable((List<App>) list)
                .map(App::getAppPackage)
                .toList();
    }

    /**
     * Updates the isInstalled flag of every stored app from the given list
     * and then adds the given apps that are not stored yet
     *
     * @param installed installed apps to sync with DB
     * @return completable that completes when the sync is done
     */
    public Completable syncInstalled(List<App> installed) {
        // Built eagerly with blockingGet when syncInstalled is called, not on subscription. It is
        // a set so each membership check is a hash lookup.
        Set<String> packages = Observable.fromIterable(installed).map(App::getAppPackage)
                .toList().map(HashSet::new).blockingGet();

        // Example: stored a and b, installed b and c. a is written back as not installed and b as
        // installed; then c is inserted, while createIfNotExists leaves b's existing row, with its
        // selection and label, untouched.
        return observeAllApps().flatMapObservable(Observable::fromIterable)
                .doOnNext(app -> markInstalled(packages, app))
                .doOnNext(this::update)
                .ignoreElements()
                .andThen(Observable.fromIterable(installed)
                        .doOnNext(this::createIfNotExists)
                        .ignoreElements());
    }

    private static void markInstalled(Set packages, App app) throws Exception {
        app.setInstalled(packages.contains(app.getAppPackage()));
    }
}
