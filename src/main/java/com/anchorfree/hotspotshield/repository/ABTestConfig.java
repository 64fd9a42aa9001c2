/*
 * Assigns the device to a group for each known A/B experiment once, at construction, and answers
 * group lookups afterwards. buildGroups() uses the device's sample chance for the single
 * experiment it knows. getGroup() falls back to group A for any key without an entry.
 */
package com.anchorfree.hotspotshield.repository;

import android.content.Context;

import com.anchorfree.hotspotshield.common.log.Log2;

import java.util.HashMap;
import java.util.Map;

public class ABTestConfig {

    public static final String EXPERIMENT_NEW_FREE = "AND_1728";

    public enum ExperimentGroup {
        GROUP_A("A"),
        GROUP_B("B"),
        GROUP_C("C"),
        GROUP_D("D"),
        GROUP_E("E"),
        GROUP_F("F"),
        GROUP_G("G"),
        GROUP_H("H"),
        GROUP_I("I"),
        GROUP_J("J");

        private final String groupName;

        ExperimentGroup(String s) {
            groupName = s;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    private final Map<String, ExperimentGroup> groups;

    public ABTestConfig(Context appContext, DeviceIdSource settings) {
        groups = buildGroups(appContext, settings);
        Log2.info("ABTestConfig", "mapExperimentToGroup = " + groups);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own fields
     * are initialised.
     */
    protected Map<String, ExperimentGroup> buildGroups(Context appContext, DeviceIdSource settings) {
        Map<String, ExperimentGroup> map = new HashMap<>();
        // Example: a sample chance of 81 gives group B, while 80 or less gives group A.
        if (settings.getSampleChance(EXPERIMENT_NEW_FREE) > 80) {
            map.put(EXPERIMENT_NEW_FREE, ExperimentGroup.GROUP_B);
        } else {
            map.put(EXPERIMENT_NEW_FREE, ExperimentGroup.GROUP_A);
        }
        return map;
    }

    public Map<String, ExperimentGroup> getGroups() {
        return groups;
    }

    public ExperimentGroup getGroup(String key) {
        ExperimentGroup group = groups.get(key);
        if (group == null) {
            return defaultGroup;
        }
        return group;
    }

    private static final ExperimentGroup defaultGroup = ExperimentGroup.GROUP_A;
}
