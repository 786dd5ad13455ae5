/*
 * Shows a title in one text view. setDto stores the DTO and asks for a rebind, and executeBindings
 * copies the title across.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TrainingDTO;

public class TrainingListItemBinding extends ViewDataBinding {

    public final TextView tvTitle;
    private TrainingDTO mDto;

    public TrainingListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TrainingListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDto(TrainingDTO dto) {
        this.mDto = dto;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null DTO sets null, which empties the view, so the row keeps no earlier title.
        tvTitle.setText(mDto != null ? mDto.getTitle() : null);
    }
}
