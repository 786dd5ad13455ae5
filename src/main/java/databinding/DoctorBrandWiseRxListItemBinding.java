/*
 * Binds one doctor row whose single text view shows three lines built from the row's dto.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.DoctorsBrandWiseRxDto;

public class DoctorBrandWiseRxListItemBinding extends ViewDataBinding {

    public final TextView doctorText;
    protected DoctorsBrandWiseRxDto mDto;

    public DoctorBrandWiseRxListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DoctorBrandWiseRxListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorText = (TextView) bindings[1];
        this.doctorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the doctor, the Rx count and the count per brand. */
    public void setDto(DoctorsBrandWiseRxDto dto) {
        this.mDto = dto;
        // Expects a non-null dto, because its getters are called directly; a missing doctor gives
        // an empty first line.
        String doctor = dto.getDoctor() == null ? "" : dto.getDoctor().getName();
        // Example: doctor N with an Rx count of 3 and no brand display gives N, then Rx: 3, then
        // an empty third line; a null Rx count prints 0.
        doctorText.setText(doctor + "\nRx: " + (dto.getRxCount() == null ? 0 : dto.getRxCount())
                + "\n" + (dto.getBrandCountDisplay() == null ? "" : dto.getBrandCountDisplay()));
    }
}
