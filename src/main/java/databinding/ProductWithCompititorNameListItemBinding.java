/*
 * Base binding for a list item with a name, a quantity field and remove, move-up and move-down
 * buttons. It keeps the item's values in protected fields; setCount is the only setter that also
 * pushes its value into a view, the quantity input.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProductWithCompititorNameListItemBinding extends ViewDataBinding {

    public final Button moveDownButton;
    public final Button moveUpButton;
    public final TextView nameText;
    public final EditText quantityInput;
    public final Button removeButton;
    protected boolean mCompetitor;
    protected String mCount;

    protected ProductWithCompititorNameListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button moveDownButton, Button moveUpButton, TextView nameText, EditText quantityInput, Button removeButton) {
        super(bindingComponent, root, localFieldCount);
        this.moveDownButton = moveDownButton;
        this.moveUpButton = moveUpButton;
        this.nameText = nameText;
        this.quantityInput = quantityInput;
        this.removeButton = removeButton;
    }

    public void setCompetitor(boolean competitor) {
        this.mCompetitor = competitor;
    }

    /**
     * Stores the count and writes it to the quantity input; a null count leaves the field empty,
     * because a TextView shows null as empty text.
     */
    public void setCount(String count) {
        this.mCount = count;
        quantityInput.setText(count);
    }

    protected String mName;
    protected String mCode;
    protected String mCompanyName;

    /**
     * Like setCode, setCompanyName and setCompetitor, this only records the value; none of these
     * setters updates a view, including nameText.
     */
    public void setName(String name) {
        this.mName = name;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }
}
