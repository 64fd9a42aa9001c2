/*
 * Dagger module that only stores the activity given to its constructor; it declares no provider
 * methods.
 */
package com.anchorfree.hotspotshield.di;

import dagger.Module;

@Module
public class ActivityModule {

    private final androidx.appcompat.app.AppCompatActivity activity;

    public ActivityModule(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
    }
}
