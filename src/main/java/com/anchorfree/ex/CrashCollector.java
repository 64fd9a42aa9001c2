/*
 * Static front for Fabric crash reporting and Answers events, plus a native library that shares
 * user details and can force a crash. init starts the kits, loads the "helper" library and sets
 * the user id and email. crashlytics acts as the ready flag: it stays null if any init step
 * throws, and every method except logCustomEvent checks it first, so calls before init or after a
 * failed init do nothing. answers has its own check; it can be non-null while crashlytics is null
 * if only loadLibrary failed.
 */
package com.anchorfree.ex;

import android.content.Context;
import android.support.annotation.NonNull;

import com.anchorfree.tools.AFTwitterApi;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.ndk.CrashlyticsNdk;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import unnamed.AppUtils;
import unnamed.DebugFlags;
import unnamed.UserInfo;
import unnamed.amu;

public class CrashCollector{

  private static final String TAG = CrashCollector.class.getSimpleName();
  public static CrashlyticsCore crashlytics;
  public static Answers answers;

  public static final class KitHolder{
    /**
     * The holder class loads on first use, so the kits are created only when init first runs.
     */
    static final Kit[] kits = new Kit[]{
        new Crashlytics(),
        new CrashlyticsNdk(),
        new Answers(),
        new amu(AFTwitterApi.TWITTER_KEYS)
    };
  }

  public static void init(final Context context) {
    try {
      Fabric.with(context, KitHolder.kits);
      crashlytics = Crashlytics.getInstance().core;
      answers = Answers.getInstance();
      System.loadLibrary("helper");

    } catch (final Throwable e) {
      // Fabric may already be running here, but every crashlytics-guarded method now does nothing.
      crashlytics = null;
    }

    if (crashlytics != null) {
      final String id = UserInfo.getUserId();
      final String email = AppUtils.getEmail(context);
      crashlytics.setUserIdentifier(id);
      crashlytics.setUserEmail(email);
      // This point is reached only if loadLibrary succeeded, so the native method is linked.
      NativeU(null, email, id);
    }
  }

  public static void setBool(String key, boolean value) {
    if (crashlytics != null) {
      new StringBuilder().append(key).append("=").append(value);
      crashlytics.setBool(key, value);
    }
  }

  public static void setString(String key, String value) {
    if (crashlytics != null) {
      new StringBuilder().append(key).append("=").append(value);
      crashlytics.setString(key, value);
    }
  }

  public static void setInt(String key, int value) {
    if (crashlytics != null) {
      new StringBuilder().append(key).append("=").append(value);
      crashlytics.setInt(key, value);
    }
  }

  public static void setLong(String key, long value) {
    if (crashlytics != null) {
      new StringBuilder().append(key).append("=").append(value);
      crashlytics.setLong(key, value);
    }
  }

  public static void setUserName(final String id) {
    if (crashlytics != null) {
      crashlytics.setUserName(id);
    }
  }

  public static void logException(Throwable throwable) {
    // Also gated by DebugFlags.logExceptions, so with that flag off, exceptions are not sent even
    // after a good init.
    if (crashlytics != null && DebugFlags.logExceptions) {
      new StringBuilder("log: ").append(throwable.getMessage());
      crashlytics.logException(throwable);
    }
  }

  public static void logCustomEvent(final @NonNull CustomEvent event) {
    if (answers != null) {
      answers.logCustom(event);
    }
  }

  public static void logNative(final @NonNull String tag, final String message) {
    if (crashlytics != null) {
      NativeV(tag, message);
    }
  }

  /**
   * Without a working init, it throws a Java RuntimeException; otherwise it crashes through native
   * code. HydraV calls this when its stop watchdog fires.
   */
  public static void crash() {
    if (crashlytics == null) {
      throw new RuntimeException("This is crash!!!");
    } else {
      NativeX();
    }
  }

  /**
   * These natives live in the "helper" library; each caller calls them only after checking
   * crashlytics, which is non-null only after loadLibrary succeeded.
   */
  private native static void NativeV(final String tag, final String msg);

  private native static void NativeU(final String name, final String email, final String id);

  private native static void NativeX();

}
