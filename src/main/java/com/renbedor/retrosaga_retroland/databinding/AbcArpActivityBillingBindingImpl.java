/*
 * Binding for the billing screen layout, with no view references or variables of its own.
 */
package com.renbedor.retrosaga_retroland.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of abc_arp_activity_billing; the layout binds no views.
 */
public class AbcArpActivityBillingBindingImpl extends ViewDataBinding {
    public AbcArpActivityBillingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that there are no observable fields to track.
        super(bindingComponent, root, 0);
    }
}
