/* Stand-in for the data binding runtime (not served by any registry): the base of every binding,
 * holding the bound layout's root. */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * Drops bindingComponent and localFieldCount, which the real class stores.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The app's bindings observe no LiveData, so they need no lifecycle owner.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }
}
