/*
 * Shows one weekend request in a card: setItem stores the request and invalidates, and
 * executeBindings writes the text that WeekendDetailsFragmentBinding.describe builds, so the list
 * row and the details screen word a request alike.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.AlriViaDTO;

public class WeekendRequestListItemBinding extends ViewDataBinding {

    public final View card;
    public final TextView tvRequest;
    private AlriViaDTO item;

    public WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root view itself, kept as the card.
        this.card = (View) bindings[0];
        this.tvRequest = (TextView) bindings[1];
        this.tvRequest.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(AlriViaDTO item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item gives an empty string, so a row with no request shows nothing.
        tvRequest.setText(WeekendDetailsFragmentBinding.describe(getRoot().getContext(), item));
    }
}
