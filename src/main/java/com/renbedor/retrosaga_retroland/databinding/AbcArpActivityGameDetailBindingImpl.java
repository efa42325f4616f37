/*
 * Portrait binding of the game detail screen; all view lookups and the game variable come from
 * ActivityGameDetailBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ActivityGameDetailBinding;

/**
 * Binding of layout/abc_arp_activity_game_detail.
 */
public class AbcArpActivityGameDetailBindingImpl extends ActivityGameDetailBinding {
    public AbcArpActivityGameDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds every view by id in root.
        super(bindingComponent, root);
    }
}
