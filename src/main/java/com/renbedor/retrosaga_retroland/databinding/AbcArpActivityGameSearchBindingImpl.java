/*
 * Binding for the game search layout; it adds no fields and takes everything from
 * ActivitySearchBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.ActivitySearchBinding;

/**
 * Binding of layout/abc_arp_activity_game_search.
 */
public class AbcArpActivityGameSearchBindingImpl extends ActivitySearchBinding {
    public AbcArpActivityGameSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root and component are passed straight to the superclass.
        super(bindingComponent, root);
    }
}
