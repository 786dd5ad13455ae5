package bindings;

import android.view.View;
import android.widget.Spinner;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** A filter's approval status choice (view spStatus under the given root). */
public class StatusSpinnerLayoutBinding {

    public final Spinner spStatus;

    public StatusSpinnerLayoutBinding(View root) {
        this.spStatus = root.findViewById(R.id.spStatus);
    }
}
