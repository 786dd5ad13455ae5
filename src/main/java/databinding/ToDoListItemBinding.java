package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A row binding that binds nothing: there are no observed fields, and the root only receives this
 * binding as its tag.
 */
public class ToDoListItemBinding extends ViewDataBinding {

    public ToDoListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
