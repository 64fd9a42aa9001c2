/*
 * Debug variant of the A/B test configuration that lets a JSON file on external storage override
 * the experiment groups computed by the parent class. buildGroups takes the parent's groups and,
 * when the write-external-storage permission is granted and the file yields at least one group,
 * merges the two. File entries for experiments the parent does not know are dropped, and
 * experiments missing from the file keep the parent's group. loadDebugConfig locates and checks
 * the file, and parseConfig turns it into a map, returning an empty map on any read or parse
 * error.
 */
package com.anchorfree.hotspotshield.debug;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.anchorfree.util.io.FileDeleter;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.ABTestConfig;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.DeviceIdSource;
import com.anchorfree.hotspotshield.repository.SharedPrefsStore;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbTestDebugConfig extends ABTestConfig {

    private final static String MODULE_TAG = "ABTestDebugConfig";

    public AbTestDebugConfig(final Context context,
                             final DeviceIdSource deviceIdSource,
                             final AppPreferences appPreferences,
                             final SharedPrefsStore sharedPrefs) {
        super(context, deviceIdSource);
    }

    @Override
    protected Map<String, ExperimentGroup> buildGroups(final Context context,
                                                       final DeviceIdSource deviceIdSource) {
        Map<String, ExperimentGroup> currentGroups = super.buildGroups(context, deviceIdSource);

        // Without the permission the file is not read at all, and the parent's groups are returned
        // unchanged.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return currentGroups;
        }

        Map<String, ExperimentGroup> debugCurrentGroups = loadDebugConfig();
        // An empty result leaves the parent's groups unchanged. It comes from a missing,
        // unreadable or malformed file, or one with no valid entries. Returning here also keeps
        // the loop below from calling put on the immutable map that Collections.emptyMap returns.
        if (debugCurrentGroups.isEmpty()) {
            return currentGroups;
        }

        // remove invalid key
        Iterator iterator = debugCurrentGroups.entrySet().iterator();
        // Entries are removed through the iterator because removing them from the map while
        // iterating over it would throw ConcurrentModificationException. Example: the parent has
        // experiments a and b, and the file lists b and c. Then c is dropped here, b keeps the
        // file's group, and a is added below with the parent's group.
        while (iterator.hasNext()) {
            Map.Entry<String, ExperimentGroup> entry = (Map.Entry<String, ExperimentGroup>) iterator.next();
            if (!currentGroups.containsKey(entry.getKey())) {
                iterator.remove();
            }
        }

        // fill missing keys
        for (Map.Entry<String, ExperimentGroup> entry : currentGroups.entrySet()) {
            if (!debugCurrentGroups.containsKey(entry.getKey())) {
                debugCurrentGroups.put(entry.getKey(), entry.getValue());
            }
        }

        return debugCurrentGroups;
    }

    @NonNull
    private Map<String, ExperimentGroup> loadDebugConfig() {
        // Resolves to Android/ABTestConfig.json under the external storage root.
        File extStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/Android/ABTestConfig.json");

        // A missing file and an unreadable file are both only logged and give an empty map, so the
        // caller falls back to the parent's groups.
        if (extStorageDir.exists()) {
            if (extStorageDir.canRead()) {
                return parseConfig(extStorageDir);
            } else {
                Log2.info(MODULE_TAG, "No permission to read A/B test config. Path: " + extStorageDir.getAbsolutePath());
            }
        } else {
            Log2.info(MODULE_TAG, "A/B test config hasn't been found by path: " + extStorageDir.getAbsolutePath());
        }
        return Collections.emptyMap();
    }

    private Map<String, ExperimentGroup> parseConfig(@NonNull File file) {
        // Starts empty so the JSON error log can print whatever text was read before parsing
        // failed.
        String fileStr = "";
        try {
            fileStr = FileDeleter.readFile(file);
            JSONObject jsonObject = new JSONObject(fileStr);
            Map<String, ExperimentGroup> currentGroups = new HashMap<>();
            JSONArray names = jsonObject.names();
            // names() is null for an empty object
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String key = names.getString(i);
                    try {
                        // Each value is upper-cased in Locale.US, which avoids locale-specific
                        // case rules, and prefixed with GROUP_ to name an ExperimentGroup
                        // constant. For example, "b" becomes GROUP_B. A value that names no
                        // constant makes valueOf throw, and only that key is logged and skipped.
                        currentGroups.put(key, ExperimentGroup.valueOf("GROUP_" + jsonObject.getString(key).toUpperCase(Locale.US)));
                    } catch (Exception e) {
                        Log2.error(MODULE_TAG, "Error by reading experiment group for " + key + ". Skip it.", e);
                    }
                }
            }
            // An object with no keys yields an empty map, which buildGroups treats like a missing
            // file.
            return currentGroups;
        } catch (JSONException e) {
            Log2.error(MODULE_TAG, "Error by parsing A/B test config: " + fileStr, e);
        } catch (IOException e) {
            Log2.error(MODULE_TAG, "IO exception by reading A/B test config.", e);
        }
        return Collections.emptyMap();
    }
}
