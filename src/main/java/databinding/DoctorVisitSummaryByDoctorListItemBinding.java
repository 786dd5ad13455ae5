/*
 * Shows one doctor row, with the doctor's name and visit count. setItem stores the DTO, marks
 * everything dirty and runs pending bindings straight away, so the texts match the item once the
 * call returns. executeBindings then reads the DTO fields on each pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import util.DialogUtils;

public class DoctorVisitSummaryByDoctorListItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView valueText;
    private DcrSummaryByDoctorDTO mItem;

    public DoctorVisitSummaryByDoctorListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: root at 0, name text at 1, value text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorVisitSummaryByDoctorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(DcrSummaryByDoctorDTO item) {
        this.mItem = item;
        invalidateAll();
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Without an item neither text is touched, so earlier values stay.
        if (mItem == null) return;
        // A missing doctor gives null as the name, which DialogUtils.getDisplayText turns into the
        // shown text.
        nameText.setText(DialogUtils.getDisplayText(getRoot().getContext(), mItem.getDoctor() == null ? null : mItem.getDoctor().getName()));
        // The visit count is shown as its decimal text, e.g. 7 becomes "7".
        valueText.setText(String.valueOf(mItem.getVisitCount()));
    }
}
