/*
 * Concrete saved visit row that renders the visit's name and date as two lines in one text view,
 * rebinding whenever a new visit is set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import entity.SavedDoctorVisit;
import util.DateUtils;
import util.DialogUtils;

public class SavedDoctorVisitListItemBindingImpl extends SavedDoctorVisitListItemBinding {

    public SavedDoctorVisitListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SavedDoctorVisitListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself serves as the container, so the row's root view must be a LinearLayout
        // or this cast fails.
        super(bindingComponent, root, 0, (LinearLayout) root, (TextView) bindings[1]);
        this.tvSavedVisit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSavedVisit(SavedDoctorVisit savedVisit) {
        this.mSavedVisit = savedVisit;
        // Invalidating makes executeBindings run again with the new visit.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null visit leaves the previous text in place rather than clearing it.
        if (mSavedVisit == null) return;
        tvSavedVisit.setText(DialogUtils.getDisplayText(getRoot().getContext(), mSavedVisit.getName())
                + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), DateUtils.formatDisplayDate(mSavedVisit.getDate())));
    }
}
