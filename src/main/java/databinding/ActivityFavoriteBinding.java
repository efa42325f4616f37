/*
 * Abstract binding for the favourites screen that finds its toolbar and list by id once, in the
 * constructor, and exposes them as final fields.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renbedor.retrosaga_retroland.R;

/**
 * Binding of the favourite games screen.
 */
public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    protected ActivityFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the layout lacks, so every subclass layout must keep
        // both ids.
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
