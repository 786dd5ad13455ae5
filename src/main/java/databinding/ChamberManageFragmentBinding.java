/*
 * Binds the chamber add or edit form: a nine-slot tag mapping with two included layouts yields the
 * submit button, the image and spinner bindings and five text inputs. setViewModel ties each input
 * to one of the view model's MutableLiveData strings both ways, so the model holds what is typed
 * and the inputs show what the model is set to.
 */
package databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import chamber.ChamberManageViewModel;

public class ChamberManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, includes image_add_layout at slot 2 and spinner_layout at slot 3;
        // mapBindings fills those slots with the included layouts' own bindings, hence the casts
        // to binding classes below.
        sIncludes.setIncludes(0, new String[]{"image_add_layout", "spinner_layout"}, new int[]{2, 3}, new int[]{R.layout.image_add_layout, R.layout.spinner_layout});
    }

    public final Button btnSubmit;
    public final ImageAddLayoutBinding layoutImage;
    public final SpinnerLayoutBinding layoutSoltaZo;
    public final EditText etName;
    public final EditText etAddress;
    public final EditText etPracticeDayCount;
    public final EditText etPhone;
    public final EditText etRemarks;

    public ChamberManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private ChamberManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.layoutImage = (ImageAddLayoutBinding) bindings[2];
        this.layoutSoltaZo = (SpinnerLayoutBinding) bindings[3];
        this.etName = (EditText) bindings[4];
        this.etAddress = (EditText) bindings[5];
        this.etPracticeDayCount = (EditText) bindings[6];
        this.etPhone = (EditText) bindings[7];
        this.etRemarks = (EditText) bindings[8];
        this.btnSubmit.setTag(null);
        for (int i = 4; i < 9; i++) ((View) bindings[i]).setTag(null);
        setContainedBinding(this.layoutImage);
        setContainedBinding(this.layoutSoltaZo);
        setRootTag(root);
        invalidateAll();
    }

    /** The form's fields show the view model's values and write what is typed back, as two-way binding does. */
    public void setViewModel(ChamberManageViewModel viewModel) {
        // The model must not be null, since its getters are called directly.
        bind(etName, viewModel.getName());
        bind(etAddress, viewModel.getAddress());
        bind(etPracticeDayCount, viewModel.getPracticeDayCount());
        bind(etPhone, viewModel.getPhone());
        bind(etRemarks, viewModel.getRemarks());
    }

    private static void bind(EditText input, MutableLiveData<String> value) {
        // Writes the model's value into the input only when it differs; setText fires
        // afterTextChanged, which then finds the model already equal and does not set it again, so
        // the two directions do not loop.
        Observer<String> observer = text -> {
            if (!TextUtils.equals(input.getText(), text)) input.setText(text);
        };
        // observeForever has no lifecycle owner, so the observer is added while the input is on a
        // window and removed when it leaves, and a detached form is not updated.
        input.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                value.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                value.removeObserver(observer);
            }
        });
        // The attach listener fires only on later attaches, so an input already on a window is
        // observed at once.
        if (input.isAttachedToWindow()) value.observeForever(observer);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text reaches the model only when it differs, mirroring the observer's
                // check.
                if (!TextUtils.equals(s, value.getValue())) value.setValue(s.toString());
            }
        });
    }
}
