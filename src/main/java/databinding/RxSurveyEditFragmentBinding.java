/*
 * Declares the bound views of the survey edit screen and holds its view model. The subclass
 * constructor supplies the views from its binding array, and they are never reassigned. Setting
 * the view model only stores it, without registering an observer or requesting a rebind, so later
 * changes in it do not reach the views through this binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RxSurveyEditFragmentBinding extends ViewDataBinding {

    public final LinearLayout accompanyContainer;
    public final Button addProductButton;
    public final TextView doctorText;
    public final android.widget.ProgressBar imageProgress;
    public final ImageView imageView;
    public final LinearLayout productContainer;
    public final Button saveButton;

    /**
     * localFieldCount goes straight to the base class and caps how many observable ids this
     * binding may register.
     */
    protected RxSurveyEditFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout accompanyContainer, Button addProductButton, TextView doctorText, android.widget.ProgressBar imageProgress, ImageView imageView, LinearLayout productContainer, Button saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.accompanyContainer = accompanyContainer;
        this.addProductButton = addProductButton;
        this.doctorText = doctorText;
        this.imageProgress = imageProgress;
        this.imageView = imageView;
        this.productContainer = productContainer;
        this.saveButton = saveButton;
    }

    /**
     * Null until setViewModel is called.
     */
    protected quavolor.ui.QuavoLorEditViewModel mViewModel;

    public void setViewModel(quavolor.ui.QuavoLorEditViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
