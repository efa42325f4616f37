/*
 * Shows a searchable list of games for one console, chosen by the "extra_console" intent extra,
 * and keeps each row's download state current. The console goes to a SearchViewModel, whose games
 * LiveData feeds the GameListAdapter. Submitted queries go back to the view model. A download
 * listener is added in onResume and removed in onPause, so download events reach the adapter only
 * while the activity is in the foreground.
 */
package com.renbedor.retrosaga_retroland.arp002.arp010;

import adapter.GameListAdapter;

import bindings.ActivitySearchBinding;

import model.GameList;

import res.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;
import com.tonyodev.fetch2.Download;

import fetch.FetchHolder;
import fetch.FetchListener;
import fetch.FetchListenerAdapter;
import logging.Logger;

/**
 * Search activity.
 */

public class ARP88SearchActivity extends AppCompatActivity {
    ActivitySearchBinding binding;
    SearchViewModel viewModel;
    GameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String console = intent.getStringExtra("extra_console");
        // Without a console there is nothing to search, so the activity closes; the return skips
        // all view and view model setup.
        if (TextUtils.isEmpty(console)) {
            finish();
            return;
        }

        binding = DataBindingUtil
                .setContentView(this, ResourceIds.activity_search);
        DialogHelper.setupToolbar(this, binding.toolbar, true);
        setTitle(TitleHelper.getConsoleName(this, console));
        // ViewModelProviders.of(this) scopes the view model to this activity, so it and its query
        // survive configuration changes such as rotation.
        viewModel =
                ViewModelProviders
                        .of(this)
                        .get(SearchViewModel.class);
        // The console is set before the games observer is attached below.
        viewModel.setConsole(console);

        adapter = new GameListAdapter();
        adapter.setContext(this);
        // The observer is tied to this activity's lifecycle; each emitted list replaces the
        // adapter's games as a whole.
        viewModel.games.observe(
                this,
                new Observer<GameList>() {
                    @Override
                    public void onChanged(GameList games) {
                        Logger.debug(
                                "SearchActivity Observer onChanged games.size = %s", games.size());
                        adapter.setGames(games);
                    }
                });
        binding.recyclerView.setAdapter(adapter);
        binding.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        Logger.debug(
                                "SearchActivity OnQueryTextListener onQueryTextChange newText = %s",
                                newText);
                        // Only an emptied box changes the query, passing null rather than an empty
                        // string; other edits are ignored until submit, so typing "ma" does not
                        // filter.
                        if (TextUtils.isEmpty(newText)) {
                            viewModel.setQuery(null);
                        }
                        // Returning false leaves text changes to the SearchView's default
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Logger.debug("SearchActivity OnQueryTextListener onQueryTextSubmit");
                        viewModel.setQuery(query);

                        CommonUtils.hideKeyboard(ARP88SearchActivity.this, binding.searchView);

                        // Returning true marks the submit as handled, so the SearchView takes no
                        // default action.
                        return true;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating elsewhere.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the addListener in onResume, so the listener is never registered twice.
        FetchHolder.instance.getDefaultInstance().removeListener(fetchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FetchHolder.instance.getDefaultInstance().addListener(fetchListener);
        // Download events that arrive while paused are never delivered, so every row is rebound on
        // return.
        adapter.notifyDataSetChanged();
    }

    /**
     * Removal, deletion and completion each pass the changed Download to the adapter for row
     * updates; other Fetch events fall to the adapter base class.
     */
    private final FetchListener fetchListener =
            new FetchListenerAdapter() {
                @Override
                public void onRemoved(Download download) {
                    adapter.updateDownload(download);
                    Logger.debug("SearchActivity FetchListener onRemoved");
                }

                @Override
                public void onDeleted(Download download) {
                    adapter.updateDownload(download);
                    Logger.debug("SearchActivity FetchListener onDeleted");
                }

                @Override
                public void onCompleted(Download download) {
                    adapter.updateDownload(download);
                    Logger.debug("SearchActivity FetchListener onCompleted");
                }
            };
}
