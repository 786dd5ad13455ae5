/*
 * Binds one sales return row from a DTO and a separately supplied user name. Each setter
 * invalidates, and executeBindings rewrites all three text views from the stored values. The two
 * setters may therefore be called in either order.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.SalesReturnListDto;

import util.DateUtils;

public abstract class SalesReturnListItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvDate;
    protected String mUserName;
    protected SalesReturnListDto mDto;

    protected SalesReturnListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, TextView tvChemist, TextView tvUser, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tvChemist = tvChemist;
        this.tvUser = tvUser;
        this.tvDate = tvDate;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
        invalidateAll();
    }

    public void setDto(SalesReturnListDto dto) {
        this.mDto = dto;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null DTO, or a DTO without a chemist, clears the chemist text instead of failing.
        tvChemist.setText(mDto != null && mDto.getChemist() != null ? mDto.getChemist().getName() : null);
        tvUser.setText(mUserName);
        // The creation time is formatted with DateUtils.formatDateTime, and a null DTO clears the
        // date text.
        tvDate.setText(mDto != null ? DateUtils.formatDateTime(mDto.getCreatedAt()) : null);
    }
}
