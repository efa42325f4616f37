/*
 * Hosts a four-page ViewPager driven by a bottom navigation bar, keeps the toolbar title in step
 * with the current page, and restores the page index across recreation through the saved-state
 * bundle. Taps on the bar move the pager, and page changes check the matching bar item and call
 * syncTitle, so the two stay in step whichever side starts the change. The Recent page title is
 * built from a filter string kept in default shared preferences under recent_played_filter. When
 * TitleHelper reports not logged in, onCreate also runs consent, app-open ad and ad setup.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.renbedor.retrosaga_retroland.MyApplication;
import com.renbedor.retrosaga_retroland.arp002.arp007.arp001.HomeFragment;
import com.renbedor.retrosaga_retroland.arp002.arp007.arp002.InitializedFragment;
import com.renbedor.retrosaga_retroland.arp002.arp007.arp003.MeFragment;
import com.renbedor.retrosaga_retroland.arp002.arp007.arp004.RecentFragment;
import com.renbedor.retrosaga_retroland.arp002.arp010.ARP88SearchActivity;
import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.AppInitializer;
import com.renbedor.retrosaga_retroland.arp003.RatingPrompter;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import resources.MenuIds;
import resources.ResourceIds;
import resources.StringIds;
import resources.ViewIds;
import services.AdManager;
import services.ConsentManager;

public class ARP88HomeActivity extends AppCompatActivity {

    /**
     * Assigned in setupViewPager, which onCreate calls before anything reads it;
     * onSaveInstanceState reads its current page.
     */
    ViewPager viewPager;

    BottomNavigationView bottomNav;

    /**
     * Shows an app-open ad only while the activity still holds an intent, then clears it, so a
     * repeat call in this instance skips the ad; any exception or error from consent gathering is
     * swallowed.
     */
    private void loadConsentForm() {
        if (null != getIntent()) {
            MyApplication.showAppOpenAds(this);
            setIntent(null);
        }
        try {
            ConsentManager consentManager = ConsentManager.getInstance(getApplicationContext());
            consentManager.gatherConsent(this, error -> onConsentFormError(error));
        } catch (Exception | Error ignored) {
        }
    }

    // Consent form errors are ignored.
    private static void onConsentFormError(FormError error) {
    }

    private void setupViewPager(Bundle savedInstanceState) {
        // List order fixes the page indices: 0 home, 1 recent, 2 initialized, 3 me. The bar
        // listener, onPageSelected and syncTitle all assume this order, so reordering the list
        // means changing all three.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(RecentFragment.newInstance());
        fragments.add(InitializedFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);

        viewPager = findViewById(ViewIds.viewPager);
        viewPager.setAdapter(pagerAdapter);

        bottomNav = findViewById(ViewIds.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Logger.debug("xxxHomeActivity onNavigationItemSelected position %s", item.getTitle());
                int itemId = item.getItemId();
                if (itemId == ViewIds.menu_home) {
                    // Passing false jumps to the page without the scroll animation.
                    viewPager.setCurrentItem(0, false);
                } else if (itemId == ViewIds.menu_recent) {
                    viewPager.setCurrentItem(1, false);
                } else if (itemId == ViewIds.menu_initialized) {
                    viewPager.setCurrentItem(2, false);
                } else if (itemId == ViewIds.menu_me) {
                    viewPager.setCurrentItem(3, false);
                }
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page index as a menu index, so the bottom_navigation menu items must be
                // in the same order as the fragment list.
                bottomNav.getMenu().getItem(position).setChecked(true);
                syncTitle(position);
            }
        });

        int initPage;
        try {
            // On a first launch savedInstanceState is null and getInt throws, which lands in the
            // catch; a bundle lacking the key also yields 0.
            initPage = savedInstanceState.getInt("fragment_index_key");
        } catch (Exception | Error ignored) {
            // No saved state: start on the first page.
            initPage = 0;
        }
        // For example, a bundle holding 2 reopens on the initialized page; syncTitle is called
        // directly because setCurrentItem may not fire onPageSelected when the index does not
        // change, as for page 0.
        viewPager.setCurrentItem(initPage);
        syncTitle(initPage);
    }

    private void syncTitle(int position) {
        // Any index outside 1 to 3, including 0, gets the home title.
        if (1 == position) {
            setFilterTitle();
        } else if (2 == position) {
            setTitle(StringIds.title_initialized);
        } else if (3 == position) {
            setTitle(StringIds.title_me);
        } else {
            setTitle(StringIds.title_home);
        }
    }

    private void setFilterTitle() {
        // With the default filter this reads "All " followed by the recent-played string.
        setTitle(getRecentFilter() + " " + getString(StringIds.title_recent_played));
    }

    public void setRecentFilter(String filter) {
        // commit writes synchronously, so a getRecentFilter call right after returns the new
        // value; the title is set from the argument directly rather than through syncTitle.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("recent_played_filter", filter).commit();
        setTitle(filter + " " + getString(StringIds.title_recent_played));
    }

    public String getRecentFilter() {
        // Returns "All" until setRecentFilter has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(this).getString("recent_played_filter", "All");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_home);
        DialogHelper.setupToolbar(this, findViewById(ViewIds.toolbar), false);

        setupViewPager(savedInstanceState);

        if (!TitleHelper.isLoggedIn(this)) {
            loadConsentForm();
            CommonUtils.onHomeCreated(this);
            AppInitializer.initialize(this);
            AdManager.getInstance().init(this);
        }

        RatingPrompter.showIfNeeded(this, 3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.home, menu);

        // When logged in, the login entry is dropped from the inflated menu; any failure removing
        // it is ignored and the menu is still shown.
        if (TitleHelper.isLoggedIn(this)) {
            try {
                menu.removeItem(ViewIds.menu_login);
            } catch (Error | Exception ignored) {

            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_search) {
            // Search opens with the console extra set to "All"; both branches still fall through
            // to the superclass call.
            startActivity(new Intent(this, ARP88SearchActivity.class).putExtra("extra_console", "All"));
        } else if (itemId == ViewIds.menu_login) {
            TitleHelper.showLogin(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // Stores under the same key setupViewPager reads; if this throws, the key is absent
            // and a restore falls back to page 0.
            outState.putInt("fragment_index_key", viewPager.getCurrentItem());
        } catch (Exception | Error ignored) {
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Adapter over a fixed fragment list. getCount returns the list size and getItem returns the fragment at
     * that index, so an index past the end throws from List.get.
     */
    static class HomePagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> items;

        public HomePagerAdapter(FragmentManager fm, List<Fragment> items) {
            // With this behavior only the shown page's fragment reaches resumed, so onResume in
            // InitializedFragment and MeFragment runs when their page becomes current.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }
    }
}
