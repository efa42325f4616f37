/*
 * Binding for the downloaded games page; the storage text and list lookups come from
 * FragmentInitializedBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.FragmentInitializedBinding;

/**
 * Binding of layout/abc_arp_fragment_game_initialized.
 */
public class AbcArpFragmentGameInitializedBindingImpl extends FragmentInitializedBinding {
    public AbcArpFragmentGameInitializedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds both views by id in root.
        super(bindingComponent, root);
    }
}
