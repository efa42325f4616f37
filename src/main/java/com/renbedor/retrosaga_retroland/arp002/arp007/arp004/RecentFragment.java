/*
 * Shows the recent-games list in a RecyclerView and lets the user narrow it by console. The
 * current filter is kept on the hosting ARP88HomeActivity and pushed into RecentViewModel, whose
 * recentGames LiveData feeds the adapter. The filter button reads the console list on a background
 * executor, puts "All" first, then returns to the main thread to show a picker dialog.
 * homeActivity is cleared in onDestroyView, and the dialog code checks for that, so a background
 * task that finishes after the view is gone does nothing.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007.arp004;

import model.GameList;

import res.Ids;
import res.Layouts;
import res.Strings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renbedor.retrosaga_retroland.arp002.arp007.ARP88HomeActivity;
import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import java.util.List;

public class RecentFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the null checks below depend on this,
     * because the filter task can finish after the view is destroyed.
     */
    private ARP88HomeActivity homeActivity;
    private RecentViewModel viewModel;

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    /**
     * Nothing is shown unless both the activity and the view model exist. Picking the entry that
     * is already active does nothing, and the comparison ignores case, so "all" matches "All". Any
     * other choice is saved on the activity and then sent to the view model.
     */
    private void showFilterDialog(final String[] filterList){
        if(homeActivity != null && viewModel != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
            builder.setTitle(Strings.filterDialogTitle).setItems(filterList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String selectedFilter = filterList[which];
                    if ( RecentFragment.this.homeActivity == null || RecentFragment.this.homeActivity.getRecentFilter().equalsIgnoreCase(selectedFilter)) {
                        return;
                    }
                    homeActivity.setRecentFilter(selectedFilter);
                    viewModel.setFilter(selectedFilter);
                }
            }).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the host is ARP88HomeActivity; any other host throws ClassCastException here.
        this.homeActivity = (ARP88HomeActivity) getActivity();

        final View root = inflater.inflate(Layouts.fragmentRecent, container, false);
        adapters.GameAdapter adapter = new adapters.GameAdapter();
        adapter.setActivity(homeActivity);
        viewModel = new ViewModelProvider(this).get(RecentViewModel.class);

        // The view model gets the filter remembered by the activity before observing starts, so
        // the first list emitted already matches that filter.
        viewModel.setFilter(homeActivity.getRecentFilter());
        // Tied to the view lifecycle, so updates stop after onDestroyView and never reach the
        // adapter of a destroyed view.
        viewModel.recentGames.observe(getViewLifecycleOwner(), new Observer<GameList>() {
            @Override
            public void onChanged(GameList roms) {
                adapter.submitGames(roms);
                try {
                    root.requestLayout();
                }catch (Exception | Error ignored){}
            }
        });
        RecyclerView romsView = root.findViewById(Ids.recentList);
        romsView.setAdapter(adapter);

        root.findViewById(Ids.filterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The console list is read off the main thread, and the dialog is shown back on
                // the main thread.
                AppExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final String[] filterList;
                        List<String> consoles = GameLoader.getInstance(homeActivity).getConsoleList();

                        if(consoles != null && consoles.size() > 0){
                            // Puts "All" at index 0, so a list such as [GBA, NES] becomes [All,
                            // GBA, NES].
                            consoles.add(0,"All");
                            filterList = consoles.toArray(new String[0]);
                        }else{
                            // A null or empty console list still gives a dialog with the single
                            // choice "All".
                            filterList = new String[]{"All"};
                        }

                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                showFilterDialog(filterList);
                            }
                        });
                    }
                });
            }
        });

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        homeActivity = null;
    }

}
