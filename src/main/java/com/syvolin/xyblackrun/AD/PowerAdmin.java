/*
 * Locks the screen at once if this receiver is an active device admin. Otherwise it opens the
 * system screen that asks the user to activate it, showing an explanation text. A second call
 * after activation then locks.
 */
package com.syvolin.xyblackrun.AD;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The app's device admin (force-lock). Turns the screen off once the user made it active.
 */
public class PowerAdmin extends DeviceAdminReceiver {
    /**
     * Shared instance for calling openPower; the system builds its own receiver instances when it
     * delivers admin broadcasts.
     */
    private static final PowerAdmin sInstance = new PowerAdmin();

    public static PowerAdmin getInstance() {
        return sInstance;
    }

    public void openPower(Activity activity) {
        DevicePolicyManager manager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(activity, PowerAdmin.class);
        // lockNow is permitted only for an active admin, so activation is checked first.
        if (manager.isAdminActive(admin)) {
            manager.lockNow();
        } else {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "开启后即可一键熄屏");
            activity.startActivity(intent);
        }
    }
}
