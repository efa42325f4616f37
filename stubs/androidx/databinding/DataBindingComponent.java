/* Stand-in for the data binding runtime (not served by any registry): the component handed to
 * bindings. This app's bindings use no binding adapters, so it has no members. */
package androidx.databinding;

public interface DataBindingComponent {
}
