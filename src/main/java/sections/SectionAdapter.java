/*
 * Turns a flat GameList into a RecyclerView list grouped by console. setGameList() flattens the
 * games into rows: a console String for each header, followed by that console's Game objects. The
 * adapter callbacks then read those rows by position. The row's class alone picks the view type,
 * so getItemViewType, onCreateViewHolder and onBindViewHolder agree without extra state.
 * setActivity() must run before the first header is created, because header views are built on
 * that activity.
 */
package sections;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbedor.retrosaga_retroland.R;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import java.util.ArrayList;
import java.util.List;

import adapter.GameViewHolder;
import model.Game;
import model.GameList;

/**
 * Downloaded games in sections, one per console, each under a header with the console's name.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int GAME = 1;

    /**
     * Headers (the console) and games in display order.
     */
    private final List<Object> rows = new ArrayList<>();
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Consoles are collected in order of first appearance, then each gets its header and all its
     * games in list order. Games A(nes), B(snes), C(nes) give the rows nes, A, C, snes, B. Every
     * game's console must be non-null, since equals is called on it. An empty list gives no rows.
     */
    public void setGameList(GameList games) {
        rows.clear();
        List<String> consoles = new ArrayList<>();
        for (Game game : games) {
            if (!consoles.contains(game.getConsole())) {
                consoles.add(game.getConsole());
            }
        }
        for (String console : consoles) {
            rows.add(console);
            for (Game game : games) {
                if (game.getConsole().equals(console)) {
                    rows.add(game);
                }
            }
        }
        // The whole list is rebuilt, so no finer change notice would match the old positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Game ? GAME : HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GAME) {
            return new GameViewHolder(parent, R.layout.abc_arp_game_normal_list_item);
        }
        TextView header = new TextView(activity);
        // Padding is in pixels, not dp: 24 on three sides and 8 below, so the header sits close to
        // its first game.
        header.setPadding(24, 24, 24, 8);
        header.setTypeface(null, Typeface.BOLD);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // header.
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType having chosen the holder from this same row's class.
        Object row = rows.get(position);
        if (row instanceof Game) {
            ((GameViewHolder) holder).bind((Game) row);
        } else {
            ((TextView) holder.itemView).setText(TitleHelper.getConsoleTitle((String) row));
        }
    }
}
