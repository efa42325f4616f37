/*
 * Binding for the console game list layout; every view lookup comes from GameListBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.GameListBinding;

/**
 * Binding of layout/abc_arp_activity_game_list.
 */
public class AbcArpActivityGameListBindingImpl extends GameListBinding {
    public AbcArpActivityGameListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds all four views by id in root.
        super(bindingComponent, root);
    }
}
