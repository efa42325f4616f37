/*
 * Abstract binding for the downloaded games page that finds the storage summary text and the game
 * list by id once and exposes them as final fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renbedor.retrosaga_retroland.R;

/**
 * Binding of the downloaded games page.
 */
public abstract class FragmentInitializedBinding extends ViewDataBinding {
    public final TextView storageText;
    public final RecyclerView recyclerView;

    protected FragmentInitializedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById gives null for a missing id, so the layout must keep storage_text and
        // recycler_view.
        storageText = root.findViewById(R.id.storage_text);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
