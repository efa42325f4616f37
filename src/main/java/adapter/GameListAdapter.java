/*
 * Shows games as list rows with a download status line under each. setGames copies the list and
 * hands it to ListAdapter, which diffs it against the rows on screen by uid. updateDownload stores
 * each download's latest state by id and redraws the rows whose request id matches. Binding reads
 * that stored state back through status. A row is matched to a download only through the id of the
 * request that createRequest builds for its game.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.renbedor.retrosaga_retroland.R;
import com.renbedor.retrosaga_retroland.arp003.GameUtils;
import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.Game;
import model.GameList;

/**
 * Game rows of the console list and the search results, each with the state of its download.
 * New lists are diffed, so rows that move or go away are animated.
 */
public class GameListAdapter extends ListAdapter<Game, GameViewHolder> {
    /**
     * Rows are the same game when their uids match. Contents count as unchanged only for the very
     * same object, so a different object under the same uid gets rebound.
     */
    private static final DiffUtil.ItemCallback<Game> SAME_GAME = new DiffUtil.ItemCallback<Game>() {
        @Override
        public boolean areItemsTheSame(@NonNull Game oldItem, @NonNull Game newItem) {
            return oldItem.getUid() == newItem.getUid();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Game oldItem, @NonNull Game newItem) {
            return oldItem == newItem;
        }
    };

    /**
     * Row layout inflated for every row; subclasses pass their own.
     */
    private final int layoutId;
    /**
     * Latest state of each download, keyed by download id. Entries are only replaced, never
     * removed, so a row keeps showing its last reported state.
     */
    private final Map<Integer, Download> downloads = new HashMap<>();
    /**
     * Read only for status strings, so setActivity or setContext must run before any row is bound.
     */
    private Context context;

    public GameListAdapter() {
        this(R.layout.abc_arp_game_download_list_item);
    }

    protected GameListAdapter(int layoutId) {
        super(SAME_GAME);
        this.layoutId = layoutId;
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGames(GameList games) {
        // The copy keeps later changes to the caller's list out of what the differ compares. Null
        // clears the rows.
        submitList(games == null ? null : new ArrayList<>(games));
    }

    /**
     * Keeps the download's latest state and redraws the row of its game.
     */
    public void updateDownload(Download download) {
        if (download == null) {
            return;
        }
        downloads.put(download.getId(), download);
        // Checks every row rather than stopping at the first match, so each row with this
        // download's id is redrawn.
        for (int i = 0; i < getItemCount(); i++) {
            if (GameUtils.hasFireId(getItem(i)) && GameUtils.createRequest(getItem(i)).getId() == download.getId()) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(parent, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        Game game = getItem(position);
        holder.bind(game);
        // Layouts without a status view simply skip the status line.
        if (holder.binding.statusText != null) {
            holder.binding.statusText.setText(status(game));
        }
    }

    /**
     * The last state a download of the game reported, else whether its file is on the device.
     */
    private String status(Game game) {
        // Games without a fire id have no request id, so only the file check below applies to
        // them.
        Download download = GameUtils.hasFireId(game) ? downloads.get(GameUtils.createRequest(game).getId()) : null;
        if (download == null) {
            // No download reported yet: a zip already in the roms folder counts as downloaded,
            // otherwise the line stays empty.
            return GameUtils.getGameFile(game).isFile() ? context.getString(R.string.downloaded) : "";
        }
        switch (download.getStatus()) {
            case COMPLETED:
                return context.getString(R.string.downloaded);
            case PAUSED:
                // Math.max keeps a negative progress, e.g. -1, out of the text; it shows as 0.
                return context.getString(R.string.paused, Math.max(download.getProgress(), 0));
            case FAILED:
                return context.getString(R.string.retry);
            default:
                // Every other state, such as queued or downloading, shows the progress the same
                // way.
                return context.getString(R.string.downloading, Math.max(download.getProgress(), 0));
        }
    }
}
