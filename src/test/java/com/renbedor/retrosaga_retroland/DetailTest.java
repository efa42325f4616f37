/*
 * Drives the game detail screen: locked premium and region-blocked games, the purchase flag that
 * unlocks them and hides the premium and ad banners, the ad switch, the outbound links and image
 * viewers, and the favourite star that feeds both the favourites screen and the list filter. Each
 * change of state is checked on a screen opened after it.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.renbedor.retrosaga_retroland.arp002.arp004.ARP88FavoriteActivity;
import com.renbedor.retrosaga_retroland.arp002.arp005.ARP88GameDetailActivity;
import com.renbedor.retrosaga_retroland.arp002.arp006.ARP88GameListActivity;
import com.renbedor.retrosaga_retroland.arp003.AdConfig;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class DetailTest extends AppTest {
    @Test
    public void premiumGamesStayLockedAndUnavailableGamesSaySo() throws Exception {
        ARP88GameDetailActivity premium = detail(7);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.premium_banner).getVisibility());
        // On a locked premium game, the download button offers the premium version instead of
        // starting a download.
        click(premium.findViewById(R.id.progress_button));
        assertEquals("This game needs the premium version.", dialogText());
        // Accepting the offer reports that purchases are unavailable, so the game stays locked and
        // the button still reads Download.
        clickDialog(android.R.id.button1);
        assertEquals("Purchases are not available right now.", dialogText());
        assertFalse(TitleHelper.isPurchased(premium));
        assertEquals("Download", ((TextView) premium.findViewById(R.id.progress_button)).getText().toString());

        // Game 3 is blocked by region, which is refused with its own message.
        click(detail(3).findViewById(R.id.progress_button));
        assertEquals("This game is not available in your region.", dialogText());
    }

    @Test
    public void aPurchaseUnlocksPremiumGamesAndHidesTheBanners() throws Exception {
        // The flag is set on the application before the screen opens, and with it game 10
        // downloads at once and ends with the play button shown.
        TitleHelper.setPurchased(RuntimeEnvironment.getApplication(), true);
        ARP88GameDetailActivity premium = detail(10);
        assertEquals(View.GONE, premium.findViewById(R.id.premium_banner).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.ad_view).getVisibility());
        click(premium.findViewById(R.id.progress_button));
        waitFor(() -> premium.findViewById(R.id.play_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bannerFollowsTheAdConfig() throws Exception {
        // The banner is hidden by default, and setting the static AdConfig switch shows it on the
        // next screen opened.
        assertEquals(View.GONE, detail(1).findViewById(R.id.ad_view).getVisibility());
        AdConfig.bannerEnabled = true;
        assertEquals(View.VISIBLE, detail(1).findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void linksShareAndMenuOptionOpenTheirPages() throws Exception {
        ARP88GameDetailActivity detail = detail(1);
        TextView source = detail.findViewById(R.id.source_link);
        // The source line names the site it opens.
        assertEquals("More about this game on Game Info", source.getText().toString());
        click(source);
        assertEquals("https://www.game-info.example/pixel-knight", nextIntent(detail).getDataString());
        click(detail.findViewById(R.id.link_button));
        assertEquals("https://www.game-info.example/games/pixel-knight", nextIntent(detail).getDataString());
        click(detail.findViewById(R.id.link_text));
        assertEquals(Intent.ACTION_VIEW, nextIntent(detail).getAction());
        shadowOf(detail).clickMenuItem(R.id.menu_option);
        assertEquals("https://www.game-guide.example/guide-play-game", nextIntent(detail).getDataString());

        click(detail.findViewById(R.id.share_button));
        // Both the share button and the cover image open the full-screen image viewer; the first
        // popup is dismissed so that the second check sees a new one.
        assertTrue(popup(detail) instanceof ImageViewerPopupView);
        popup(detail).dismiss();
        click(detail.findViewById(R.id.cover_image));
        assertTrue(popup(detail) instanceof ImageViewerPopupView);

        // Game 8 has no source link, so its line is hidden.
        assertEquals(View.GONE, detail(8).findViewById(R.id.source_link).getVisibility());
    }

    @Test
    public void aFavouriteShowsOnTheFavouritesScreenAndInTheFavouriteFilter() throws Exception {
        ARP88GameDetailActivity detail = detail(1);
        ImageView star = detail.findViewById(R.id.favorite_button);
        click(star);
        // The tap swaps the star's drawable resource, read back through the shadow.
        assertEquals(R.drawable.ic_favorite_on, shadowOf(star.getDrawable()).getCreatedFromResId());

        RecyclerView favorites = ((ARP88FavoriteActivity) start(new Intent(detail, ARP88FavoriteActivity.class))).findViewById(R.id.recycler_view);
        // Favourites load asynchronously, so the count is polled; only game 1 was starred, which
        // gives one row.
        waitFor(() -> favorites.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Pixel Knight"), rows(favorites));

        ARP88GameListActivity list = start(ARP88GameListActivity.class, "extra_console", "GB");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The GB list first shows its three games, and the favourite-only chip narrows it to the
        // starred one.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        shadowOf(list).clickMenuItem(R.id.action_filter);
        click(popup(list).findViewById(R.id.chip_favorite_only));
        click(popup(list).findViewById(R.id.btn_confirm));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // A second tap unstars the game and brings back the off drawable.
        click(star);
        assertEquals(R.drawable.ic_favorite_off, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
