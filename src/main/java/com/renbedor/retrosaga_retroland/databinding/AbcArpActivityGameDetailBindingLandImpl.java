/*
 * Landscape binding of the game detail screen; it reuses ActivityGameDetailBinding, so this layout
 * needs the same view ids.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ActivityGameDetailBinding;

/**
 * Binding of layout-land/abc_arp_activity_game_detail.
 */
public class AbcArpActivityGameDetailBindingLandImpl extends ActivityGameDetailBinding {
    public AbcArpActivityGameDetailBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds every view by id in root.
        super(bindingComponent, root);
    }
}
