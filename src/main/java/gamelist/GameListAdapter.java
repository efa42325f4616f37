/*
 * RecyclerView adapter for the home page, where each item is a GameList for one main console or
 * for the grouped other consoles. Binding reads the console of the first game in the item to
 * choose the row title and the screen a tap opens. setItems replaces the list whole, and the
 * adapter neither copies nor edits it.
 */
package gamelist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbedor.retrosaga_retroland.R;
import com.renbedor.retrosaga_retroland.arp002.arp006.ARP88GameListActivity;
import com.renbedor.retrosaga_retroland.arp002.arp009.ARP88OtherConsoleActivity;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import java.util.ArrayList;
import java.util.List;

import adapter.GameViewHolder;
import model.GameList;

/**
 * Rows of the home page: one per main console, then one for the other consoles. A main console's
 * row opens its game list; the other row opens the console grid.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameViewHolder> {
    private final Activity activity;
    /**
     * Starts empty, so getItemCount works before the first setItems.
     */
    private List<GameList> items = new ArrayList<>();

    public GameListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The caller redraws after it, on the main thread.
     */
    public void setItems(List<GameList> items) {
        // The caller's list is kept as given, so later changes to it show on the next redraw.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the plain game row layout.
        return new GameViewHolder(parent, R.layout.abc_arp_game_normal_list_item);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        GameList games = items.get(position);
        // An empty GameList throws here, so every item needs at least one game; only the first
        // game's console is checked.
        final String console = games.get(0).getConsole();
        // A console outside GameLoader.MAIN_CONSOLES marks the grouped row, which is titled with
        // other_consoles.
        final boolean main = GameLoader.MAIN_CONSOLES.contains(console);
        holder.binding.titleText.setText(main ? TitleHelper.getConsoleTitle(console) : activity.getString(R.string.other_consoles));
        // The plural form is chosen by count: 1 takes the singular form, 12 takes the plural, and
        // the count also fills the text.
        holder.binding.infoText.setText(activity.getResources().getQuantityString(R.plurals.games_count, games.size(), games.size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Main rows pass their console code as extra_console, while the grouped row opens
                // the console grid with no extra.
                activity.startActivity(main
                        ? new Intent(activity, ARP88GameListActivity.class).putExtra("extra_console", console)
                        : new Intent(activity, ARP88OtherConsoleActivity.class));
            }
        });
    }
}
