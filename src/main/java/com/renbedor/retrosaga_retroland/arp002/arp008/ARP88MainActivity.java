/*
 * Launch activity that decides when to move on to the home screen. onCreate sends the user to
 * ARP88LandActivity when CommonUtils.isHomeAvailable is false; otherwise it registers the billing
 * products and shows its layout. Each onResume runs the launch flow. That flow checks
 * subscriptions and then in-app purchases to record the purchase state on TitleHelper, may request
 * app-open ads, and on a background thread fetches a remote host config that updates DownloadUtils
 * and AppConfig. openHomeScreen is called from several places, and the synchronized started flag
 * lets only the first successful call open ARP88HomeActivity.
 */
package com.renbedor.retrosaga_retroland.arp002.arp008;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import callbacks.ResultCallback;

import com.renbedor.retrosaga_retroland.MyApplication;
import com.renbedor.retrosaga_retroland.arp002.arp007.ARP88HomeActivity;
import com.renbedor.retrosaga_retroland.arp002.arp009.ARP88LandActivity;
import com.renbedor.retrosaga_retroland.arp003.AppConfig;
import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.DownloadUtils;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

import org.json.JSONObject;

import purchases.PurchaseItem;

import res.Ids;
import res.Layouts;

public class ARP88MainActivity extends AppCompatActivity {
    /**
     * Read and written only inside synchronized openHomeScreen; once it is true, later calls do
     * nothing.
     */
    private boolean started = false;
    /**
     * Set when a purchase query path completes. The background launch task reads it after the host
     * config step to decide whether to open the home screen at once.
     */
    private boolean purchaseChecked = false;

    /**
     * The argument is stored as TitleHelper's purchased flag; true means an active purchase was
     * found.
     */
    private void setAdsEnabled(boolean adsEnabled){
        TitleHelper.setPurchased(this,adsEnabled);
        purchaseChecked = true;
    }

    /**
     * A non-empty fetch result is cached in the default SharedPreferences, and an empty result
     * falls back to the cached copy, so the last good config is reused. gb_host and gb_mode are
     * applied only when gb_host is non-empty. Missing keys or bad JSON throw, and the exception is
     * silently caught, leaving any values set earlier in place. Because gb_gg is read after
     * gb_host, a missing host key also leaves gb_gg unapplied.
     */
    private void parseHostConfig(){
        try{
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ARP88MainActivity.this);
            String url = "https://config-host.example/app/120/ars/cfg/n/h";
            String currentHost = CommonUtils.fetchString(url);
            Logger.debug("MainActivity openEmu currentHost.Json = %s",currentHost);
            if(TextUtils.isEmpty(currentHost)){
                currentHost = sp.getString("com.renbedor.retrosaga_retroland.host",null);
            }else{
                sp.edit().putString("com.renbedor.retrosaga_retroland.host",currentHost).commit();
            }
            Logger.debug("MainActivity openEmu currentHost = %s",currentHost);
            if(!TextUtils.isEmpty(currentHost)){
                JSONObject jo = new JSONObject(currentHost);
                int gb_mode = jo.getInt("gb_mode");
                String gb_host = jo.getString("gb_host");
                if(!TextUtils.isEmpty(gb_host)){
                    DownloadUtils.setGameHost(gb_host);
                    DownloadUtils.setGameMode(gb_mode);
                }
                int gb_gg = jo.getInt("gb_gg");
                // Only the value 1 enables the flag; 0 or 2 both disable it.
                AppConfig.gbGgEnabled = gb_gg == 1;
            }

        }catch (Exception | Error ignored){}

    }

    private void loadAppOpenAds(){

        // App-open ads are fetched only when TitleHelper reports no purchase at the time of this
        // call, and the fetch is posted to the UI thread.
        if(!TitleHelper.isPurchased(this)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.fetchAppOpenAds();
                }
            });
        }
    }

    private void initBilling(){
        // All products are registered under their types before setEnabled and init are called.
        String[] inAppList= {"asdf_inapp"};
        String[] subsList= {"asdf_month","asdf_year",
                "asdf_week","asdf_quarter"};

        billing.BillingManager.addProducts("inapp-non-consumable",inAppList);
        billing.BillingManager.addProducts("subs",subsList);
        billing.BillingManager.setEnabled(true);
        billing.BillingManager.init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Redirects and returns at once, so billing and the layout are never set up on this path.
        if(!CommonUtils.isHomeAvailable(this)){
            startActivity(new Intent(this, ARP88LandActivity.class));
            this.finish();
            return;
        }
        started = false;
        purchaseChecked = false;
        initBilling();
        setContentView(Layouts.activityMain);

        Toolbar toolbar = findViewById(Ids.toolbar);
        DialogHelper.setupToolbar(this,toolbar,false);
    }


    private void queryPurchases() {
        // Subscriptions are checked first. Any purchased subscription sets the purchased flag and
        // skips the in-app query, and every purchased item that is not yet acknowledged gets
        // acknowledged. A failed subscription query, or one with nothing active, falls through to
        // the in-app query.
        billing.BillingManager.queryPurchases("subs", new ResultCallback<List<PurchaseItem>>() {
            @Override
            public void onResult(final results.QueryResult p1, final List<PurchaseItem> purchasesList) {
                boolean needCheck = true,active=false;
                if(p1.success){
                    for(PurchaseItem p : purchasesList){
                        if(p.isPurchased()){
                            active = true;
                            if(!p.isAcknowledged()){
                                billing.BillingManager.acknowledge(p.getToken());
                            }
                        }
                    }
                }
                if(active){
                    needCheck = false;
                    setAdsEnabled(true);
                }
                if(needCheck){
                    billing.BillingManager.queryPurchases("inapp-non-consumable", new ResultCallback<List<PurchaseItem>>() {
                        @Override
                        public void onResult(final results.QueryResult p, final List<PurchaseItem> purchasesList) {
                            boolean active = false;
                            if(p.success){
                                for(PurchaseItem pp : purchasesList){
                                    if(pp.isPurchased()){
                                        active = true;
                                        if(!pp.isAcknowledged()){
                                            billing.BillingManager.acknowledge(pp.getToken());
                                        }
                                    }
                                }
                                // The flag is written only when the in-app query succeeds; a
                                // failed query leaves it unchanged.
                                setAdsEnabled(active);
                            }
                            // Set even when the query fails, so a billing error cannot hold back
                            // the immediate navigation in the launch task.
                            purchaseChecked = true;
                        }
                    });
                }
            }
        });
    }

    private void startLaunchFlow(){
        queryPurchases();
        loadAppOpenAds();
        AppExecutors.runAsync(new Runnable() {
            @Override
            public void run() {
                // Timer
                Timer timer = new Timer();
                // Scheduled before the host config fetch, so the home screen opens about 9 seconds
                // after the task starts even if the fetch takes long.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ARP88MainActivity.this.openHomeScreen();
                    };
                }, 9000);

                parseHostConfig();

                Logger.debug("MainActivity openEmu DownloadUtils.GAME_HOST = %s", DownloadUtils.GAME_HOST);

                // Opens the home screen at once only if the purchase check has already finished;
                // otherwise the 5-second timer below, counted from this point, opens it.
                if(ARP88MainActivity.this.purchaseChecked){
                    ARP88MainActivity.this.openHomeScreen();
                }
                Timer timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ARP88MainActivity.this.openHomeScreen();
                    };
                }, 5000);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each resume starts new timers; the started flag stops them from
        // launching the home screen twice.
        startLaunchFlow();
    }



    /**
     * Synchronized because timer threads and the background task may call it at the same time.
     * started is set only after startActivity and finish succeed, so if either throws, the flag
     * stays false and a later timer tries again.
     */
    public synchronized void openHomeScreen(){
        try{
            if(!this.started){
                startActivity(new Intent(ARP88MainActivity.this, ARP88HomeActivity.class));
                ARP88MainActivity.this.finish();

                this.started = true;
            }
        }
        catch (Exception | Error ignored) {}
    }


}
