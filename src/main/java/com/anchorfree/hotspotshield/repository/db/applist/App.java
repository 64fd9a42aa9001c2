/*
 * Describes one stored app-list row, keyed by package name, with its label, a user-selection flag,
 * an installed flag and a detection time. ORMLite maps the annotated fields to columns and builds
 * the DAO named in the table annotation. equals and hashCode cover all five fields.
 */
package com.anchorfree.hotspotshield.repository.db.applist;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = AppDao.class)
public class App {
    /**
     * The package name is the primary key, so createIfNotExists and createOrUpdate match rows by
     * it.
     */
    @DatabaseField(id = true)
    private String appPackage;

    @DatabaseField
    private String appLabel;

    @DatabaseField
    private boolean isSelected = false;

    @DatabaseField
    private boolean isInstalled = true;

    @DatabaseField
    private long detectionTime;

    /**
     * Used by ORMLite to build rows; both strings start empty rather than null.
     */
    public App() {
        appPackage = "";
        appLabel = "";
    }

    public App(String appPackage,
            String appLabel,
            boolean isChecked,
            boolean isInstalled,
            long detectionTime) {
        this.appPackage = appPackage;
        this.appLabel = appLabel;
        this.isSelected = isChecked;
        this.isInstalled = isInstalled;
        this.detectionTime = detectionTime;
    }

    /**
     * Takes the label before the package, which is the reverse of the five-argument constructor.
     * New apps start installed and are stamped with the current time in milliseconds.
     */
    public App(String appLabel, String appPackage, boolean isChecked) {
        this(appPackage, appLabel, isChecked, true, System.currentTimeMillis());
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public long getDetectionTime() {
        return detectionTime;
    }

    /**
     * The only mutator; AppDao.syncInstalled calls it before writing each row back.
     */
    public void setInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }

    /**
     * Returns a copy rather than changing this instance, and keeps every other field.
     */
    public App withSelected(boolean selected) {
        return new App(appPackage,
                appLabel,
                selected,
                isInstalled,
                detectionTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        App app = (App) o;
        if (isSelected != app.isSelected) {
            return false;
        }
        if (isInstalled != app.isInstalled) {
            return false;
        }
        if (detectionTime != app.detectionTime) {
            return false;
        }
        if (!appPackage.equals(app.appPackage)) {
            return false;
        }
        return appLabel.equals(app.appLabel);
    }

    @Override
    public int hashCode() {
        int result = appPackage.hashCode();
        result = 31 * result + appLabel.hashCode();
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (isInstalled ? 1 : 0);
        // Folds the 64-bit time into an int by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (detectionTime ^ (detectionTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "App{"
               + "appPackage='" + appPackage + '\''
               + ", appLabel='" + appLabel + '\''
               + ", isSelected=" + isSelected
               + ", isInstalled=" + isInstalled
               + ", detectionTime=" + detectionTime
               + '}';
    }
}
