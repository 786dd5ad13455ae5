package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TrainingActivityListItemBinding extends ViewDataBinding {

    private Boolean mSelected;

    public TrainingActivityListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setSelected(Boolean selected) {
        this.mSelected = selected;
    }
}
