/*
 * Inflates one game row through data binding and fills in its title and its console-and-genre
 * line. The adapter creates it with the layout id it was given, so any layout used must produce a
 * GameListItemBinding. A tap starts the detail screen with the game's uid as an extra.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renbedor.retrosaga_retroland.arp002.arp005.ARP88GameDetailActivity;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import databinding.GameListItemBinding;
import model.Game;

/**
 * A row of the game lists, bound through the list item bindings of the app's mapper.
 */
public class GameViewHolder extends RecyclerView.ViewHolder {
    public final GameListItemBinding binding;

    public GameViewHolder(ViewGroup parent, int layoutId) {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        this(DataBindingUtil.<GameListItemBinding>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private GameViewHolder(GameListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Shows the game; a tap opens its detail screen.
     */
    public void bind(final Game game) {
        binding.titleText.setText(game.getTitle());
        // The console's display name and the genre, joined by a middle dot.
        binding.infoText.setText(TitleHelper.getConsoleTitle(game.getConsole()) + " · " + game.getGenre());
        // The listener is replaced on every bind, so a recycled row always opens the game it now
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getContext().startActivity(new Intent(view.getContext(), ARP88GameDetailActivity.class)
                        .putExtra("EXTRA_GAME_UID", game.getUid()));
            }
        });
    }
}
