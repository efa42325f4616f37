/*
 * Resolves data-binding classes for this app's nine layouts. A layout id is first turned into an
 * index through layoutIndexById. The root view's tag, of the form "layout/<name>_0" or
 * "layout-land/<name>_0", then picks the portrait or landscape binding class for that layout.
 * getLayoutId maps in the other direction, from tag to layout id, and convertBrIdToString names
 * the two bindable ids. collectDependencies adds the base-adapters mapper from the library so that
 * its bindings are resolved as well. All three tables are filled by static initializers when the
 * class loads, and nothing here changes them afterwards.
 */
package com.renbedor.retrosaga_retroland;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityBillingBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameDetailBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameDetailBindingLandImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameDownloadingListBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameFavoriteBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameListBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpActivityGameSearchBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpFragmentGameInitializedBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpGameDownloadListItemBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpGameDownloadListItemBindingLandImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpGameNormalListItemBindingImpl;
import com.renbedor.retrosaga_retroland.databinding.AbcArpGameNormalListItemBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.BindingIds;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout id to a switch index from 1 to 9. SparseIntArray.get returns 0 for an
     * absent key, so indices start at 1 and 0 means a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIndexById = new SparseIntArray(9);

    /**
     * Bindable ids known here: 0 is the catch-all "_all" and 1 is "game".
     */
    public static class BrIdNames {
        public static final SparseArray<String> brNames = new SparseArray<>(2);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "game");
        }
    }

    /**
     * Twelve tags map to nine layout ids. The game detail, download list item and normal list item
     * layouts each have a layout tag and a layout-land tag that share one id.
     */
    public static class LayoutIdsByTag {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(12);

        static {
            layoutIdByTag.put("layout/abc_arp_activity_billing_0", BindingIds.abc_arp_activity_billing);
            layoutIdByTag.put("layout/abc_arp_activity_game_detail_0", BindingIds.abc_arp_activity_game_detail);
            layoutIdByTag.put("layout-land/abc_arp_activity_game_detail_0", BindingIds.abc_arp_activity_game_detail);
            layoutIdByTag.put("layout/abc_arp_activity_game_downloading_list_0", BindingIds.abc_arp_activity_game_downloading_list);
            layoutIdByTag.put("layout/abc_arp_activity_game_favorite_0", BindingIds.abc_arp_activity_game_favorite);
            layoutIdByTag.put("layout/abc_arp_activity_game_list_0", BindingIds.abc_arp_activity_game_list);
            layoutIdByTag.put("layout/abc_arp_activity_game_search_0", BindingIds.abc_arp_activity_game_search);
            layoutIdByTag.put("layout/abc_arp_fragment_game_initialized_0", BindingIds.abc_arp_fragment_game_initialized);
            layoutIdByTag.put("layout-land/abc_arp_game_download_list_item_0", BindingIds.abc_arp_game_download_list_item);
            layoutIdByTag.put("layout/abc_arp_game_download_list_item_0", BindingIds.abc_arp_game_download_list_item);
            layoutIdByTag.put("layout/abc_arp_game_normal_list_item_0", BindingIds.abc_arp_game_normal_list_item);
            layoutIdByTag.put("layout-land/abc_arp_game_normal_list_item_0", BindingIds.abc_arp_game_normal_list_item);
        }
    }

    static {
        // Each index must match a case in the switch in getDataBinder. A layout given an index
        // here without a matching case gets null from getDataBinder.
        layoutIndexById.put(BindingIds.abc_arp_activity_billing, 1);
        layoutIndexById.put(BindingIds.abc_arp_activity_game_detail, 2);
        layoutIndexById.put(BindingIds.abc_arp_activity_game_downloading_list, 3);
        layoutIndexById.put(BindingIds.abc_arp_activity_game_favorite, 4);
        layoutIndexById.put(BindingIds.abc_arp_activity_game_list, 5);
        layoutIndexById.put(BindingIds.abc_arp_activity_game_search, 6);
        layoutIndexById.put(BindingIds.abc_arp_fragment_game_initialized, 7);
        layoutIndexById.put(BindingIds.abc_arp_game_download_list_item, 8);
        layoutIndexById.put(BindingIds.abc_arp_game_normal_list_item, 9);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single dependency it holds; a new list is built on every call.
        List<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id other than 0 or 1.
        return BrIdNames.brNames.get(brId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Example: the game detail layout id gives index 2. An id absent from the table gives 0,
        // which skips the switch and returns null.
        int layoutIndex = layoutIndexById.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // The tag is required because, for layouts that share one id, only the tag tells
            // portrait from landscape.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (layoutIndex) {
                case 1:
                    // The literal sits on the left of equals, so a tag that is not a String fails
                    // to match and reaches the IllegalArgumentException, whose message names the
                    // received tag.
                    if ("layout/abc_arp_activity_billing_0".equals(tag)) {
                        return new AbcArpActivityBillingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_activity_billing is invalid. Received: " + tag);
                case 2:
                    if ("layout/abc_arp_activity_game_detail_0".equals(tag)) {
                        return new AbcArpActivityGameDetailBindingImpl(dataBindingComponent, view);
                    }
                    // Example: a detail view tagged "layout-land/abc_arp_activity_game_detail_0"
                    // gets the landscape class; one tagged in the "layout/" form gets the default
                    // class.
                    if ("layout-land/abc_arp_activity_game_detail_0".equals(tag)) {
                        return new AbcArpActivityGameDetailBindingLandImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_activity_game_detail is invalid. Received: " + tag);
                case 3:
                    if ("layout/abc_arp_activity_game_downloading_list_0".equals(tag)) {
                        return new AbcArpActivityGameDownloadingListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_activity_game_downloading_list is invalid. Received: " + tag);
                case 4:
                    if ("layout/abc_arp_activity_game_favorite_0".equals(tag)) {
                        return new AbcArpActivityGameFavoriteBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_activity_game_favorite is invalid. Received: " + tag);
                case 5:
                    if ("layout/abc_arp_activity_game_list_0".equals(tag)) {
                        return new AbcArpActivityGameListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_activity_game_list is invalid. Received: " + tag);
                case 6:
                    if ("layout/abc_arp_activity_game_search_0".equals(tag)) {
                        return new AbcArpActivityGameSearchBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_activity_game_search is invalid. Received: " + tag);
                case 7:
                    if ("layout/abc_arp_fragment_game_initialized_0".equals(tag)) {
                        return new AbcArpFragmentGameInitializedBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_fragment_game_initialized is invalid. Received: " + tag);
                case 8:
                    // Here the landscape tag is tested first; the order has no effect because the
                    // two tags are distinct strings.
                    if ("layout-land/abc_arp_game_download_list_item_0".equals(tag)) {
                        return new AbcArpGameDownloadListItemBindingLandImpl(dataBindingComponent, view);
                    }
                    if ("layout/abc_arp_game_download_list_item_0".equals(tag)) {
                        return new AbcArpGameDownloadListItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_game_download_list_item is invalid. Received: " + tag);
                case 9:
                    if ("layout/abc_arp_game_normal_list_item_0".equals(tag)) {
                        return new AbcArpGameNormalListItemBindingImpl(dataBindingComponent, view);
                    }
                    if ("layout-land/abc_arp_game_normal_list_item_0".equals(tag)) {
                        return new AbcArpGameNormalListItemBindingLandImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_arp_game_normal_list_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null or unknown tag yields 0 instead of a layout id; otherwise the stored Integer is
        // unboxed.
        if (tag == null || (layoutId = LayoutIdsByTag.layoutIdByTag.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Throws only when the layout is one of the nine and the first view has no tag. In every
        // other case, including a tagged first view, it returns null, because this mapper builds
        // no binding from an array of views.
        if (!(views == null || views.length == 0 || layoutIndexById.get(layoutId) <= 0 || views[0].getTag() != null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
