/*
 * Builds the notification list binding from two mapped bindings and passes slot 1 to the base
 * class as the list view. It then clears that view's tag, tags the root and queues a rebind.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ListView;

public class NotificationListFragmentBindingImpl extends NotificationListFragmentBinding {

    public NotificationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private NotificationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ListView) bindings[1]);
        this.rvNotificationList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
