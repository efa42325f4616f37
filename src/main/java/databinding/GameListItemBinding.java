/*
 * Shared binding for the download and plain game row layouts in both orientations. All four row
 * bindings reuse this lookup of cover, title, info and status views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renbedor.retrosaga_retroland.R;

/**
 * Binding of a game row, with or without a download status.
 */
public abstract class GameListItemBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView infoText;
    public final TextView statusText;

    protected GameListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        coverImage = root.findViewById(R.id.cover_image);
        titleText = root.findViewById(R.id.title_text);
        infoText = root.findViewById(R.id.info_text);
        // Every layout that reuses this class needs status_text, or the field is null.
        statusText = root.findViewById(R.id.status_text);
    }
}
