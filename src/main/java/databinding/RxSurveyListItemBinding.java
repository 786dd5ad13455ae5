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
}
