/*
 * Binds one chamber row: tag mapping yields the map button and the name and address texts, and
 * setChamber stores the chamber and invalidates so executeBindings writes its name and address on
 * the next binding pass.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import entity.Chamber;

public class ChamberListItemBinding extends ViewDataBinding {

    public final Button mapButton;
    public final TextView tvName;
    public final TextView tvAddress;
    private Chamber chamber;

    public ChamberListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped; slots 1 to 3 hold the map button, name and address views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChamberListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapButton = (Button) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvAddress = (TextView) bindings[3];
        this.mapButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setChamber(Chamber chamber) {
        this.chamber = chamber;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null chamber blanks both texts.
        tvName.setText(chamber != null ? chamber.getName() : null);
        tvAddress.setText(chamber != null ? chamber.getAddress() : null);
    }
}
