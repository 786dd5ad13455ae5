/*
 * Binds a group header row in the visit list, grouped by user. setHeader stores the header and
 * schedules a rebind, and executeBindings writes the user's display text followed by the group
 * count in parentheses.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.GroupHeader;
import util.DialogUtils;

public class DoctorVisitListGroupByUserItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView tvHeader;
    private GroupHeader mHeader;
    private boolean mShowUser;

    public DoctorVisitListGroupByUserItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the checkbox at 1 and the header text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorVisitListGroupByUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.tvHeader = (TextView) bindings[2];
        this.checkBox.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHeader(GroupHeader header) {
        this.mHeader = header;
        invalidateAll();
    }

    public void setShowUser(boolean showUser) {
        // Stores the flag only; no rebind is scheduled here.
        this.mShowUser = showUser;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A header for a user with 3 visits shows the display text followed by " (3)". A null
        // header leaves the old text.
        if (mHeader != null) tvHeader.setText(DialogUtils.getDisplayText(getRoot().getContext(), mHeader.getUserName()) + " (" + mHeader.getCount() + ")");
    }
}
