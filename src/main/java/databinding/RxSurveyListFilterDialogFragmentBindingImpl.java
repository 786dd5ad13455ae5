/*
 * Concrete filter-dialog binding: it calls no mapBindings, so every view comes from the section
 * lookups, and it then tags the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RxSurveyListFilterDialogFragmentBindingImpl extends RxSurveyListFilterDialogFragmentBinding {

    public RxSurveyListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
