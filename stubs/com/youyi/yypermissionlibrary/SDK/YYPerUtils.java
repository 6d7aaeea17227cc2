package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Stand-in for the maker's permission library: the overlay permission and Android's runtime
 * permissions, answered when the activity comes back from the system's permission dialog.
 */
public class YYPerUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName()));
        sContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void image(Activity activity, String msg, OnPerListener listener) {
        request(activity, msg, listener, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * From Android 13 on, no storage permission applies to the app's own files.
     */
    public static void sd(Activity activity, String msg, OnPerListener listener) {
        if (Build.VERSION.SDK_INT >= 33) {
            listener.result(true, "");
        } else {
            request(activity, msg, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private static void request(final Activity activity, final String msg, final OnPerListener listener, final String permission) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    listener.result(granted, granted ? "" : msg);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        activity.requestPermissions(new String[]{permission}, 1);
    }
}
