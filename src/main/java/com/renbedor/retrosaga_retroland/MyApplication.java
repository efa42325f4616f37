/*
 * Static startup routine that takes the Application and prepares shared state before any screen
 * runs. It stores the external files directory path in APP_DIR, initialises CommonUtils, gives
 * WebView a per-process data directory, starts the Mobile Ads SDK and sets the popup primary
 * color. It also creates the single AppOpenManager that the two ad helpers below use; those
 * helpers do nothing until onCreate has run.
 */
package com.renbedor.retrosaga_retroland;

import res.ColorIds;

import ads.AppOpenManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import popup.PopupFactory;

import java.io.File;
import java.util.Objects;

public class MyApplication {

    @SuppressLint("StaticFieldLeak")
    private static AppOpenManager appOpenManager;


    public static String APP_DIR = "";

    public static void onCreate(Application application) {

        // getExternalFilesDir returns null when shared storage is unavailable, so requireNonNull
        // throws there and APP_DIR keeps its empty default.
        File externalFilesDir = application.getExternalFilesDir(null);
        Objects.requireNonNull(externalFilesDir);
        APP_DIR = externalFilesDir.getAbsolutePath();
        CommonUtils.init(application);

        // Give every non-main process its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = application.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Any exception or error from ads initialization is dropped, so the manager and popup
        // color below are still set up.
        try {
            MobileAds.initialize(application, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        } catch (Exception | Error e) {
            // ignore
        }
        appOpenManager = new AppOpenManager(application);

        try {
            PopupFactory.setPrimaryColor(application.getResources().getColor(ColorIds.primary));
        } catch (Exception | Error e) {
            // ignore
        }
    }

    /**
     * The null check makes calls made before onCreate silent no-ops.
     */
    public static void showAppOpenAds(Activity activity) {
        if (appOpenManager != null)
            appOpenManager.showAdIfAvailable(activity);
    }

    public static void fetchAppOpenAds() {
        if (appOpenManager != null)
            appOpenManager.fetchAd();
    }

}
