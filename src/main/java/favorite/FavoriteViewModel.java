/*
 * Holds the favourite games in LiveData, loaded from the GameLoader singleton when the model is
 * created and again on every refresh.
 */
package favorite;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import model.GameList;

/**
 * The games the user marked as favourite.
 */
public class FavoriteViewModel extends AndroidViewModel {
    public final MutableLiveData<GameList> favorites = new MutableLiveData<>();

    public FavoriteViewModel(@NonNull Application application) {
        super(application);
        refresh();
    }

    public void refresh() {
        // setValue must run on the main thread, so both construction and refresh must happen
        // there.
        favorites.setValue(GameLoader.getInstance(getApplication()).getFavorites());
    }
}
