/*
 * Binds the image capture screen for multiple Rx surveys with no observed values and no view
 * fields; only the root is tagged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MultipleRxSurveyImageCaptureFragmentBinding extends ViewDataBinding {

    public MultipleRxSurveyImageCaptureFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
