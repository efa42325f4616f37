/*
 * Shows a game list in a RecyclerView, loading it on a background executor and handing it to the
 * adapter on the main thread. The loaded list is held in a static field shared by every instance,
 * so a fragment created later with a non-empty cache shows it without loading again.
 * Pull-to-refresh runs the same load and, when it ends, stops the spinner and shows a toast.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007.arp001;

import resources.ResourceIds;
import resources.StringIds;
import resources.ViewIds;

import gamelist.GameListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import model.GameList;

public class HomeFragment extends Fragment {

    /**
     * Static, so it outlives the fragment and its views; it stays empty until a load succeeds.
     */
    private static List<GameList> cachedList = new ArrayList<>();

    private GameListAdapter adapter;

    private SwipeRefreshLayout swipeRefresh;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void loadData() {
        AppExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("HomeFragment execute t1 = %s", System.currentTimeMillis());
                try {
                    GameLoader loader = GameLoader.getInstance(getContext());
                    // The filter passed to loadGames depends on login state, so signing in or out
                    // changes the list on the next load.
                    String filter = TitleHelper.isLoggedIn(getContext())
                            ? TitleHelper.LOGGED_IN_FILTER : TitleHelper.DEFAULT_FILTER;
                    // If loading throws, the catch leaves cachedList as it was and the UI step
                    // below still runs with the old list.
                    cachedList = loader.loadGames(filter);
                } catch (Exception | Error ignored) {

                }

                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only a swipe-started load leaves the spinner refreshing, so the toast
                        // appears for manual refreshes and not for the first load.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                            DialogHelper.showToast(getContext(), StringIds.refresh_completed);
                        }

                        adapter.setItems(cachedList);
                        adapter.notifyDataSetChanged();
                        Logger.debug("HomeFragment execute t2 = %s", System.currentTimeMillis());
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.fragment_home, container, false);

        RecyclerView rv = view.findViewById(ViewIds.list);
        adapter = new GameListAdapter(getActivity());
        rv.setAdapter(adapter);

        // Reuse the list from an earlier load, if any.
        if (cachedList != null && cachedList.size() >= 1) {
            adapter.setItems(cachedList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty cache, whether from a first run or an earlier load that failed or returned
            // nothing, triggers a load here.
            loadData();
        }

        swipeRefresh = view.findViewById(ViewIds.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        return view;
    }
}
