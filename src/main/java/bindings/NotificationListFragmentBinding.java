/*
 * Abstract base for the notification list binding. It holds the list view that its subclass passes
 * in, so the subclass must find that view before calling this constructor.
 */
package bindings;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationListFragmentBinding extends ViewDataBinding {

    public final ListView rvNotificationList;

    protected NotificationListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ListView rvNotificationList) {
        super(bindingComponent, root, localFieldCount);
        this.rvNotificationList = rvNotificationList;
    }
}
