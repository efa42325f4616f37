/*
 * Portrait binding of the plain game row; the view lookups are shared through GameListItemBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.GameListItemBinding;

/**
 * Binding of layout/abc_arp_game_normal_list_item.
 */
public class AbcArpGameNormalListItemBindingImpl extends GameListItemBinding {
    public AbcArpGameNormalListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds the cover, title, info and status views in root.
        super(bindingComponent, root);
    }
}
