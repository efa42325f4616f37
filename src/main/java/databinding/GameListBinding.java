/*
 * Abstract binding for a console's game list screen that finds the toolbar, prompt, empty-state
 * text and list by id once, in the constructor, and exposes them as final fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renbedor.retrosaga_retroland.R;

/**
 * Binding of a console's game list screen.
 */
public abstract class GameListBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView promptView;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    protected GameListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked; the views are plain lookups made right
        // after.
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        promptView = root.findViewById(R.id.prompt_view);
        emptyText = root.findViewById(R.id.empty_text);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
