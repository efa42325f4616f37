/*
 * Abstract binding for the game detail screen. The constructor finds each view by id in the
 * inflated root and keeps it in a final field. setGame stores a Game and copies its title, a
 * console–genre–year line and its link into three text views. Subclasses only pass in the portrait
 * or landscape root, so both layouts must carry every id looked up here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.AdView;
import com.renbedor.retrosaga_retroland.R;
import com.renbedor.retrosaga_retroland.arp004.arp001.ProgressButton;
import model.Game;

/**
 * Binding of the game detail screen. Its game variable fills the title, the info line and the link.
 */
public abstract class ActivityGameDetailBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView infoText;
    public final TextView linkText;
    public final TextView sourceLink;
    public final ImageView favoriteButton;
    public final View linkButton;
    public final View shareButton;
    public final View premiumBanner;
    public final View purchaseButton;
    public final ProgressButton progressButton;
    public final View playButton;
    public final AdView adView;

    /**
     * Only setGame writes this field, and getGame returns whatever was last set, including null.
     */
    private Game game;

    protected ActivityGameDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        coverImage = root.findViewById(R.id.cover_image);
        titleText = root.findViewById(R.id.title_text);
        infoText = root.findViewById(R.id.info_text);
        linkText = root.findViewById(R.id.link_text);
        sourceLink = root.findViewById(R.id.source_link);
        favoriteButton = root.findViewById(R.id.favorite_button);
        linkButton = root.findViewById(R.id.link_button);
        shareButton = root.findViewById(R.id.share_button);
        premiumBanner = root.findViewById(R.id.premium_banner);
        purchaseButton = root.findViewById(R.id.purchase_button);
        progressButton = root.findViewById(R.id.progress_button);
        playButton = root.findViewById(R.id.play_button);
        adView = root.findViewById(R.id.ad_view);
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        // The text views change at once rather than on a later binding pass, and a null game
        // clears all three.
        this.game = game;
        titleText.setText(game == null ? null : game.getTitle());
        // Parts are joined with a middle dot, so a PSX racing game from 1999 reads "PSX · Racing ·
        // 1999"; the raw console code is shown, not its full name.
        infoText.setText(game == null ? null : game.getConsole() + " · " + game.getGenre() + " · " + game.getYear());
        linkText.setText(game == null ? null : game.getLink());
    }
}
