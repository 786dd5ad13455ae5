/*
 * Binds a reusable list dialog: cancel and confirm buttons, a list and a search box, pulled from a
 * five-slot mapped array in the order cast below. It holds no variables, so callers wire behaviour
 * onto the public fields themselves.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CommonDialogFragmentBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button confirmButton;
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    public CommonDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CommonDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cancelButton = (Button) bindings[1];
        this.confirmButton = (Button) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.searchView = (SearchView) bindings[4];
        // Mapping tags are dropped from the four child views once they are held in fields; slot 0
        // is not kept as a field.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.recyclerView.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
