/*
 * Scans installed apps, APK files and storage directories against a cloud service, and queues the
 * files the service asks for in a local database for later upload. A singleton made by initialize
 * holds the context, settings, license validator and that database. Each public Scan method starts
 * a ScanTask on the thread-pool executor and, when given a callback, stores the task under it for
 * StopScan. ScanTask resolves inputs into entries and sends them in batches of up to 300: a first
 * request for all of them, then a second for entries answered with 100. UploadTask later drains
 * the database over Wi‑Fi, and EventBus login and logout events switch settings and the
 * remote-scan receiver.
 */
package com.lantavia.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bd.android.connect.ConnectUtils;
import com.bd.android.connect.HashUtils;
import com.bd.android.connect.commands.CommandsManager;
import com.bd.android.connect.crash.CrashReporter;
import com.bd.android.connect.events.ConnectEvents;
import com.bd.android.connect.network.FileUploader;
import com.bd.android.connect.network.HttpConnection;
import com.bd.android.connect.network.HttpResponse;
import com.bd.android.connect.reporting.ThreatReporter;
import com.bd.android.shared.BDNotInitializedException;
import com.bd.android.shared.LicenseValidator;
import com.bd.android.shared.Logger;

import com.lantavia.scanner.db.ScanDatabase;
import com.lantavia.scanner.db.UploadRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTimeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are normally reached through initialize and getInstance, which keep one in mInstance.
 * The constructor registers the new object with EventBus and overwrites the static app and sender
 * ids, so every construction, including initializeForce, changes state shared by all instances.
 */
public class Scanner {
    private static final String TAG = "Scanner";
    private static final int LICENSE_MODULE_ID = 101;
    /**
     * Sender and app ids are static and rewritten by every constructor. Only when both are
     * non-null does the constructor report idle and getInstance register with CommandsManager.
     * mAPP_ID is also the data authority the remote-scan receiver filters on.
     */
    private static String mSENDER_ID = null;
    private static String mAPP_ID = null;
    /**
     * Holds the CommandsManager most recently created by reportStatusIdleCommands or getInstance;
     * each of those replaces it.
     */
    private static CommandsManager mCommandsManager = null;

    /**
     * The shared instance. startUpload reads it directly and the static parseRequestAnswer reaches
     * it through getInstance, so scans that produce upload candidates need it set.
     */
    protected static Scanner mInstance = null;
    protected Context mCntxt = null;
    private PackageManager mPkgMngr = null;
    private LicenseValidator mLicValidator = null;
    private ScanSettings mSettings = null;
    private RemoteScanReceiver mRemoteScanReceiver = null;
    /**
     * Static, although it is set through an instance method. scanBatch reads it when each batch is
     * sent, so a change also reaches later batches of a scan already running. When it is null,
     * setServer is not called on the connection.
     */
    private static String mServerName = null;

    private CrashReporter mCrashReporter;

    /**
     * Batch size for buildResults and the divisor for onProgressUpdate's batch count. For example,
     * 650 entries are sent as batches of 300, 300 and 50.
     */
    static final int MAX_APPS_PER_BATCH = 300;

    /**
     * Stays -1 until a ScanTask is constructed, which copies the partner id from the license
     * validator. Both request builders send it under "o".
     */
    private int mPartnerID = -1;

    private ScanDatabase mDBHandler = null;
    /**
     * startUpload creates a new task only when this is null or FINISHED, so that path never runs
     * two uploads at once.
     */
    private AsyncTask<Void, Void, Void> mUploadTask = null; // used for "upload all" from db

    public static final String SCAN_REMOTE_COMMAND_NAME = "scan";

    /**
     * Maps each callback to the latest task started with it. A second scan with the same callback
     * replaces the entry, so StopScan then cancels only the newer task. Scans started with a null
     * callback are not stored and cannot be stopped here.
     */
    private ConcurrentHashMap<ScanCallback, ScanTask> hashMap = new ConcurrentHashMap<ScanCallback, ScanTask>();

    /**
     * ScanCache and ScanDatabase are initialized before the database instance is read, and the
     * static ids are set before reportStatusIdleCommands reads them. EventBus registration comes
     * after the other fields are set.
     */
    public Scanner(Context context, String appId, String projectId) {
        mCntxt = context.getApplicationContext();
        mLicValidator = LicenseValidator.getInstance(context);
        mPkgMngr = mCntxt.getPackageManager();
        mSettings = ScanSettings.getInstance(context);

        mRemoteScanReceiver = new RemoteScanReceiver();

        mAPP_ID = appId;
        mSENDER_ID = projectId;

        ScanCache.initialize(context);

        ScanDatabase.initialize(context);
        mDBHandler = ScanDatabase.getInstance();

        reportStatusIdleCommands();

        EventBus.getDefault().register(this);
    }

    /**
     * The crash reporter is assigned only after the delegated constructor finishes, so it is still
     * null while that constructor runs.
     */
    public Scanner(Context context, String appId, String projectId, CrashReporter crashReporter) {
        this(context, appId, projectId);
        mCrashReporter = crashReporter;
    }

    /**
     * Turns off on-install, on-mount and boot-time scanning and uploads, drops queued upload
     * records and stops listening for remote scan pushes. The storage-scan setting is left
     * unchanged here.
     */
    @Subscribe
    public void onLogout(ConnectEvents.Logout logoutEvent) {
        if (ConnectUtils.DEBUG) Log.e("EVENTBUS", "Scanner received Logout event");
        /* Disable all on logout */
        SetOnInstallScanStatus(false);
        SetOnMountScanStatus(false);
        SetScanAtBootStatus(false); //OnRebootScanStatus
        setUploadStatus(false); // Disable katastif upload
        // Records not yet uploaded are lost; UploadTask has nothing left to send until new results
        // are queued.
        clearUploadDB();

        LocalBroadcastManager.getInstance(mCntxt).unregisterReceiver(mRemoteScanReceiver);
    }

    /**
     * Settings are switched on only for a first login, not a relogin, so a relogin keeps whatever
     * the user changed. The receiver is registered on every login, and onLogout is what
     * unregisters it.
     */
    @Subscribe
    public void onLogin(ConnectEvents.Login logoutEvent) {
        if (ConnectUtils.DEBUG) Log.e("EVENTBUS", "Scanner received Login event");
        /* Enable all on login */
        if (!logoutEvent.isRelogin) {
            SetOnInstallScanStatus(true);
            SetOnMountScanStatus(true);
            SetScanAtBootStatus(true); //OnRebootScanStatus
            setUploadStatus(true); // Enable katastif upload
            setScanStorageStatus(true); // Enable storage scan
        }

        //RemoteScanReceiver
        IntentFilter intentFilterRemoteScan = new IntentFilter("com.lantavia.gcm.intent.RECEIVE");
        intentFilterRemoteScan.addDataScheme("bdpush");
        intentFilterRemoteScan.addDataAuthority(Scanner.mAPP_ID, null);
        LocalBroadcastManager.getInstance(mCntxt).registerReceiver(mRemoteScanReceiver, intentFilterRemoteScan);
    }

    /**
     * Creates a fresh CommandsManager each time and reports the scan command as idle. With either
     * id null, nothing is reported and mCommandsManager is left as it was.
     */
    private void reportStatusIdleCommands() {
        // report that we are idle
        if (mAPP_ID != null && mSENDER_ID != null) {
            mCommandsManager = new CommandsManager(mCntxt);
            mCommandsManager.reportStatus(SCAN_REMOTE_COMMAND_NAME, "idle", mAPP_ID, null);
        }
    }

    /**
     * Delegates with null ids and no crash reporter, so remote command registration and the idle
     * report never happen for this instance.
     */
    public synchronized static void initialize(Context ctx) {
        initialize(ctx, null, null, null);
    }

    /**
     * Only the first call builds the instance and runs ScannerBootstrap. Later calls are ignored
     * even when they pass other ids or a crash reporter.
     */
    public synchronized static void initialize(Context ctx, String appId, String projectId, CrashReporter crashReporter) {
        if (mInstance == null) {
            mInstance = new Scanner(ctx, appId, projectId, crashReporter);
            ScannerBootstrap.initialize(ctx);
        }
    }

    /**
     * Always replaces the instance. Because it passes null ids, it sets both static ids to null,
     * which stops getInstance from registering with CommandsManager afterwards. ScannerBootstrap
     * is not run from here.
     */
    public synchronized static void initializeForce(Context ctx, CrashReporter crashReporter) {
        mInstance = new Scanner(ctx, null, null, crashReporter);
    }

    /**
     * Throws until an initialize method has run. With both ids set, every call builds a new
     * CommandsManager and registers again. parseRequestAnswer and resolveEntries call it once per
     * answered entry or path input, so this registration repeats during a scan.
     */
    public synchronized static Scanner getInstance() {
        if (mInstance == null) {
            throw new BDNotInitializedException("Scanner not initialized, call initialize() before");
        } else {
            if (Scanner.mSENDER_ID != null && Scanner.mAPP_ID != null) {
                mCommandsManager = new CommandsManager(mInstance.mCntxt);
                mCommandsManager.register(mSENDER_ID, Scanner.mAPP_ID, null);
            }
            return mInstance;
        }
    }

    public static String getAppID() {
        return mAPP_ID;
    }

    /**
     * Returns -1000 without a context and the license module status otherwise. runScan continues
     * only on 200; any other value becomes the status of a single result.
     */
    private int canStart() {
        if (mCntxt == null) {
            return -1000;
        }

        return mLicValidator.getModuleStatus(LICENSE_MODULE_ID);
    }

    /**
     * Like the other setters here, this is skipped when mCntxt is null and only stores the
     * preference; the license check is applied by the getters.
     */
    public void SetOnInstallScanStatus(boolean NewStatus) {
        if (mCntxt == null) {
            return;
        }
        mSettings.setOnInstallScan(NewStatus);
    }

    /**
     * True only when feature 8 of license module 101 is enabled and the stored setting is on, so a
     * licensed user who turned the setting off also gets false.
     */
    public boolean GetOnInstallScanStatus() {
        return mLicValidator.isFeatureEnabled(LICENSE_MODULE_ID, 8)
                && mSettings.isOnInstallScanEnabled();
    }

    public void SetScanAtBootStatus(boolean NewStatus) {
        if (mCntxt == null) {
            return;
        }
        mSettings.setScanAtBoot(NewStatus);
    }

    public void SetOnMountScanStatus(boolean NewStatus) {
        if (mCntxt == null) {
            return;
        }
        mSettings.setOnMountScan(NewStatus);
    }

    /**
     * Same rule as GetOnInstallScanStatus, using license feature 4.
     */
    public boolean GetOnMountScanStatus() {
        return mLicValidator.isFeatureEnabled(LICENSE_MODULE_ID, 4)
                && mSettings.isOnMountScanEnabled();
    }

    public void setScanStorageStatus(boolean status) {
        if (mCntxt == null) {
            return;
        }
        mSettings.setScanStorage(status);
    }

    public void setServerName(String server) {
        mServerName = server;
    }

    /**
     * Combines license feature 16 with the storage-scan setting.
     */
    public boolean getScanStorageStatus() {
        return mLicValidator.isFeatureEnabled(LICENSE_MODULE_ID, 16)
                && mSettings.isScanStorageEnabled();
    }

    /**
     * Mode 6 has no branch in runScan's switch, so the given names go straight to resolveEntries.
     * A name containing a path separator is treated as a file path there.
     */
    public void ScanPackages(ArrayList<String> packages, ScanCallback callback) {
        // scan mode 6: newly installed packages
        ScanTask scanTask = new ScanTask(mCntxt, 6, packages, callback);
        scanTask.start();

        if (callback != null) hashMap.put(callback, scanTask);
    }

    /**
     * Turns each non-null entry still in the batch into a result with the given status and
     * whatever md5 it has, which is null before hashing, then clears the list. Nulls are
     * placeholders for entries already answered, so they are skipped rather than reported twice.
     * For example, a batch [a, null, b] with status -102 yields two results and leaves the batch
     * empty.
     */
    private static void placeErrors(ArrayList<ScanResult> results, ArrayList<PackageEntry> packages, int statusError) {
        for (PackageEntry pkg : packages) {
            if (pkg != null) {
                ScanResult result = new ScanResult();
                result.packageName = pkg.packageName;
                result.md5 = pkg.fileMd5;
                result.status = statusError;
                if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", result.toString());

                results.add(result);
            }
        }
        // Clearing tells later steps of scanBatch that nothing is left: writeSecondRequest then
        // writes nothing and returns -1.
        packages.clear();
    }

    /**
     * Removes the null placeholders that index-based loops leave, once indexes no longer need to
     * line up.
     */
    private static void cleanErrors(ArrayList<PackageEntry> packages) {
        final Iterator<PackageEntry> i = packages.iterator();
        while (i.hasNext()) {
            if (i.next() == null) {
                i.remove();
            }
        }
    }

    /**
     * The response array is matched to pkgs by index, so element i of the answer always describes
     * pkgs.get(i). Answered entries are replaced by null and only removed by cleanErrors after the
     * loop. Removing them earlier would shift the indexes and pair later answers with the wrong
     * package. Entries answered with 255 get a -307 result and are replaced by null as well.
     * Entries answered with 100 stay in the list, with that code stored in their status for the
     * second round. Returns false on any JSON error, and the caller then marks the
     * whole batch -307.
     */
    private static boolean parseRequestAnswer(String answer, ArrayList<ScanResult> results,
                                              ArrayList<PackageEntry> pkgs) {
        try {
            JSONArray jsonResponseArray = new JSONArray(answer);

            for (int i = 0; i < jsonResponseArray.length(); i++) {
                JSONObject jsonResponse = jsonResponseArray.getJSONObject(i);
                // A missing status_code throws and ends the parse. Results already added stay, and
                // since answered entries are null, the caller's placeErrors marks only the rest.
                int statusCode = jsonResponse.getInt("status_code");
                // 100: more details are needed, 255: cloud service unavailable
                if ((100 != statusCode) &&
                        (255 != statusCode)) {
                    ScanResult result = new ScanResult();

                    PackageEntry pkg = pkgs.set(i, null);
                    result.packageName = pkg.packageName;
                    result.md5 = pkg.fileMd5;
                    // Maps the server code to a scan status and reads the threat name and upload
                    // flag; see convertToScanStatus for the mapping.
                    Scanner.updateResultStatus(jsonResponse, result);
                    // Queues the file only if the answer flagged it for sending; addToUpload does
                    // its own checks and needs the singleton.
                    Scanner.getInstance().addToUpload(result);
                    if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", result.toString());

                    results.add(result);
                } else {
                    if (statusCode == 255) {
                        ScanResult result = new ScanResult();
                        PackageEntry pkg = pkgs.get(i);
                        result.packageName = pkg.packageName;
                        result.md5 = pkg.fileMd5;
                        // A 255 answer becomes a result at once, with the same -307 used when the
                        // body cannot be parsed.
                        result.status = -307;
                        results.add(result);
                        pkgs.set(i, null);
                        continue;
                    }

                    // The 100 stays on the entry so that writeSecondRequest, which only looks at
                    // status 100, builds a detailed request for it.
                    pkgs.get(i).status = statusCode;
                }
            }

            // After this the list holds only entries waiting for the second round, plus any that
            // the array did not cover.
            cleanErrors(pkgs);
            return true;
        } catch (JSONException e) {
        }

        return false;
    }

    /**
     * Defaults to -307 when status_code is missing and converts it otherwise, so a server 3
     * becomes 4.
     */
    private static int extractVerdictCode(JSONObject jsonObject) {
        int statusCode = -307;
        try {
            int statVerdict = jsonObject.getInt("status_code");
            statusCode = convertToScanStatus(statVerdict);

        } catch (JSONException e) {
        }

        return statusCode;
    }

    /**
     * Mode 2 also has no branch in runScan. The path is resolved as a file or directory, and a
     * name without a separator would be looked up as a package.
     */
    public void ScanExternalStoragePackage(String packageName, ScanCallback cb) {
        List<String> packages = Collections.singletonList(packageName);
        // scan mode 2: file paths
        ScanTask scanTask = new ScanTask(mCntxt, 2, packages, cb);
        scanTask.start();
        if (cb != null) hashMap.put(cb, scanTask);
    }

    /**
     * Mode 1 follows the same route for one package name.
     */
    public void ScanInstalledPackage(String packageName, ScanCallback cb) {
        List<String> packages = Collections.singletonList(packageName);
        // scan mode 1: a single installed package
        ScanTask scanTask = new ScanTask(mCntxt, 1, packages, cb);
        scanTask.start();
        if (cb != null) hashMap.put(cb, scanTask);
    }

    /**
     * Cancels with interruption allowed; the task then reports through onCancelled, not
     * deliverResults. The entry stays in hashMap.
     */
    public void StopScan(ScanCallback callback) {
        if (callback == null) {
            return;
        }

        ScanTask taskInstance = hashMap.get(callback);
        if (taskInstance != null) {
            taskInstance.cancel(true);
        }
    }

    /**
     * Mode 3 adds every non-system installed app to the inputs in runScan.
     */
    public void ScanAllPackages(ScanCallback cb) {
        ScanTask scanTask = new ScanTask(mCntxt, 3, null, cb).start();
        if (cb != null) hashMap.put(cb, scanTask);
    }

    /**
     * Mode 4 scans mounted storage paths and needs READ_EXTERNAL_STORAGE.
     */
    public void ScanStorage(ScanCallback cb) {
        ScanTask scanTask = new ScanTask(mCntxt, 4, null, cb).start();
        if (cb != null) hashMap.put(cb, scanTask);
    }

    /**
     * Mode 5 scans installed apps plus storage when the permission is granted, and apps alone
     * otherwise.
     */
    public void ScanAll(ScanCallback cb) {
        ScanTask scanTask = new ScanTask(mCntxt, 5, null, cb).start();
        if (cb != null) hashMap.put(cb, scanTask);
    }

    /**
     * Takes the converted verdict and copies status_message as the threat name only for 1, 2, 4
     * and 8; any other code, including an unknown server value mapped to 0, gets no name.
     * shouldUpload is true only when snd equals 1. For example, {status_code: 4, status_message:
     * "T", snd: 1} gives status 8, threat "T" and an upload request.
     */
    private static void updateResultStatus(JSONObject jsonProps, ScanResult result) {
        if (null == result || null == jsonProps) {
            return;
        }

        int statusCode = extractVerdictCode(jsonProps);

        switch (statusCode) {
            case 1:
            case 2:
            case 4:
            case 8:
                result.threatName = jsonProps.optString("status_message", null);
                result.status = statusCode;
                break;

            case 0:
                result.status = statusCode;
                break;

            default:
                result.status = statusCode;
                break;
        }

        result.shouldUpload = jsonProps.optInt("snd", 0) == 1;
    }

    /**
     * Lists the package names of installed apps, leaving out those flagged FLAG_SYSTEM, in the
     * order PackageManager returns them.
     */
    protected ArrayList<String> getAllInstalledApplications() {
        ArrayList<String> availableApps = new ArrayList<String>();
        List<ApplicationInfo> installedApps = mPkgMngr.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : installedApps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // if is a system app skip
                continue;
            }
            availableApps.add(app.packageName);
        }
        return availableApps;
    }

    /**
     * Always starts with the primary external storage path, then adds mount points from
     * /proc/mounts that pass every filter. A HashSet keeps each path once and gives no order.
     */
    public static Collection<String> getAllMountedPaths() {
        Collection<String> retval = new HashSet<String>();
        retval.add(Environment.getExternalStorageDirectory().getPath());

        List<String> additionalFsTypes = Arrays.asList("vfat", "exfat", "sdcardfs", "fuse", "ntfs", "fat32", "ext3", "ext4", "esdfs");
        List<String> filterTypes = Arrays.asList("tmpfs");
        String[] nodeRequiredFilters = {"/mnt", "/Removable", "/storage"};
        String[] pathFilters = {
                "/mnt/secure",
                "/mnt/shell",
                "/mnt/asec",
                "/mnt/obb",
                "/mnt/media_rw/extSdCard",
                "/mnt/media_rw/sdcard",
                "/storage/emulated"};
        String[] deviceRequiredFilters = {"/dev/block/vold", "/dev/fuse", "/mnt/media_rw" };

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Splits each line on spaces into device, mount point and filesystem type, the
                // first three fields of /proc/mounts.
                StringTokenizer tokenizer = new StringTokenizer(line, " ");
                String device = tokenizer.nextToken();
                String path = tokenizer.nextToken();
                String type = tokenizer.nextToken();

                // A mount is kept when it is new, is not tmpfs and is not under an excluded
                // prefix. Its device must also start with a required prefix, and either its type
                // is listed or its path is under /mnt, /Removable or /storage. For example,
                // "/dev/block/vold/public:179,1 /mnt/media_rw/ABCD vfat" passes, while "/dev/fuse
                // /storage/emulated fuse" is dropped by the /storage/emulated prefix.
                if (!retval.contains(path) &&
                        !filterTypes.contains(type) &&
                        !Scanner.startsWithAnyOf(pathFilters, path) &&
                        Scanner.startsWithAnyOf(deviceRequiredFilters, device) &&
                        (additionalFsTypes.contains(type) || Scanner.startsWithAnyOf(nodeRequiredFilters, path))) {
                        File file = new File(path);
                        // Only paths that exist as seen by this process are added.
                        if (file.exists()) {
                            retval.add(file.getPath());
                        }
                }
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return retval;
    }

    /**
     * A plain string prefix test, so "/mnt/secure2" also counts as under "/mnt/secure".
     */
    private static boolean startsWithAnyOf(String[] filters, String input) {
        for (String filter : filters) {
            if (input.startsWith(filter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues a result for upload when the server asked for it and uploads are on. A name starting
     * with "/" is a file path and needs READ_EXTERNAL_STORAGE; without it the permission is
     * requested and this result is dropped, not retried. Package names are turned into their
     * source path only to check the file, and the database stores the original name and the isFile
     * flag.
     */
    @SuppressLint("InlinedApi")
    protected void addToUpload(final ScanResult result) {
        if (result == null || result.packageName == null) {
            return;
        }
        if (!result.shouldUpload) {
            return;
        }
        if (!getUploadStatus()) {
            return;
        }

        String packageOrPath = result.packageName;
        int isFile = result.packageName.startsWith("/") ? 1 : 0;
        if (isFile == 1 && !hasReadExtStoragePermission()) {
            ConnectUtils.PermissionHelper.requestPermission(mCntxt, Manifest.permission.READ_EXTERNAL_STORAGE, false, null);
            return;
        }

        if (isFile == 0) {
            packageOrPath = ScanUtils.getPackageSourcePath(mCntxt, packageOrPath);
        }

        if (packageOrPath == null) {
            return;
        }

        File file = new File(packageOrPath);

        addToUploadDB(file, result.packageName, isFile);
    }

    /**
     * Checks the file as it is now. UploadTask checks existence and readability again before
     * sending, since the file can change in between.
     */
    private void addToUploadDB(final File file, final String pkgName, final int isFile) {
        if (!file.exists() || !file.canRead()) {
            return;
        }

        // files larger than 25 MB are not uploaded
        if (file.length() > 26214400L) {
            return;
        }

        if (ConnectUtils.DEBUG) Log.e("KATASTIF", "+++++++addtoLocalDB " + pkgName);

        // How a name that is already queued is handled is up to ScanDatabase.
        mDBHandler.addEntry(pkgName, isFile);
    }

    /**
     * Static so that tasks can call it. Does nothing without an instance or with uploads disabled,
     * and a task still PENDING or RUNNING blocks a new one. execute uses AsyncTask's default
     * serial executor, unlike ScanTask.
     */
    static void startUpload() {
        if (mInstance != null && mInstance.getUploadStatus()) {
            if (mInstance.mUploadTask == null || mInstance.mUploadTask
                    .getStatus() == android.os.AsyncTask.Status.FINISHED) {
                mInstance.mUploadTask = mInstance.new UploadTask().execute();
            }
        }
    }

    /**
     * Enable/disable uploading of files to katastif.
     *
     * @param status enable (true)/disable (false)
     */
    public void setUploadStatus(boolean status) {
        if (mCntxt == null) {
            return;
        }

        // This setting gates both addToUpload and startUpload. Turning it off stops new records
        // and new upload runs but leaves queued records in place.
        mSettings.setUploadEnabled(status);
    }

    /**
     * Returns the status of the katastif upload setting
     *
     * @return status (enabled/disabled)
     */
    public boolean getUploadStatus() {
        if (mCntxt == null) {
            return false;
        }

        if (ConnectUtils.DEBUG)
            Log.e("KATASTIF", "SETTING UPLOAD STATUS: " + mSettings.isUploadEnabled());

        return mSettings.isUploadEnabled();
    }

    private void clearUploadDB() {
        this.mDBHandler.clear();
    }

    /**
     * Checked before file uploads, storage scans and path resolution; each of those requests the
     * permission when this is false.
     */
    public boolean hasReadExtStoragePermission() {
        return ContextCompat.checkSelfPermission(mCntxt, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasReadPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(mCntxt, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Carries one input through both rounds. status 0 means ready to send, a non-zero value set
     * during resolution or hashing marks an error, and 100 after the first answer marks a
     * second-round entry. jsonArray keeps the certificates from the first request so the second
     * one reuses them.
     */
    private static class PackageEntry {
        boolean isPackage;
        String packageName = null;
        String sourcePath;
        int status = 0;

        JSONObject jsonResult = null;
        String fileMd5 = null;
        JSONArray jsonArray = null;

        PackageEntry() {
        }

        @Override
        public String toString() {
            return "PackageType: " + "sName: " + packageName + "; " + "sStatus: " + status + "; " + "jsnMandH: "
                    + jsonResult + "; " + "fileMD5: " + fileMd5;
        }
    }

    /**
     * One scan run. Progress values are four-item arrays of state, item name, fraction of the
     * batch and batch number, matched by the casts in onProgressUpdate.
     */
    private class ScanTask extends AsyncTask<Void, Object, List<ScanResult>> {

        private final Context context;
        private ScanCallback callback = null;
        private int scanMode;
        private ScanCache scanCache;

        private String appIdLower;

        private List<String> inputs = null;
        /**
         * Starts at -1 and grows by one per resolved entry, so after five entries it is 4.
         * onProgressUpdate uses it as the total once it is no longer -1.
         */
        private int resultCount = -1;
        private long lastUpdateTime = 0;
        /**
         * Updates per second allowed for states 1 and 2; 0 means no throttling.
         */
        private int progressRate = 0;

        ScanTask(Context context, int scanMode, List<String> inputs, ScanCallback callback) {
            this.context = context;
            this.callback = callback;
            this.scanMode = scanMode;

            this.inputs = new ArrayList<String>(); // copy inputs to prevent concurrent modification
            if (inputs != null) {
                this.inputs.addAll(inputs);
            }

            this.progressRate = Scanner.this.mSettings.getProgressRate();
            // Writes the outer mPartnerID, so the last task constructed sets the value that every
            // running task sends.
            mPartnerID = mLicValidator.getPartnerId();
            // Each task has its own ScanCache, so tasks running in parallel do not share request
            // buffers.
            this.scanCache = new ScanCache();
            // Lowercased with the English locale so the value does not depend on device locale
            // rules. Both request builders send it as "d".
            this.appIdLower = ConnectUtils.getAppId(context).toLowerCase(Locale.ENGLISH);

            ScanLogger.initialize(context);
        }

        /**
         * Uses the thread-pool executor so several scans can run at the same time, and returns
         * this task for storing in hashMap.
         */
        ScanTask start() {
            return (ScanTask) this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected List<ScanResult> doInBackground(Void... params) {
            return runScan(params);
        }

        /**
         * AsyncTask calls this only when the task was not cancelled; otherwise onCancelled runs.
         */
        @Override
        protected void onPostExecute(List<ScanResult> result) {
            deliverResults(result);
        }

        //		First value on progress update is the activity to be drawn: 1: package name, 2: starting md5,
        //		3: finished md5 generation.
        @Override
        protected void onProgressUpdate(Object... args) {
            if (args == null || callback == null) {
                return;
            }

            // Percent is (step + batchNumber) / totalBatches * 100, rounded. With 600 entries
            // resolved, resultCount is 599 and totalBatches 2, so state 3 at step 0.7 in batch 1
            // shows round(0.85 * 100) = 85. Until any entry is resolved, the total is treated as
            // 1.
            int maxRequests = 1;
            if (this.resultCount != -1) {
                maxRequests = resultCount;
            }

            int totalRequests = Math.max(maxRequests, 1);

            // These casts require publishProgress callers to pass an Integer, a String or null, a
            // Float and an Integer, in this order.
            int prevState = (Integer) args[0];
            String itemIdentifier = (String) args[1];
            float step = (Float) args[2];
            int batchNumber = (Integer) args[3];

            int totalBatches = (int) Math.ceil(totalRequests / (float) MAX_APPS_PER_BATCH);
            float batchPercent = (step + batchNumber);
            batchPercent /= totalBatches;

            float act = Math.round(batchPercent * 100);

            if (prevState != 3) {
                // States 1 and 2 are throttled: with progressRate 4, at most one update per 250 ms
                // gets through and the skipped ones are dropped. State 3 always reaches the
                // callback.
                if (progressRate == 0) {
                    callback.onScanProgress(prevState, itemIdentifier, (int) act);
                } else {
                    long time = DateTimeUtils.currentTimeMillis();
                    if ((time - lastUpdateTime) >= (1000 / progressRate)) {
                        callback.onScanProgress(prevState, itemIdentifier, (int) act);
                        lastUpdateTime = time;
                    }
                }
            } else {
                callback.onScanProgress(prevState, itemIdentifier, (int) act);
            }
        }

        /**
         * Runs the license gate, the storage device-type check and input expansion for modes 3 to
         * 5 before scanning; other modes use the inputs as given. Early exits return a single
         * result carrying the status code.
         */
        protected List<ScanResult> runScan(Void... params) {
            List<ScanResult> buf = new ArrayList<ScanResult>();

            //		 Check license
            int lic = Scanner.this.canStart();
            if (lic != 200) {
                ScanResult result = new ScanResult();
                result.status = lic;

                buf.add(result);
                return buf;
            }

            if (4 == this.scanMode) {

                // storage scan is unavailable on this device type
                if (ScanUtils.getDeviceType() == 3) {
                    List<ScanResult> retVal = new ArrayList<ScanResult>();
                    ScanResult result = new ScanResult();
                    result.status = -310;
                    retVal.add(result);
                    return retVal;
                }
            }

            switch (this.scanMode) {
                // all installed applications
                case 3: {
                    this.inputs.addAll(Scanner.this.getAllInstalledApplications());

                    break;
                }

                // storage
                case 4: {
                    // Mode 4 cannot work without the permission, so it asks for it and returns a
                    // single -318 result; the scan has to be started again after the permission is
                    // granted.
                    if (!hasReadExtStoragePermission()) {
                        ConnectUtils.PermissionHelper.requestPermission(
                                mCntxt,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                false,
                                null);
                        ScanResult result = new ScanResult();
                        result.status = -318;
                        buf.add(result);
                        return buf;
                    }

                    this.inputs.addAll(Scanner.getAllMountedPaths());

                    break;
                }

                // installed applications and storage
                case 5: {
                    this.inputs.addAll(Scanner.this.getAllInstalledApplications());

                    if (hasReadExtStoragePermission()) {
                        this.inputs.addAll(Scanner.getAllMountedPaths());
                    } else {
                        ConnectUtils.PermissionHelper.requestPermission(
                                mCntxt,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                false,
                                null);
                    }

                    break;
                }
            }

            // buildResults returns null only when cancelled, and reportToServer accepts null.
            buf = this.buildResults(this.inputs);

            reportToServer(buf);

            return buf;
        }

        /**
         * Hands the callback a copy, then writes one ScanLogger line per result with time, md5,
         * verdict text, status and name, followed by STOP.
         */
        protected void deliverResults(List<ScanResult> result) {
            if (!this.isCancelled()) {
                if (this.callback != null) {
                    this.callback.onScanFinished(new ArrayList<ScanResult>(result));
                }
            }
            if (result != null) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
                String formattedDate = formatter.format(calendar.getTime());

                for (ScanResult r : result) {
                    String details = null;
                    // A missing hash or the "digesterror" marker is logged as -N/A- padded with
                    // tabs.
                    String md5 = (r.md5 == null || r.md5.equals("digesterror")) ? "\t" + "-N/A-" + "\t" : r.md5;
                    if (r.threatName != null) {
                        details = r.threatName;
                    } else if (r.status == 0) {
                        details = "clean";
                    } else {
                        details = "none";
                    }

                    ScanLogger.log(formattedDate
                            + "\t" + md5
                            + "\t" + details + "(" + ScanUtils.statusToString(r.status) + ")"
                            + "\t" + r.packageName);
                }
            }
            ScanLogger.log("STOP");

            if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", "AM TERMINAT");

            Context ctx = Scanner.this.mCntxt;
            // Starts a pending upload only on a connected Wi‑Fi network with uploads enabled.
            if (Scanner.this.getUploadStatus() && ScanUtils.isNetworkConnected(ctx) && ScanUtils.isWifiConnected(ctx)) {
                Scanner.startUpload();
            }
        }

        /**
         * Reports only results with status 1, 2, 4 or 8, and only for packages, since names
         * starting with "/" are file paths and are skipped. Status 1 is sent as malware and the
         * others as pua, with the app label as the object when one is found. All entries go in one
         * array through ThreatReporter, and nothing is sent when the array is empty.
         */
        private void reportToServer(List<ScanResult> result) {
            if (result != null && result.size() > 0) {
                JSONArray array = new JSONArray();

                for (ScanResult r : result) {
                    if (r.status == 1
                            || r.status == 2
                            || r.status == 4
                            || r.status == 8) {
                        JSONObject obj = new JSONObject();
                        boolean isFile = r.packageName.startsWith("/");

                        try {

                            // Do not report anything in files
                            if (!isFile) {
                                obj.putOpt("object_type", isFile ? "file" : "app");
                                // An app uninstalled since the scan throws NameNotFoundException,
                                // and only that entry is skipped.
                                ApplicationInfo info = mPkgMngr.getApplicationInfo(r.packageName, 0);
                                obj.put("object", info == null ? r.packageName : info.loadLabel(mPkgMngr).toString());
                                obj.putOpt("threat", r.threatName);
                                obj.putOpt("threat_type", r.status == 1 ? "malware" : "pua");
                                obj.putOpt("blocked", 0);

                                array.put(obj);
                            }

                        } catch (JSONException e) {
                            if (ConnectUtils.DEBUG) Log.e("SCANNER", "error Jsonexception " + e.getMessage());
                        } catch (PackageManager.NameNotFoundException e) {
                            if (ConnectUtils.DEBUG) Log.e("SCANNER", "error NAME NOT FOUND: " + e.getMessage());
                        }
                    }
                }

                if (array.length() > 0) {
                    ThreatReporter mSubmission = ThreatReporter.getInstance();
                    if (mSubmission != null) {
                        mSubmission.submit(array);
                    }
                }
            }
        }

        /**
         * Replaces any partial results with a single -308 result, so a cancelled scan never hands
         * per-item verdicts to the callback. Records queued for upload before cancellation stay
         * queued.
         */
        @Override
        protected void onCancelled() {
            if (this.callback != null) {
                ArrayList<ScanResult> res = new ArrayList<ScanResult>();

                ScanResult denyResult = new ScanResult();
                denyResult.status = -308;
                res.add(denyResult);

                this.callback.onScanFinished(res);
            }
            /*
             * onCancelled is called on the UI thread after doInBackground returns; therefore we should be
             * able to start the upload from here.
             */
            Context ctx = Scanner.this.mCntxt;
            if (Scanner.this.getUploadStatus() && ScanUtils.isNetworkConnected(ctx) && ScanUtils.isWifiConnected(ctx)) {
                Scanner.startUpload();
            }
        }

        /**
         * Converts inputs to entries, reports resolution errors, fails everything with -102 when
         * offline, then sends the rest in batches. An empty entry list, for example a single path
         * to a non-APK file, yields one status 0 result with no name.
         */
        private ArrayList<ScanResult> buildResults(List<String> inputs) {
            ArrayList<ScanResult> results = new ArrayList<ScanResult>();
            List<PackageEntry> pkgs = resolveEntries(inputs);

            if (pkgs == null) {
                return null;
            }

            // no packages need to be scan so return
            if (pkgs.isEmpty()) { // check for no packages: always clean
                ScanResult result = new ScanResult();
                result.status = 0;
                result.packageName = null;
                result.threatName = null;
                if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", result.toString());
                results.add(result);

                return results;
            }

            // check for errors at package level and if there are, remove the package
            final Iterator<PackageEntry> i = pkgs.iterator();
            while (i.hasNext()) {
                final PackageEntry pkg = i.next();
                // Entries with a non-zero status from resolveEntries, such as -301 or -305, become
                // results here and are not sent.
                if (pkg.status == 0) {
                    continue;
                }

                i.remove();
                ScanResult result = new ScanResult();
                result.packageName = pkg.packageName;
                result.status = pkg.status;
                if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", result.toString());
                results.add(result);
            }

            // without a network connection every remaining entry gets an error
            if (!ConnectUtils.isNetworkAvailable(mCntxt)) {
                final Iterator<PackageEntry> remaining = pkgs.iterator();
                while (remaining.hasNext()) {
                    final PackageEntry pkg = remaining.next();
                    remaining.remove();
                    ScanResult result = new ScanResult();
                    result.packageName = pkg.packageName;
                    result.status = -102;
                    if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", result.toString());
                    results.add(result);
                }

                return results;
            }

            // Each batch is a new list of up to 300 entries copied from pkgs, so the
            // null-and-clean steps in scanBatch never disturb pkgs or the loop index j.
            ArrayList<PackageEntry> packages = new ArrayList<PackageEntry>();
            int requestID = 0;

            for (int j = 0; j < pkgs.size(); ) {
                packages.clear();

                for (int k = 0; k < MAX_APPS_PER_BATCH && j < pkgs.size(); k++, j++) {
                    packages.add(pkgs.get(j));
                }

                // scanBatch returns null when the batch went through or had nothing to send, and
                // the loop moves on. A non-null value is the shared results list after a write,
                // cache or cancellation error; returning it ends the scan, so later batches are
                // not sent.
                ArrayList<ScanResult> response = scanBatch(results, packages, requestID++);
                // The cache is reset after every batch so that the next batch starts with empty
                // request buffers.
                scanCache.reset();

                if (response == null) {
                    continue;
                }

                return response;
            }
            // A cancelled run returns null so deliverResults never sees partial data; onCancelled
            // reports instead.
            if (isCancelled()) {
                return null;
            }

            return results;
        }

        /**
         * Inputs containing a path separator are treated as paths: missing ones get -305, existing
         * files are kept only when named .apk, and directories are walked afterwards. Other inputs
         * are package names looked up in PackageManager, with -301 when not installed. The
         * permission is only requested here; resolution goes on either way.
         */
        @SuppressLint("InlinedApi")
        private List<PackageEntry> resolveEntries(List<String> packages) {
            List<PackageEntry> insolvedPackages = new ArrayList<PackageEntry>();
            int i;
            ArrayList<File> directoryList = new ArrayList<File>();

            for (i = 0; i < packages.size(); i++) {
                if (isCancelled()) {
                    return null;
                }

                String insolved = packages.get(i);
                final PackageEntry entry = new PackageEntry();
                if (insolved.contains(File.separator)) {
                    if (!Scanner.getInstance().hasReadExtStoragePermission()) {
                        ConnectUtils.PermissionHelper.requestPermission(
                                mCntxt,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                false,
                                null);
                    }

                    entry.isPackage = false;
                    File insolvedFile = new File(insolved);

                    if (!insolvedFile.exists()) {
                        entry.status = -305;
                        entry.packageName = insolved;
                        insolvedPackages.add(entry);
                        resultCount++;
                    } else {
                        if (insolvedFile.isFile()) {
                            // skip anything that's not an APK
                            if (!insolvedFile.getName().toLowerCase(Locale.ENGLISH).endsWith(".apk")) {
                                // Non-APK files are dropped without any result.
                                continue;
                            }

                            entry.packageName = insolved;
                            entry.sourcePath = insolvedFile.getPath();
                            insolvedPackages.add(entry);
                            resultCount++;
                        } else {
                            directoryList.add(insolvedFile);
                        }
                    }
                } else {
                    // notify ui
                    this.publishProgress(1, insolved, -1f, 0);

                    entry.isPackage = true;
                    entry.packageName = insolved;

                    try {
                        PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(insolved, 0);
                        if (pkgInfo == null) {
                            entry.status = -301;
                        } else {
                            entry.sourcePath = pkgInfo.applicationInfo.sourceDir;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        entry.status = -301;
                    }

                    insolvedPackages.add(entry);
                    resultCount++;
                }
            }

            // get packages from directory
            List<String> files = GetAPKsFromDir(directoryList.toArray(new File[directoryList.size()]));

            for (int k = 0; files != null && k < files.size(); k++) {
                if (isCancelled()) {
                    return null;
                }

                String data = files.get(k);
                final PackageEntry entry = new PackageEntry();

                entry.isPackage = false;
                entry.packageName = data;
                entry.sourcePath = data;

                insolvedPackages.add(entry);
                resultCount++;
            }

            return insolvedPackages;
        }

        /**
         * Walks the directories depth first with an explicit stack of canonical paths. filesList
         * records visited paths and the stack check avoids queuing a directory twice, so symbolic
         * links pointing back up do not loop. APKs are gathered in a HashSet, so one reached from
         * two roots appears once and the order is not fixed. Returns null when cancelled.
         */
        private List<String> GetAPKsFromDir(File[] apkstoIncludeDirs) {
            if (apkstoIncludeDirs == null) {
                return null;
            }

            Stack<String> stack = new Stack<String>();
            HashSet<String> filesList = new HashSet<String>();
            HashSet<String> currAPKs = new HashSet<String>();

            for (File apkstoInclude : apkstoIncludeDirs) {
                try {
                    // A root whose canonical path cannot be read is logged and skipped.
                    stack.add(apkstoInclude.getCanonicalPath());
                } catch (IOException e) {
                    Logger.log("ScanSDK - Scanner - GetAPKsFromDir: " + e.toString());
                }
            }

            while (!stack.empty()) {
                if (this.isCancelled()) {
                    return null;
                }

                String currentPath = stack.pop();
                filesList.add(currentPath);
                File currentFile = new File(currentPath);

                if (currentFile.exists()) {
                    File[] dirsList = currentFile.listFiles();

                    if (dirsList != null) {

                        for (File i : dirsList) {
                            try {

                                String path = i.getCanonicalPath();

                                // skip the legacy emulated storage alias
                                if (path.startsWith("/storage/emulated/legacy")) {
                                    continue;
                                }

                                // notify ui
                                this.publishProgress(1, path, -1f, 0);

                                File file = new File(path);

                                if (this.isCancelled()) {
                                    return null;
                                }

                                if (file.exists()) {
                                    if (file.isDirectory()) {
                                        if (!filesList.contains(path) && !stack.contains(path)) {
                                            stack.push(path);
                                        }
                                    } else {
                                        if (file.getName().toLowerCase(Locale.ENGLISH).endsWith(".apk") && file
                                                .exists()) {
                                            currAPKs.add(path);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                Logger.log(
                                        "ScanSDK - Scanner - GetAPKsFromDir: " + e.toString());
                            }
                        }
                    }
                }
            }

            return new ArrayList<String>(currAPKs);
        }

        /**
         * Runs one batch: writes the first request, posts it and parses the answer, then writes,
         * posts and parses the second request for entries answered with 100. Returns null when the
         * caller should go on to the next batch, and the results list when an error was placed for
         * the batch. Progress moves to 0.7 after the first write and to 0.9 before the second
         * post.
         */
        private ArrayList<ScanResult> scanBatch(ArrayList<ScanResult> results, ArrayList<PackageEntry> packages, int requestID) {
            // writeFirstRequest returns 0 on success, -1 when nothing was written, -308 on
            // cancellation and -312 when the cache fails. The last two become the status of every
            // entry left.
            final int writeFirst = writeFirstRequest(results, packages, scanCache, requestID);
            if (writeFirst == -1) {
                return null;
            }

            if (writeFirst != 0) {
                placeErrors(results, packages, writeFirst);
                return results;
            }

            if (this.isCancelled()) {
                placeErrors(results, packages, -308);
                return results;
            }

            this.publishProgress(3, null, 0.7f, requestID);

            HttpConnection mConnection =
                    new HttpConnection();

            if (mServerName != null) {
                mConnection.setServer(mServerName);
            }

            // Both posts use this one secure connection and send the bodies built in scanCache.
            mConnection.setSecure(true);
            HttpResponse firstResponse = mConnection.post(null,
                    scanCache
                            .getFirstRequest(),
                    "application/x-multi-json");

            //parse the JSON parameters for first request
            handleResponse(firstResponse, results, packages);

            final int writeSecond = writeSecondRequest(results, packages, scanCache, requestID);
            if (writeSecond == -1) {
                return null;
            }

            if (writeSecond != 0) {
                placeErrors(results, packages, writeSecond);

                return results;
            }

            // 0.8f + 0.1f puts progress at 0.9 before the second post.
            this.publishProgress(3, null, 0.8f + 0.1f, requestID);

            HttpResponse secondResponse = mConnection.post(null,
                    scanCache
                            .getSecondRequest(),
                    "application/x-multi-json");

            //parse the JSON parameters for second request
            handleResponse(secondResponse, results, packages);
            // Null even when the second response failed, since handleResponse has already added
            // those errors to results.
            return null;
        }

        /**
         * Returns null when the response was parsed. A null response marks every remaining entry
         * -102, as when no network is available. A non-200 HTTP code becomes the
         * status of every remaining entry in the batch, so a 503 reaches the callback as status
         * 503.
         */
        private ArrayList<ScanResult> handleResponse(HttpResponse response,
                                                     ArrayList<ScanResult> results, ArrayList<PackageEntry> packages) {
            if (response == null) {
                placeErrors(results, packages, -102);
                return results;
            }
            if (response != null) {
                int responseCode = response.getResponseCode();
                if (200 != responseCode) {
                    placeErrors(results, packages, responseCode);
                    return results;
                }

                // Checked between the network call and parsing, so a cancel during the post marks
                // the batch -308 instead of applying the verdicts.
                if (this.isCancelled()) {
                    placeErrors(results, packages, -308);
                    return results;
                }

                if (!parseRequestAnswer(response.getBody(), results, packages)) {
                    placeErrors(results, packages, -307);
                    return results;
                }
            }
            return null;
        }

        /**
         * Hashes each entry and writes its first-request JSON to cache slot 1. File entries whose
         * digest fails get -310 on device type 3 and -303 otherwise, and become null placeholders;
         * package entries are sent even with a failed digest. The slot is closed only when
         * something was written, and -1 tells scanBatch there is nothing to post.
         */
        private int writeFirstRequest(ArrayList<ScanResult> results, ArrayList<PackageEntry> packages, ScanCache cache, int requestID) {
            ArrayList<PackageEntry> listPKG = packages;

            int count = 0;
            final Context ctx = context;

            for (int i = 0; i < listPKG.size(); i++) {
                // Returning here leaves placeholders in the list; placeErrors skips them when it
                // applies -308.
                if (this.isCancelled()) {
                    return -308;
                }

                PackageEntry entry = listPKG.get(i);
                final ScanResult result = new ScanResult();
                result.packageName = entry.packageName;

                // notify ui
                this.publishProgress(2, entry.packageName,
                        (float) i / listPKG.size() * 0.7f, requestID);

                // The hash is kept on the entry for results, logs and the second request.
                entry.fileMd5 = HashUtils.computeMd5(entry.sourcePath);

                /* if the digest of a file couldn't be computed, report an error for it */
                if (!entry.isPackage && entry.fileMd5.equals("digesterror")) {
                    if (ScanUtils.getDeviceType() == 3) {
                        result.status = -310;
                    } else {
                        result.status = -303;
                    }

                    if (ConnectUtils.DEBUG) Log.e("LOG_ROBIN", result.toString());
                    entry.status = result.status;
                    results.add(result);
                    // clean it from the list
                    listPKG.set(i, null);

                    continue;
                }

                JSONObject jsonObj = buildFirstRequest(ctx, entry);

                String data = ScanUtils.serialize(jsonObj);
                if (!cache.write(1, data)) {
                    Log.e(TAG, "cache write error on first request");
                    return -312;
                }

                count++;
            }

            cleanErrors(listPKG);

            if (count > 0) {
                if (!cache.close(1)) {
                    Log.e(TAG, "cache write error on closing first request");
                    return -312;
                }

                return 0;
            }

            return -1;
        }

        /**
         * Builds the first-round JSON from the hash, app id, partner id and certificates. "l" is 0
         * for packages and 1 for files, and install source and time are added only for packages;
         * putOpt leaves out null values. A JSONException is printed, and the fields set so far are
         * still returned.
         */
        private JSONObject buildFirstRequest(Context ctx, PackageEntry entry) {
            PackageManager pm = ctx.getPackageManager();

            JSONObject object = new JSONObject();
            try {
                if (ConnectUtils.DEBUG) {
                    object.put("_benchmarking", 1);
                }
                object.put("v", 200);
                object.put("d", this.appIdLower);
                object.put("h", entry.fileMd5);
                object.put("o", mPartnerID);

                if (entry.isPackage) {
                    object.put("l", 0);

                    object.putOpt("is", ScanUtils.getInstallSource(pm, entry.packageName));
                    object.putOpt("it", ScanUtils.getInstallTime(pm, entry.packageName));
                } else {
                    object.put("l", 1);
                }
                // The certificates are stored on the entry for prepareSecondRequest to reuse, so
                // that method depends on this one having run first for the same entry.
                entry.jsonArray = ScanUtils.getCertificates(entry.sourcePath);
                object.putOpt("c", entry.jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object;
        }

        /**
         * Writes second-round JSON to cache slot 2 only for entries with status 100. An entry
         * whose report cannot be built gets -303 with its hash and becomes a placeholder. Progress
         * runs from 0.8 to 0.9 across the batch: with 4 entries, index 2 gives 0.8 + 2 × 0.1 / 4 =
         * 0.85. Returns -1 when no entry needed or survived the second round.
         */
        private int writeSecondRequest(ArrayList<ScanResult> results, ArrayList<PackageEntry> packages, ScanCache cache,
                                       int requestID)
        {
            int count = 0;
            for (int i = 0; i < packages.size(); i++) {
                if (this.isCancelled()) {
                    return -308;
                }

                PackageEntry entry = packages.get(i);
                // only entries for which the server asked for more details
                if (100 != entry.status) {
                    continue;
                }
                final float prog = (float) i * 0.1f / (float) packages.size();

                this.publishProgress(3, null, prog + 0.8f, requestID);

                boolean success = prepareSecondRequest(entry);
                if (!success) {
                    ScanResult result = new ScanResult();
                    result.packageName = entry.packageName;
                    result.status = -303;
                    result.md5 = entry.fileMd5;
                    results.add(result);

                    // clean it from the list
                    packages.set(i, null);

                    continue;
                }

                String data = ScanUtils.serialize(entry.jsonResult);
                if (!cache.write(2, data)) {
                    Log.e(TAG, "cache write error on second request");
                    return -312;
                }

                count++;
            }

            cleanErrors(packages);

            if (count > 0) {
                if (!cache.close(2)) {
                    Log.e(TAG, "cache write error on closing second request");
                    return -312;
                }

                return 0;
            }

            return -1;
        }

        /**
         * Builds the detailed report from the file and, for packages, falls back to PackageInfo
         * with components and permissions. The generic-scan flag and the same id fields as the
         * first request are then added, replacing any equal keys from the builder. Returns false
         * when no report can be made, a package has no source path, or JSON or lookup fails.
         */
        @SuppressLint("WrongConstant")
        private boolean prepareSecondRequest(PackageEntry entry) {
            PackageManager pm = context.getPackageManager();
            if (entry == null) {
                return false;
            }
            try {
                entry.jsonResult = ScanReportBuilder.buildFromPath(entry.sourcePath,
                        entry.fileMd5, entry.isPackage);

                if (entry.jsonResult == null && entry.isPackage) {
                    entry.jsonResult = ScanReportBuilder.buildFromPackageInfo(
                            context.getPackageManager()
                                    .getPackageInfo(entry.packageName,
                                            PackageManager.GET_ACTIVITIES
                                                    | PackageManager.GET_SERVICES
                                                    | PackageManager.GET_RECEIVERS
                                                    | PackageManager.GET_PROVIDERS
                                                    | PackageManager.GET_PERMISSIONS),
                            entry.fileMd5);

                }

                if (entry.jsonResult == null) {
                    return false;
                }

                boolean doGenScan = false;
                if (entry.isPackage) {
                    String sourcePath = entry.sourcePath;

                    if (sourcePath == null) {
                        return false;
                    }

                    // The setting is read through ScanSettings.getInstance on each call. Generic
                    // scanning is judged on the source path for packages and on the input path for
                    // files.
                    if (ScanSettings.getInstance(context).isGenericScanEnabled()) {
                        doGenScan = ScanUtils.shouldGenericScan(sourcePath);
                    }
                } else {
                    if (ScanSettings.getInstance(context).isGenericScanEnabled()) {
                        doGenScan = ScanUtils.shouldGenericScan(entry.packageName);
                    }
                }

                // "x" is written only as 1; with a null value, putOpt adds nothing.
                entry.jsonResult.putOpt("x", doGenScan ? Integer.valueOf(1) : null);

                if (ConnectUtils.DEBUG) {
                    entry.jsonResult.put("_benchmarking", 1);
                }
                entry.jsonResult.put("d", this.appIdLower);
                entry.jsonResult.put("v", 200);
                entry.jsonResult.put("o", mPartnerID);

                if (entry.isPackage) {
                    entry.jsonResult.putOpt("is", ScanUtils.getInstallSource(pm, entry.packageName));
                    entry.jsonResult.putOpt("it", ScanUtils.getInstallTime(pm, entry.packageName));
                }

                entry.jsonResult.putOpt("c", entry.jsonArray);
            } catch (JSONException e) {
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }

            return true;
        }
    }

    /**
     * Drains the upload database once. File records wait while the storage permission is missing,
     * package records are resolved to their current source path, and records whose file is gone or
     * unreadable are deleted. A 200 response with no JSON counts as uploaded and one with data
     * "file_exists" as already present, and both remove the record; any other outcome counts as
     * failed and keeps the record for a later run.
     */
    private class UploadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            if (ConnectUtils.DEBUG) Log.e("KATASTIF", "<<<< UploadTask doInBackground ENTERED>>>>");
            ArrayList<UploadRecord> list = mDBHandler.getEntries();

            if (ConnectUtils.DEBUG && list != null)
                Log.e("KATASTIF", "<<<< UploadTask list size " + list.size() + " >>>>");

            int totalExists = 0;
            int totalUploaded = 0;
            int failedTotal = 0;

            if (list != null && list.size() > 0) {
                Iterator<UploadRecord> iter = list.iterator();
                while (iter.hasNext()) {
                    UploadRecord ur = iter.next();

                    // 1: file path, 0: package name
                    if (ur.getIsFile() == 1
                            && !Scanner.this.hasReadExtStoragePermission()) {
                        ConnectUtils.PermissionHelper.requestPermission(
                                Scanner.this.mCntxt,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                false,
                                null);
                        // The record stays in the database, so it is tried again once the
                        // permission is granted.
                        continue;
                    }

                    String sourcePath = ur.getName();
                    if (ur.getIsFile() == 0) {
                        sourcePath = ScanUtils.getPackageSourcePath(Scanner.this.mCntxt, ur.getName());
                    }

                    if (sourcePath == null) {
                        // A package that can no longer be resolved is skipped but not deleted.
                        continue;
                    }

                    File file = new File(sourcePath);
                    if (!file.exists() || !file.canRead()) {
                        Scanner.this.mDBHandler.removeEntry(ur.getName());
                        if (ConnectUtils.DEBUG)
                            Log.e("KATASTIF",
                                    "UploadTask delete from DB - cannot access file: " + "ISFILE = "
                                            + " " + ur.getIsFile() + " "
                                            + "PKG NAME: " + ur.getName());
                        continue;
                    }

                    if (ConnectUtils.DEBUG)
                        Log.e("KATASTIF",
                                "++++UploadTask file upload : size delta: " + (26214400L
                                        - file.length()) + " ISFILE = " + " " + ur.getIsFile() + " "
                                        + "PKG NAME: " + ur.getName());

                    // send the file
                    Context ctx = Scanner.this.mCntxt;

                    // Losing Wi‑Fi or network ends the whole run, and the remaining records stay
                    // queued.
                    if (ScanUtils.isNetworkConnected(ctx) && ScanUtils.isWifiConnected(ctx)) {
                        HttpResponse response = FileUploader.upload("apk-reaper", file);

                        if (response != null && response.getResponseCode() == 200) {
                            JSONObject json = response.getJson();

                            if (json != null) {
                                // optString returns an empty string when data is absent, and that
                                // counts as a failure.
                                String data = json.optString("data");

                                if (data != null && data.equals("file_exists")) {
                                    Scanner.this.mDBHandler.removeEntry(ur.getName());
                                    totalExists++;

                                    if (ConnectUtils.DEBUG)
                                        Log.e("KATASTIF",
                                                "UploadTask file already EXISTS: ISFILE = " + " "
                                                        + ur.getIsFile() + " "
                                                        + "PKG NAME: " + ur.getName());
                                } else {
                                    // Failed
                                    failedTotal++;
                                }
                            } else {
                                // Succesful upload
                                Scanner.this.mDBHandler.removeEntry(ur.getName());
                                totalUploaded++;
                                if (ConnectUtils.DEBUG)
                                    Log.e("KATASTIF", "UploadTask file upload COMPLETED: ISFILE = "
                                            + " " + ur.getIsFile() + " " + "PKG NAME: " + ur.getName());
                            }
                        } else {
                            failedTotal++;
                        }
                    } else {
                        break;
                    }
                }
            }

            // A broadcast goes out only when at least one record was counted; records skipped for
            // permission or lookup are not counted.
            if (totalExists != 0 || totalUploaded != 0 || failedTotal != 0) {

                Intent intent = new Intent("com.lantavia.scanner.KATASTIF_RESULT");
                intent.putExtra("TOTAL_UPLOADED", totalUploaded);
                intent.putExtra("TOTAL_EXISTS", totalExists);
                intent.putExtra("TOTAL_FAILED", failedTotal);

                if (Scanner.this.mCntxt != null) {
                    // setPackage limits delivery to this app's own package.
                    intent.setPackage(Scanner.this.mCntxt.getPackageName());
                    // Logs through the singleton's crash reporter, which is null when the
                    // singleton was built without one.
                    ConnectUtils.logEvent(Scanner.mInstance.getCrashReporter(), "Scanner.katastif_result");
                    Scanner.this.mCntxt.sendBroadcast(intent);
                }
            }

            if (ConnectUtils.DEBUG)
                Log.e("KATASTIF", " <<< UPLOAD TASK FINISHED " + "LOCAL DATABASE REMAINING: " + Scanner.this.mDBHandler
                        .getCount() + " >>>");

            return null;
        }
    }

    protected CrashReporter getCrashReporter() {
        return mCrashReporter;
    }

    /**
     * Maps server codes 1, 2, 3 and 4 to 1, 2, 4 and 8, and 255 to -307. Every other code, such as
     * 5, becomes 0, the status that deliverResults logs as clean.
     */
    protected static int convertToScanStatus(int connectStatus) {
        int statusCode = 0;
        switch (connectStatus) {
            case 1:
                statusCode = 1;
                break;
            case 2:
                statusCode = 2;
                break;
            case 3:
                statusCode = 4;
                break;
            case 4:
                statusCode = 8;
                break;
            case 255:
                statusCode = -307;
                break;
        }

        return statusCode;
    }

}
