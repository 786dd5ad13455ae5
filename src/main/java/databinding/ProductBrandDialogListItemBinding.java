/*
 * Base binding for a brand checkbox item: the subclass supplies the checkbox, and setBrand writes
 * the brand's name as its label, so the brand passed in must not be null.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import entity.Brand;

public abstract class ProductBrandDialogListItemBinding extends ViewDataBinding {

    public final CheckBox cbBrand;

    protected ProductBrandDialogListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckBox cbBrand) {
        super(bindingComponent, root, localFieldCount);
        this.cbBrand = cbBrand;
    }

    public void setBrand(Brand brand) {
        cbBrand.setText(brand.getName());
    }
}
