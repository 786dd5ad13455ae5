/*
 * Binds one survey row. Unlike the other setters, setDto writes the row text at once instead of
 * deferring to a bind pass.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RxSurveyListItemBinding extends ViewDataBinding {

    public final TextView doctorText;
    public final LinearLayout itemLayout;

    protected RxSurveyListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView doctorText, LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.doctorText = doctorText;
        this.itemLayout = itemLayout;
    }

    protected com.dalveno.generic.dto.QuavoLorDTO mDto;

    /**
     * dto must be non-null. Its user and creation time are optional lines, each added only when
     * present.
     */
    public void setDto(com.dalveno.generic.dto.QuavoLorDTO dto) {
        this.mDto = dto;
        StringBuilder text = new StringBuilder();
        if (dto.getUser() != null) text.append(dto.getUser().getName()).append('\n');
        if (dto.getCreatedAt() != null) text.append(dto.getCreatedAt()).append('\n');
        // A null approval reads Pending, true reads Approved and false reads Rejected. With both a
        // user name and a creation time, the text is three lines, for example name, time,
        // Rejected.
        text.append(dto.getIsApproved() == null ? "Pending" : dto.getIsApproved() ? "Approved" : "Rejected");
        doctorText.setText(text);
    }
}
