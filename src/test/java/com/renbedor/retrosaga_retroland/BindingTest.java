/*
 * Tests how layouts are matched to binding classes: a landscape detail screen must bind its land
 * variant and still show its game, and the app's mapper must pick a binding from a root view's
 * tag, give null for a layout it does not bind, map a tag back to its layout id and reject a tag
 * that does not fit the layout.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renbedor.retrosaga_retroland.arp002.arp005.ARP88GameDetailActivity;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameDetailBindingLandImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpGameNormalListItemBindingLandImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class BindingTest extends AppTest {
    /**
     * Builds a bare view that carries only a tag, so the mapper can be tested without inflating
     * any layout.
     */
    private static View tagged(String tag) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag(tag);
        return view;
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeDetailBindsTheLandLayoutAndItsGame() throws Exception {
        ARP88GameDetailActivity detail = detail(4);
        // The land layout's root is found by its tag, the same string the mapper keys on.
        View root = detail.findViewById(R.id.title_text).getRootView().findViewWithTag("layout-land/abc_arp_activity_game_detail_0");
        assertTrue(DataBindingUtil.bind(root, R.layout.abc_arp_activity_game_detail) instanceof AbcArpActivityGameDetailBindingLandImpl);
        assertEquals("Star Racer Advance", detail.<android.widget.TextView>findViewById(R.id.title_text).getText().toString());
    }

    @Test
    public void theMapperPicksTheBindingByTagAndRefusesOthers() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertTrue(mapper.getDataBinder(null, tagged("layout-land/abc_arp_game_normal_list_item_0"), R.layout.abc_arp_game_normal_list_item)
                instanceof AbcArpGameNormalListItemBindingLandImpl);
        assertNull(mapper.getDataBinder(null, tagged("layout/activity_main_0"), R.layout.activity_main));
        assertEquals(R.layout.abc_arp_activity_game_detail, mapper.getLayoutId("layout-land/abc_arp_activity_game_detail_0"));
        try {
            // The layout is known but the tag ends in _1 where _0 is expected, so the mapper
            // throws rather than returning null, and the message names the layout and echoes the
            // tag.
            mapper.getDataBinder(null, tagged("layout/abc_arp_game_download_list_item_1"), R.layout.abc_arp_game_download_list_item);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for abc_arp_game_download_list_item is invalid. Received: layout/abc_arp_game_download_list_item_1", expected.getMessage());
        }
    }
}
