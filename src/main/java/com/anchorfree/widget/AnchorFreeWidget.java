/*
 * Keeps a home-screen widget's connect button in step with a connection state sent to it as a
 * broadcast. An UPDATE broadcast carries the state ordinal in extra "48"; onReceive turns it into
 * an image level and pushes rebuilt views to the widget. buildViews sets up two click targets: one
 * opens the app, the other starts TransProxy with a CONNECT action whose "connect" flag depends on
 * the last state seen. When onUpdate runs before any state has arrived, it broadcasts REQ_UPDATE
 * to ask for one.
 */
package com.anchorfree.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.anchorfree.ui.TransProxy;

import hssb.android.free.app.R;

import unnamed.AlarmIntents;
import unnamed.ConnectionState;

public class AnchorFreeWidget extends AppWidgetProvider {

    private static final String TAG = AnchorFreeWidget.class.getSimpleName();
    /**
     * Null until an UPDATE broadcast is handled, and null again when fromOrdinal returns null for
     * the ordinal received.
     */
    private ConnectionState widgetState = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if ("hssb.android.free.app.widget.UPDATE".equals(action)) {
            int status;
            // If reading the extra throws, the broadcast is dropped and the widget keeps its
            // current views.
            try {
                status = intent.getIntExtra("48", ConnectionState.IDLE.ordinal());
            } catch (Throwable t) {
                t.getMessage();
                return;
            }
            widgetState = ConnectionState.fromOrdinal(status);
            RemoteViews view = buildViews(context);
            // INTERMEDIATE sets level 1 and CONNECTED sets level 3; any other state sets 0, and a
            // null state leaves the level untouched.
            if (widgetState != null) {
                switch (widgetState) {
                case INTERMEDIATE:
                    view.setInt(R.id.widget_connect, "setImageLevel", 1);
                    break;
                case CONNECTED:
                    view.setInt(R.id.widget_connect, "setImageLevel", 3);
                    break;
                default:
                    view.setInt(R.id.widget_connect, "setImageLevel", 0);
                }
            }
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Updating by ComponentName applies the same views to every instance of this widget.
            manager.updateAppWidget(new ComponentName(context, AnchorFreeWidget.class), view);
        } else {
            super.onReceive(context, intent);
        }
    }

    private RemoteViews buildViews(Context context) {
        Context app = context.getApplicationContext();
        Intent onButtonClick = new Intent(app, TransProxy.class);
        onButtonClick.setAction("hssb.android.free.app.CONNECT");
        onButtonClick.putExtra("reason", "m_widget");
        onButtonClick.putExtra("reason_detail", "m_widget");
        onButtonClick.putExtra("origin", "m_widget");
        // When the last state is CONNECTED the tap sends false; for any other state, null
        // included, it sends true.
        onButtonClick.putExtra("connect", widgetState != ConnectionState.CONNECTED);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so the connect
        // flag in a reused intent stays current.
        PendingIntent onButtonClickpending = PendingIntent.getActivity(app, 2, onButtonClick,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent openAppPending = PendingIntent.getActivity(app, 2,
                AlarmIntents.launchIntent(app, 2), PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(app.getPackageName(), R.layout.widget);
        remoteViews.setOnClickPendingIntent(R.id.widget_start_app, openAppPending);
        remoteViews.setOnClickPendingIntent(R.id.widget_connect, onButtonClickpending);
        return remoteViews;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (widgetState == null) {
            context.sendBroadcast(new Intent("hssb.android.free.app.widget.REQ_UPDATE"));
        }
        // Each widget id gets its own freshly built views with the same click targets.
        for (int i = 0; i < appWidgetIds.length; i++) {
            appWidgetManager.updateAppWidget(appWidgetIds[i], buildViews(context));
        }
    }
}
