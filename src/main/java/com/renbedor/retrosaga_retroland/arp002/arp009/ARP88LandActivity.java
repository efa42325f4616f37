/*
 * Starts a fixed activity by explicit component name with request code 889 and finishes itself
 * when any result comes back, whatever the request or result code. Each resume is passed on to
 * CommonUtils.handleLandResume.
 */
package com.renbedor.retrosaga_retroland.arp002.arp009;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renbedor.retrosaga_retroland.arp003.CommonUtils;

public class ARP88LandActivity extends AppCompatActivity {
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String packageName = "com.renbedor.retrosaga_retroland";
        final String className="com.swordfish.lemuroid.app.mobile.feature.main.MainActivity";
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(packageName,className);
        intent.setComponent(componentName);
        // The result, whatever it is, arrives in onActivityResult, which closes this activity.
        startActivityForResult(intent,889);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.handleLandResume(this);
    }
}
