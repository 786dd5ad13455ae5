package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Tags the root with this binding and declares no observed fields; setTitle keeps the given title
 * string in a field.
 */
public class TitleListLayoutBinding extends ViewDataBinding {

    private String mTitle;

    public TitleListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
