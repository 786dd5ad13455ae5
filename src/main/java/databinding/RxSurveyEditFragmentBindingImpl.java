/*
 * Builds the edit-screen binding from an inflated root. mapBindings collects the tagged views into
 * an array, and the private constructor casts each slot to its typed field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class RxSurveyEditFragmentBindingImpl extends RxSurveyEditFragmentBinding {

    public RxSurveyEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 is the root and indexes 1 to 7 hold the seven named views. The
        // count must grow if another bound view is added to the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private RxSurveyEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (Button) bindings[2], (TextView) bindings[3], (android.widget.ProgressBar) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[6], (Button) bindings[7]);
        // Clearing the binding tags marks these views as already mapped.
        this.accompanyContainer.setTag(null);
        this.addProductButton.setTag(null);
        this.doctorText.setTag(null);
        this.imageProgress.setTag(null);
        this.imageView.setTag(null);
        this.productContainer.setTag(null);
        this.saveButton.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }
}
