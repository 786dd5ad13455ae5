/*
 * Wraps a layout with a title and a description text view, found by id in the root. Nothing is
 * observed and no rebind is involved, so each setter writes to its view at once.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class ItemLayoutWithDeleteBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvDescription;

    public ItemLayoutWithDeleteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDescription = root.findViewById(R.id.tvDescription);
        setRootTag(root);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }
}
