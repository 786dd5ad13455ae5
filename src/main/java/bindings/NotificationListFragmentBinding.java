package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvNotificationList;

    protected NotificationListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvNotificationList) {
        super(bindingComponent, root, localFieldCount);
        this.rvNotificationList = rvNotificationList;
    }
}
