package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SavedDoctorVisitListItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;

    protected SavedDoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemContainer) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
    }
}
