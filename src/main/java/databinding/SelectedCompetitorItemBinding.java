/*
 * Holds the clear button of one selected entry and writes an item's name into the entry's text
 * view. The button is passed in by the subclass constructor, while the name view is looked up by
 * id on every setItem call.
 */
package databinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import android.widget.TextView;

import model.FilterOption;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedCompetitorItemBinding extends ViewDataBinding {

    public final Button clearButton;

    protected SelectedCompetitorItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button clearButton) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
    }

    /**
     * item must be non-null, since its name is read at once.
     */
    public void setItem(FilterOption item) {
        ((TextView) getRoot().findViewById(R.id.selectedName)).setText(item.getName());
    }
}
