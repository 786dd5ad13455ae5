/*
 * Finds the weekend request list filter dialog's cancel and apply buttons and its year and type
 * spinners by view id, grouping them into three small holder classes built over the root. Nothing
 * goes through mapBindings; each holder looks its views up once, in its constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class WeekendRequestListFilterDialogFragmentBinding extends ViewDataBinding {

    public final Buttons buttons;
    public final YearLayout yearLayout;
    public final TypeLayout typeLayout;

    /** The dialog's cancel and apply buttons. */
    public static class Buttons {
        public final Button cancelButton;
        public final Button applyButton;

        Buttons(View root) {
            // findViewById returns null for an id this layout lacks, so any of these fields can be
            // null.
            cancelButton = root.findViewById(R.id.cancelButton);
            applyButton = root.findViewById(R.id.applyButton);
        }
    }

    /** The year choice. */
    public static class YearLayout {
        public final Spinner yearSpinner;

        YearLayout(View root) {
            yearSpinner = root.findViewById(R.id.yearSpinner);
        }
    }

    /** The approval status choice. */
    public static class TypeLayout {
        public final Spinner typeSpinner;

        TypeLayout(View root) {
            typeSpinner = root.findViewById(R.id.typeSpinner);
        }
    }

    public WeekendRequestListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.buttons = new Buttons(root);
        this.yearLayout = new YearLayout(root);
        this.typeLayout = new TypeLayout(root);
        setRootTag(root);
    }
}
