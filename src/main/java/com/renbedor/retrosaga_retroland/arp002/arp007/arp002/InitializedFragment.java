/*
 * Shows the game list from InitializedViewModel through a SectionAdapter, along with a storage
 * summary text. The view model's gameList LiveData feeds the adapter, while onResume and each
 * completed download ask the model to refresh. The download listener is added in onResume and
 * removed in onPause, so it only fires while the fragment is resumed.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007.arp002;

import resources.ResourceIds;

import databinding.FragmentInitializedBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.renbedor.retrosaga_retroland.arp003.StorageUtils;
import com.tonyodev.fetch2.Download;

import fetch.FetchHolder;
import fetch.FetchListener;
import fetch.FetchListenerAdapter;
import logging.Logger;
import model.GameList;
import sections.SectionAdapter;

public class InitializedFragment extends Fragment {

    private InitializedViewModel viewModel;

    private FragmentInitializedBinding binding;

    public static InitializedFragment newInstance() {
        return new InitializedFragment();
    }

    /**
     * Does nothing when getContext() returns null. Any failure while building the summary is ignored.
     */
    private void updateStorageText() {
        if (null != getContext()) {
            try {
                binding.storageText.setText(StorageUtils.getStorageSummary(getContext()));
            } catch (Exception | Error ignored) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(layoutInflater, ResourceIds.fragment_initialized, viewGroup, false);

        // ViewModelProviders.of(this) scopes the model to this fragment, so it is kept when only
        // the view is recreated and the observer below attaches to the same LiveData.
        viewModel = ViewModelProviders.of(this).get(InitializedViewModel.class);

        final SectionAdapter sectionAdapter = new SectionAdapter();
        sectionAdapter.setActivity(getActivity());

        // Each new list replaces the adapter data and updates the storage text. If getView() is
        // non-null, it also gets a new layout request.
        viewModel.gameList.observe(getViewLifecycleOwner(), new Observer<GameList>() {
            @Override
            public void onChanged(GameList gameList) {
                sectionAdapter.setGameList(gameList);
                updateStorageText();
                try {
                    if (getView() != null) {
                        getView().requestLayout();
                    }
                } catch (Exception | Error ignored) {
                }
            }
        });

        binding.recyclerView.setAdapter(sectionAdapter);

        return binding.getRoot();
    }

    /**
     * A single final instance, so removeListener in onPause gets the same object that addListener
     * registered.
     */
    private final FetchListener fetchListener = new FetchListenerAdapter() {

        @Override
        public void onCompleted(Download download) {
            Logger.debug("GameListActivity FetchListener onCompleted");
            // Runs for each finished download while the fragment is resumed, asking the view model
            // for a refresh.
            viewModel.refresh();
        }

    };

    /**
     * Removal here must stay paired with the add in onResume, so the listener is registered at most
     * once.
     */
    @Override
    public void onPause() {
        super.onPause();
        FetchHolder.instance.getDefaultInstance().removeListener(fetchListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        FetchHolder.instance.getDefaultInstance().addListener(fetchListener);
        // onCreateView has already run by now, so viewModel is set; refreshing on every resume
        // picks up changes made while another page or screen was shown.
        viewModel.refresh();
        updateStorageText();
    }

}
