package bindings;

import android.view.View;
import android.widget.Button;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** A filter dialog's cancel and apply buttons (views btnCancel, btnApply under the given root). */
public class FilterButtonsLayoutBinding {

    public final Button btnCancel;
    public final Button btnApply;

    public FilterButtonsLayoutBinding(View root) {
        this.btnCancel = root.findViewById(R.id.btnCancel);
        this.btnApply = root.findViewById(R.id.btnApply);
    }
}
