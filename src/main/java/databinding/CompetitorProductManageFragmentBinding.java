/*
 * Binds the competitor product form: the submit button, the name and trade price inputs, and two
 * section wrappers built from mapped views. setViewModel attaches a TextWatcher to each input that
 * pushes every edit into the view model's LiveData. The flow is one way: the view model's values
 * are not written back into the inputs.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import competitor.product.CompetitorProductManageViewModel;

public class CompetitorProductManageFragmentBinding extends ViewDataBinding {

    public final Button submitButton;
    public final EditText nameInput;
    public final EditText tradePriceInput;
    public final CompetitorSectionBinding competitorSection;
    public final BrandSectionBinding brandSection;

    public CompetitorProductManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private CompetitorProductManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.submitButton = (Button) bindings[1];
        this.nameInput = (EditText) bindings[2];
        this.tradePriceInput = (EditText) bindings[3];
        // Slots 4 and 5 hold the two sections' views, each handed to its wrapper.
        this.competitorSection = new CompetitorSectionBinding((View) bindings[4]);
        this.brandSection = new BrandSectionBinding((View) bindings[5]);
        // Clears the mapping tag on every mapped view from slot 1 on, which covers the two section
        // views as well as the inputs and the button.
        for (int i = 1; i < bindings.length; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The name and trade price typed go into the view model's values, as two-way binding does. */
    public void setViewModel(CompetitorProductManageViewModel viewModel) {
        // Each call adds a new watcher, so calling setViewModel twice makes two watchers write
        // each edit.
        bind(nameInput, viewModel.getName());
        bind(tradePriceInput, viewModel.getTradePrice());
    }

    private static void bind(EditText input, MutableLiveData<String> value) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so typing 1 then 2 sets "1" and then "12". setValue must
                // run on the main thread, which is where typing delivers this callback.
                value.setValue(s.toString());
            }
        });
    }
}
