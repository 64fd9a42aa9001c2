/*
 * Finds files on external storage for each JunkCategory, wraps them in JunkEntry values with their
 * sizes, and deletes them on request. scanCategory picks one finder for the category, runs it only
 * after the storage check succeeds, and collects what it emits into a list. Some finders walk the
 * folders beside this app's own external data folder, others walk the whole external storage tree
 * or only the top of the public downloads folder. The cached list of installed process names
 * decides whether an app folder counts as a live app's cache or as residual junk. cleanJunk
 * deletes each root file or folder of an entry and logs and skips any that fail.
 */
package com.anchorfree.hotspotshield.tools.interactor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.tools.interactor.JunkEntry.JunkCategory;
import com.anchorfree.util.io.FileDeleter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CleanJunkFileInteractor {

    private final Application application;
    private final CacheRepository permissionChecker;

    /**
     * Process names of the installed apps; cache() builds the list on the first subscription and
     * reuses it for every later filter call.
     */
    private final Single<List<String>> processNames;

    @Inject
    public CleanJunkFileInteractor(Application application, CacheRepository permissionChecker) {
        // Installed apps are queried once, in the constructor, so an app installed later is not
        // known to this instance.
        List<ApplicationInfo> infos =
                application.getPackageManager().getInstalledApplications(0);

        this.application = application;
        this.permissionChecker = permissionChecker;
        processNames = Observable.fromIterable(infos)
                        .map(CleanJunkFileInteractor::toProcessName)
                        .toList()
                        .cache();
    }

    private static String toProcessName(ApplicationInfo it) throws Exception {
        return Preconditions.requireNonNull(it.processName);
    }

    /**
     * Emits one entry per category; flatMapSingle merges them and does not promise enum order.
     */
    public Observable<JunkEntry> getCategories() {
        return Observable.fromArray(JunkCategory.values())
                .flatMapSingle(this::scanCategory);
    }

    /**
     * Each finder is cold, so no disk access happens until subscription. For example,
     * scanCategory(LOG_FILES) checks storage, walks external storage, keeps ".log" files, collects
     * them and builds one JunkEntry.
     */
    public Single<JunkEntry> scanCategory(JunkCategory category) {
        Observable<File> source;

        switch (category) {
            case CACHE_FILE:
                source = findCacheFiles();
                break;

            case RESIDUAL_JUNK_FILE:
                source = findResidualJunk();
                break;

            case DOWNLOAD_FOLDER:
                source = findDownloadFiles();
                break;

            case PANORAMAS_SESSION_FILES:
                source = findPanoramaSessions();
                break;

            case LOG_FILES:
                source = findLogFiles();
                break;

            case THUMBNAILS_FOLDERS:
                source = findThumbnails();
                break;

            case OBSOLETE_APK_FILES:
                source = findObsoleteApks();
                break;

            // Reached only by an enum constant that has no case above.
            default:
                source = Observable.error(new IllegalArgumentException("Unknown Category: " + category));
                break;
        }

        // andThen subscribes to the finder only after the check completes; on a denied permission
        // or unmounted storage the Single fails with ExternalStorageException and no files are
        // listed.
        return ensureStorageAvailable()
                .andThen(source)
                .toList()
                .map(files -> createEntry(category, files));
    }

    private static JunkEntry createEntry(JunkCategory category, List<File> files) throws Exception {
        return new JunkEntry(category, files);
    }

    /**
     * Deletion runs on the subscriber's thread at subscription; failures for single files are
     * swallowed, so it completes even if nothing was removed.
     */
    public Completable cleanJunk(JunkEntry entry) {
        return Completable.fromAction(() -> deleteEntryFiles(entry));
    }

    private void deleteEntryFiles(JunkEntry entry) throws Exception {
        for (File file : entry.getFiles()) {
            deleteRecursively(file);
        }
    }

    /**
     * Paths that no longer exist are skipped. Plain files use File.delete and folders use
     * FileDeleter; any failure is logged and the caller's loop goes on with the next file.
     */
    private void deleteRecursively(File file) {
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        throw new IOException("Unable to delete file by path:" + file.getAbsolutePath());
                    }
                } else {
                    FileDeleter.deleteDirectory(file);
                }
            }
        } catch (Exception e) {
            Log2.warning("CleanJunkFileInteractor", "File: " + file.getAbsolutePath() + " can't be deleted", e);
        }
    }

    /**
     * For each folder beside this app's data folder whose name equals an installed process name,
     * yields its "cache" subfolder when that exists and is writable.
     */
    private Observable<File> findCacheFiles() {
        return emitAppFiles()
                .filter(this::isAppCacheEntry)
                .map(CleanJunkFileInteractor::getCacheDir)
                .filter(CleanJunkFileInteractor::isWritableCacheDir);
    }

    /**
     * blockingGet waits for the cached process-name list; only the first call does the mapping
     * work.
     */
    private boolean isAppCacheEntry(File file) throws Exception {
        return !file.isHidden()
                && processNames.blockingGet().contains(file.getName());
    }

    private static File getCacheDir(File dir) throws Exception {
        return new File(dir, "cache");
    }

    private static boolean isWritableCacheDir(File dir) throws Exception {
        return dir.exists() && dir.canWrite();
    }

    /**
     * The inverse of the cache check: visible, writable folders whose name matches no installed
     * process name, emitted whole.
     */
    private Observable<File> findResidualJunk() {
        return emitAppFiles()
                .filter(this::isResidualFile);
    }

    private boolean isResidualFile(File file) throws Exception {
        return !file.isHidden()
                && file.canWrite()
                && !processNames.blockingGet().contains(file.getName());
    }

    /**
     * The log, APK and thumbnail finders each start a full recursive walk of external storage;
     * only regular files are emitted, never folders.
     */
    private Observable<File> findLogFiles() {
        return Observable.create(this::emitExternalFiles)
                .filter(CleanJunkFileInteractor::isLogFile);
    }

    private static boolean isLogFile(File file) throws Exception {
        // Locale.US keeps lowercasing independent of the device locale, so "CRASH.LOG" matches.
        return file.getName().toLowerCase(Locale.US).endsWith(".log");
    }

    private Observable<File> findObsoleteApks() {
        return Observable.create(this::emitExternalFiles)
                .filter(CleanJunkFileInteractor::isApkFile);
    }

    private static boolean isApkFile(File file) throws Exception {
        return file.getName().toLowerCase(Locale.US).endsWith(".apk");
    }

    private Observable<File> findThumbnails() {
        return Observable.create(this::emitExternalFiles)
                .filter(CleanJunkFileInteractor::isInThumbnailsDir);
    }

    /**
     * Matching on a path substring catches files at any depth below a ".thumbnails" folder, e.g.
     * "/sdcard/DCIM/.thumbnails/123.jpg".
     */
    private static boolean isInThumbnailsDir(File it) throws Exception {
        return it.getPath().toLowerCase(Locale.US).contains("/.thumbnails/");
    }

    /**
     * Only the top level of the downloads folder is listed; a subfolder becomes one entry that is
     * later sized and deleted recursively.
     */
    private Observable<File> findDownloadFiles() {
        return Single.fromCallable(CleanJunkFileInteractor::getDownloadsDir)
                .flatMapObservable(CleanJunkFileInteractor::listFilesInDir);
    }

    private static File getDownloadsDir() throws Exception {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    private static ObservableSource listFilesInDir(File dir) throws Exception {
        return Observable.fromArray(dir.listFiles());
    }

    /**
     * Looks among the siblings of this app's data folder for one fixed package-named folder and
     * yields its "files/panorama_sessions/" subfolder when it exists and is readable.
     */
    private Observable<File> findPanoramaSessions() {
        return emitAppFiles()
                .filter(CleanJunkFileInteractor::isGoogleCameraDir)
                .map(CleanJunkFileInteractor::getPanoramaSessionsDir)
                .filter(CleanJunkFileInteractor::isReadableDir);
    }

    private static boolean isGoogleCameraDir(File file) throws Exception {
        return file.canRead() && file.getName().equals("com.google.android.GoogleCamera");
    }

    private static File getPanoramaSessionsDir(File file) throws Exception {
        return new File(file, "files/panorama_sessions/");
    }

    private static boolean isReadableDir(File file) throws Exception {
        return file.exists() && file.canRead();
    }

    /**
     * A null root gives an empty stream that still completes.
     */
    private void emitExternalFiles(ObservableEmitter<File> emitter) {
        File externalDir = Environment.getExternalStorageDirectory();

        if (externalDir != null) {
            emitFilesRecursive(emitter, externalDir);
        }

        emitter.onComplete();
    }

    /**
     * Any error from the check, SecurityException or IllegalStateException, is replaced by an
     * ExternalStorageException that wraps it, so callers test for one type.
     */
    private Completable ensureStorageAvailable() {
        return Completable.fromAction(this::checkStorageState)
                .onErrorResumeNext(CleanJunkFileInteractor::wrapStorageError);
    }

    private void checkStorageState() throws Exception {
        // Runtime storage permission exists only from API 23 (M); older versions skip straight to
        // the mount check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionChecker.hasStoragePermission()) {
            throw new SecurityException("Write access to external storage is denied");
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IllegalStateException("External storage state is not mounted");
        }
    }

    private static CompletableSource wrapStorageError(Throwable error) throws Exception {
        return Completable.error(new ExternalStorageException(error));
    }

    /**
     * Depth-first walk; listFiles returns null for an unreadable folder, which is then skipped.
     */
    private void emitFilesRecursive(ObservableEmitter<File> emitter, File dir) {
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    emitFilesRecursive(emitter, file);
                } else {
                    emitter.onNext(file);
                }
            }
        }
    }

    // Walks up from this app's external files dir to the directory holding all apps' data folders.
    private File findAppExternalDir() {
        File appExternalDir = application.getExternalFilesDir(null);

        if (appExternalDir == null) {
            return null;
        }

        // Example: ".../Android/data/hssb.android.free.app/files" climbs one level to
        // ".../Android/data/hssb.android.free.app", and the parent returned is ".../Android/data".
        // If no ancestor has that name the loop reaches the root and null is returned.
        while (!appExternalDir.getName().equals("hssb.android.free.app")) {
            appExternalDir = appExternalDir.getParentFile();

            if (appExternalDir == null) {
                break;
            }
        }

        return appExternalDir != null ? appExternalDir.getParentFile() : null;
    }

    private Observable<File> emitAppFiles() {
        return Observable.create(this::emitAppExternalFiles);
    }

    /**
     * Emits only the direct children of that parent folder and stops early once the subscriber
     * disposes.
     */
    private void emitAppExternalFiles(ObservableEmitter<File> emitter) throws Exception {
        File root = findAppExternalDir();

        if (root == null) {
            emitter.onComplete();
            return;
        }

        for (File file : root.listFiles()) {
            if (emitter.isDisposed()) {
                break;
            }

            emitter.onNext(file);
        }

        emitter.onComplete();
    }
}
