/*
 * Concrete seen Rx row binding that leaves view lookup to the base class and only tags the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SeenRxListItemBindingImpl extends SeenRxListItemBinding {

    public SeenRxListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
