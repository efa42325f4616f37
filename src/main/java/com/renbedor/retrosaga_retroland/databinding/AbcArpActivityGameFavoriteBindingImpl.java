/*
 * Binding for the favourite games layout; the toolbar and list lookups come from
 * ActivityFavoriteBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ActivityFavoriteBinding;

/**
 * Binding of layout/abc_arp_activity_game_favorite.
 */
public class AbcArpActivityGameFavoriteBindingImpl extends ActivityFavoriteBinding {
    public AbcArpActivityGameFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds both views by id in root.
        super(bindingComponent, root);
    }
}
