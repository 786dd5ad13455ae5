/*
 * Binds one visit row in the visit list. The visit and a show-user flag are each set through a
 * setter that schedules a rebind. executeBindings builds a text with the doctor name on the first
 * line, then the visit date and approval status. When requested, it adds the visiting user's
 * display name on a third line.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.menu.UserSession;
import com.dalveno.generic.dto.DoctorVisitDTO;
import util.DateUtils;
import util.DialogUtils;

public class DoctorVisitListItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView tvVisit;
    private DoctorVisitDTO mVisit;
    private boolean mShowUser;

    public DoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the checkbox at 1 and the visit text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.tvVisit = (TextView) bindings[2];
        this.checkBox.setTag(null);
        this.tvVisit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVisit(DoctorVisitDTO visit) {
        this.mVisit = visit;
        invalidateAll();
    }

    public void setShowUser(boolean showUser) {
        this.mShowUser = showUser;
        // Rebinds because the flag changes whether the user line appears.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null visit leaves the previous text in place.
        if (mVisit == null) return;
        Boolean approved = mVisit.getIsApproved();
        // A null isApproved reads Pending, true reads Approved and false reads Rejected, so the
        // second line looks like "<date> - Pending".
        String text = DialogUtils.getDisplayText(getRoot().getContext(), mVisit.getDoctor() == null ? null : mVisit.getDoctor().getName())
                + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), DateUtils.formatDisplayDate(mVisit.getVisitedAt()))
                + " - " + (approved == null ? "Pending" : approved ? "Approved" : "Rejected");
        // The user line is added only when the flag is set and the visit has a user; otherwise the
        // text stays at two lines.
        if (mShowUser && mVisit.getUser() != null) text += "\n" + UserSession.getDisplayName(getRoot().getContext(), mVisit.getUser());
        tvVisit.setText(text);
    }
}
