/*
 * Holds a dialog layout with no mapped views or observed fields, tagging its root so this binding
 * can be retrieved later.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RxSurveyAccompanyWithListDialogFragmentBindingImpl extends ViewDataBinding {

    public RxSurveyAccompanyWithListDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
