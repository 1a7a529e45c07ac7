package com.fenmevio.pps;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口, keeps the application context for the classes that have none of their own.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
