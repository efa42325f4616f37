/* Stand-in for the data binding runtime (not served by any registry): the base of every binding,
 * holding the bound layout's root and the lifecycle owner. */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
