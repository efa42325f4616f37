/*
 * Portrait binding of the download row; the row view lookups are shared through
 * GameListItemBinding.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.GameListItemBinding;

/**
 * Binding of layout/abc_arp_game_download_list_item.
 */
public class AbcArpGameDownloadListItemBindingImpl extends GameListItemBinding {
    public AbcArpGameDownloadListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The superclass finds the cover, title, info and status views in root.
        super(bindingComponent, root);
    }
}
