/*
 * Binds an edit form of three included spinner blocks, note and place-of-work text fields and a
 * save button. setViewModel connects both text fields to the view model's MutableLiveData in both
 * directions through bindText. The two other view-model setters only store their arguments.
 * bindText keeps each field and its LiveData in step without feedback loops, and ties the observer
 * to the field's window attachment.
 */
package databinding;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import tourplanui.ZaltaRoFilterViewModel;
import tourplanui.ZaltaRoManageViewModel;
import tourplanui.ZaltaRoViewModel;

public class TourPlanManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Seven binding slots; the root (slot 0) includes spinner_layout three times, in slots 2,
        // 3 and 4, which are read below as shiftLayout, solteTorLayout and tourTypeLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"spinner_layout", "spinner_layout", "spinner_layout"}, new int[]{2, 3, 4}, new int[]{R.layout.spinner_layout, R.layout.spinner_layout, R.layout.spinner_layout});
    }

    public final Button saveButton;
    public final SpinnerLayoutBinding shiftLayout;
    public final SpinnerLayoutBinding solteTorLayout;
    public final SpinnerLayoutBinding tourTypeLayout;
    public final EditText noteText;
    public final EditText placeOfWorkText;
    private ZaltaRoManageViewModel mViewModel;
    private ZaltaRoViewModel mZaltaRoViewModel;
    private ZaltaRoFilterViewModel mFilterViewModel;

    public TourPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private TourPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.saveButton = (Button) bindings[1];
        this.shiftLayout = (SpinnerLayoutBinding) bindings[2];
        this.solteTorLayout = (SpinnerLayoutBinding) bindings[3];
        this.tourTypeLayout = (SpinnerLayoutBinding) bindings[4];
        this.noteText = (EditText) bindings[5];
        this.placeOfWorkText = (EditText) bindings[6];
        this.saveButton.setTag(null);
        setContainedBinding(this.shiftLayout);
        setContainedBinding(this.solteTorLayout);
        setContainedBinding(this.tourTypeLayout);
        setRootTag(root);
        invalidateAll();
    }

    /** The form's view model; the note and place of work fields show and write its texts. */
    public void setViewModel(ZaltaRoManageViewModel viewModel) {
        // viewModel must not be null, and getNote and getPlaceOfWork must return LiveData objects,
        // because bindText reads them at once.
        this.mViewModel = viewModel;
        bindText(noteText, viewModel.getNote());
        bindText(placeOfWorkText, viewModel.getPlaceOfWork());
    }

    public void setZaltaRoViewModel(ZaltaRoViewModel zaltaRoViewModel) {
        this.mZaltaRoViewModel = zaltaRoViewModel;
    }

    public void setFilterViewModel(ZaltaRoFilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
    }

    private static void bindText(EditText view, MutableLiveData<String> text) {
        // The field starts with the current value; a null value shows as an empty field.
        view.setText(text.getValue());
        Observer<String> observer = value -> {
            String next = value == null ? "" : value;
            // Without this check a typed character would loop: the watcher sets the LiveData, the
            // observer calls setText, and that fires the watcher again. Comparing against the
            // field's text, with null read as "", stops at the first echo.
            if (!next.equals(view.getText().toString())) {
                view.setText(value);
            }
        };
        // observeForever has no lifecycle, so the observer is added on attach and removed on
        // detach, and the LiveData does not hold the field while it is detached.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                text.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                text.removeObserver(observer);
            }
        });
        // A field that is already attached when bindText runs gets no attach callback for that
        // attachment, so it starts observing here.
        if (view.isAttachedToWindow()) text.observeForever(observer);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including setText calls made by the observer, is written back with
                // setValue, which must run on the main thread, as text watchers do.
                text.setValue(s.toString());
            }
        });
    }
}
