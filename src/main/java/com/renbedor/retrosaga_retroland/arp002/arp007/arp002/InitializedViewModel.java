/*
 * Lists every catalogue game whose zip is already in the roms folder. refresh builds the list on
 * the disk thread, since it checks one file per game, and then posts it. The list changes only
 * when refresh is called again.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007.arp002;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;
import com.renbedor.retrosaga_retroland.arp003.GameUtils;

import model.GameList;

/**
 * The games whose file is downloaded, in catalogue order.
 */
public class InitializedViewModel extends AndroidViewModel {
    public final MutableLiveData<GameList> gameList = new MutableLiveData<>();

    public InitializedViewModel(@NonNull Application application) {
        super(application);
    }

    public void refresh() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // getGames returns a new list, so removing from it leaves the catalogue intact.
                GameList list = GameLoader.getInstance(getApplication()).getGames("All");
                list.removeIf(game -> !GameUtils.getGameFile(game).isFile());
                gameList.postValue(list);
            }
        });
    }
}
