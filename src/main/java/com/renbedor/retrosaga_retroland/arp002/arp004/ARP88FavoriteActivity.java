/*
 * Screen that lists the user's favorite games in a RecyclerView backed by FavoriteAdapter. The
 * list comes from the favorites LiveData of FavoriteViewModel, and each new GameList replaces the
 * adapter's items. While the screen is resumed it also listens to the default Fetch instance, so
 * removed, deleted and completed downloads update their rows. The listener is added in onResume
 * and removed in onPause, so it never fires while the screen is in the background.
 */
package com.renbedor.retrosaga_retroland.arp002.arp004;

import model.GameList;

import favorite.FavoriteAdapter;
import favorite.FavoriteViewModel;

import databinding.ActivityFavoriteBinding;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.tonyodev.fetch2.Download;

import logging.Logger;

import res.ResourceIds;

import fetch.FetchHolder;
import fetch.FetchListener;
import fetch.FetchListenerAdapter;

public class ARP88FavoriteActivity extends AppCompatActivity {

    private FavoriteAdapter adapter;
    ActivityFavoriteBinding binding;

    /**
     * Each callback forwards the download to the adapter. The adapter is created in onCreate,
     * which runs before onResume attaches this listener, so it is never null here.
     */
    private final FetchListener fetchListener = new FetchListenerAdapter() {

        @Override
        public void onRemoved(Download download) {
            adapter.updateDownload(download);
            Logger.info("FavoriteActivity FetchListener onRemoved");
        }

        @Override
        public void onDeleted(Download download) {
            adapter.updateDownload(download);
            Logger.info("FavoriteActivity FetchListener onDeleted");
        }

        @Override
        public void onCompleted(Download download) {
            adapter.updateDownload(download);
            Logger.info("FavoriteActivity FetchListener onCompleted");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, ResourceIds.activityFavorite);
        DialogHelper.setupToolbar(this, binding.toolbar, true);
        FavoriteViewModel viewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);

        adapter = new FavoriteAdapter(viewModel);
        adapter.attach(this);

        // Observing with this activity as lifecycle owner delivers lists only while the screen is
        // started and stops the observer when it is destroyed.
        viewModel.favorites.observe(this, new Observer<GameList>() {
            @Override
            public void onChanged(GameList gameList) {
                adapter.setItems(gameList);
            }
        });

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (set up above with the back flag) closes the screen instead of
        // navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FetchHolder.instance.getDefaultInstance().removeListener(fetchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FetchHolder.instance.getDefaultInstance().addListener(fetchListener);
        // The adapter is refreshed on every resume because download events that arrive while
        // paused never reach the listener.
        adapter.refresh();
    }
}
