package com.anchorfree.hotspotshield.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anchorfree.hotspotshield.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void startsFromTheLauncherAndShowsHome() {
        ActivityController<MainActivity> controller = launch(null);
        waitFor(() -> false);
        MainActivity activity = controller.get();
        System.out.println(activity.getSupportFragmentManager().getFragments());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        String name = "";
        try {
            name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
        }
        System.out.println(indent + view.getClass().getSimpleName() + " " + name + " vis=" + view.getVisibility()
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
