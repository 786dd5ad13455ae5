/*
 * Exposes the filter dialog's status spinner, start and end date labels and apply button, each
 * looked up once through the tags the data-binding layout assigns. It declares no variables and no
 * observed fields, so callers work the widgets directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SurveyAnswerListFilterDialogFragmentBinding extends ViewDataBinding {

    public final Spinner spinnerStatus;
    public final TextView tvStartDate;
    public final TextView tvEndDate;
    public final Button btnApply;

    public SurveyAnswerListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 belongs to the root, and slots 1 to 4 hold the tagged views read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SurveyAnswerListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.spinnerStatus = (Spinner) bindings[1];
        this.tvStartDate = (TextView) bindings[2];
        this.tvEndDate = (TextView) bindings[3];
        this.btnApply = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
}
