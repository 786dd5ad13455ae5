/*
 * Holds the input views of the expense-claim form: a spinner for the expense type, text fields for
 * the amount and a note, and the submit button. Each view is looked up by id on the root, and
 * setRootTag stores this binding on the root so it can be found from the view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class ExpenseClaimManageFragmentBinding extends ViewDataBinding {

    public final Spinner spinnerExpenseType;
    public final EditText etExpense;
    public final EditText etNote;
    public final Button btnSubmit;

    public ExpenseClaimManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.spinnerExpenseType = root.findViewById(R.id.spinnerExpenseType);
        this.etExpense = root.findViewById(R.id.etExpense);
        this.etNote = root.findViewById(R.id.etNote);
        this.btnSubmit = root.findViewById(R.id.btnSubmit);
        setRootTag(root);
    }
}
