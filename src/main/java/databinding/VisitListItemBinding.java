/*
 * Renders one visit as two lines in a single TextView: visit type and chemist, then the created
 * date with an approval word. setVisit stores the DTO and invalidates, and the framework later
 * calls executeBindings, which builds the text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.VisitDTO;
import util.DateUtils;
import util.DialogUtils;

public class VisitListItemBinding extends ViewDataBinding {

    public final TextView tvVisit;
    private VisitDTO mVisit;

    public VisitListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private VisitListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVisit = (TextView) bindings[1];
        this.tvVisit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVisit(VisitDTO visit) {
        this.mVisit = visit;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no visit set, the text view keeps whatever text it already had.
        if (mVisit == null) return;
        Boolean approved = mVisit.getIsApproved();
        // Null type or chemist names go to getDisplayText as null; the approval word is Pending
        // for null, Approved for true and Rejected for false, so a rejected visit ends in " -
        // Rejected".
        tvVisit.setText(DialogUtils.getDisplayText(getRoot().getContext(), mVisit.getVisitType() == null ? null : mVisit.getVisitType().getName())
                + ": " + DialogUtils.getDisplayText(getRoot().getContext(), mVisit.getChemist() == null ? null : mVisit.getChemist().getName())
                + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), DateUtils.formatDisplayDate(mVisit.getCreatedAt()))
                + " - " + (approved == null ? "Pending" : approved ? "Approved" : "Rejected"));
    }
}
