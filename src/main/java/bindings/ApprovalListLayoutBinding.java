package bindings;

import android.view.View;
import android.widget.LinearLayout;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** A record's approval history (view layoutApprovalList under the given root). */
public class ApprovalListLayoutBinding {

    public final LinearLayout layoutApprovalList;

    public ApprovalListLayoutBinding(View root) {
        this.layoutApprovalList = root.findViewById(R.id.layoutApprovalList);
    }
}
