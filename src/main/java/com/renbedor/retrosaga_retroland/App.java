/*
 * Hands the process's application start-up to MyApplication.onCreate once the platform's own
 * onCreate has run.
 */
package com.renbedor.retrosaga_retroland;

import android.app.Application;

/**
 * The Application named in the manifest; start-up itself lives in MyApplication.onCreate.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.onCreate(this);
    }
}
