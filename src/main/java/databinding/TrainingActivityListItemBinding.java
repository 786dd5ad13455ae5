/*
 * Binds one activity row from a TrainingActivityDTO. setDto and setSelected store their values and
 * ask for a rebind. executeBindings then fills the user name, comment and formatted creation time,
 * and shows the comment view only when the selected flag is true.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TrainingActivityDTO;

public class TrainingActivityListItemBinding extends ViewDataBinding {

    public final TextView tvUserName;
    public final TextView tvComment;
    public final TextView tvCreatedAt;
    private Boolean mSelected;
    private TrainingActivityDTO mDto;

    public TrainingActivityListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TrainingActivityListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvUserName = (TextView) bindings[1];
        this.tvComment = (TextView) bindings[2];
        this.tvCreatedAt = (TextView) bindings[3];
        this.tvUserName.setTag(null);
        this.tvComment.setTag(null);
        this.tvCreatedAt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSelected(Boolean selected) {
        this.mSelected = selected;
        invalidateAll();
    }

    public void setDto(TrainingActivityDTO dto) {
        this.mDto = dto;
        invalidateAll();
    }

    /** A row shows who and when; the comment only while the list is selected (the comment list). */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no DTO, all three views are set to null, which clears them.
        tvUserName.setText(mDto != null ? mDto.getUserName() : null);
        tvComment.setText(mDto != null ? mDto.getComment() : null);
        // safeUnbox turns a null flag into false, so an unset flag hides the comment; the comment
        // text is still filled while it is hidden.
        tvComment.setVisibility(safeUnbox(mSelected) ? View.VISIBLE : View.GONE);
        tvCreatedAt.setText(mDto != null ? util.DateUtils.formatDateTime(mDto.getCreatedAt()) : null);
    }
}
