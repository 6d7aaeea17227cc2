/*
 * Holds the process-wide Application instance that other classes reach through static getters. It
 * also keeps a list of every Activity from its creation until its destruction, so exit can finish
 * them all before killing the process. Library setup in startInit runs during onCreate only when
 * DataUtil's first-tip flag is already false. Otherwise startInit has to be called later, once the
 * user agrees.
 */
package com.syvolin.xyblackrun.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvolin.xyblackrun.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate, so the static getters return null before the application has been created.
     */
    private static MyApp sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so singletons built later in this process, such as
        // TimeBeanSqlUtil, get a non-null context.
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with the removal in onActivityDestroyed, so the list holds exactly the
                // activities not yet destroyed.
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // A process that Android restarts on a later page has had consent already.
        if (!DataUtil.getFisrtTip(this)) {
            startInit();
        }
    }

    /**
     * Runs only after the user agreed to the terms: hands the context to the libraries.
     */
    public void startInit() {
        YYSDK.getInstance().init(this);
        YYPerUtils.init(this);
    }

    public void exit() {
        // Loops over a copy, so the loop does not depend on whether onActivityDestroyed removes
        // entries while it runs.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // The process is killed right after the finish requests, so activities may not reach
        // onDestroy first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
