package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The brand part of the competitor product form: the brand picked, and the competitor picker. */
public class BrandSectionBinding {

    public final LinearLayout brandChips;
    public final Button brandPickerButton;

    BrandSectionBinding(View section) {
        brandChips = section.findViewById(R.id.brandChips);
        brandPickerButton = section.findViewById(R.id.brandPickerButton);
    }

    public void setHidden(boolean hidden) {
        brandChips.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
