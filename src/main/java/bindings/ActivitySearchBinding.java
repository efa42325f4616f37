/*
 * Holds the search screen's toolbar, search field and result list, each found by id in the root
 * view. It is abstract, so a concrete binding has to build it over an already inflated root.
 */
package bindings;

import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renbedor.retrosaga_retroland.R;

/**
 * Binding of the search screen.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final SearchView searchView;
    public final RecyclerView recyclerView;

    protected ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        // No local observable fields are tracked by this binding.
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the layout lacks.
        toolbar = root.findViewById(R.id.toolbar);
        searchView = root.findViewById(R.id.search_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
