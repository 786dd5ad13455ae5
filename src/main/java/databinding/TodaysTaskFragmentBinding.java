package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TodaysTaskFragmentBinding extends ViewDataBinding {

    public final Button dateButton;
    public final TextView dateText;
    public final Button doneButton;
    public final Button pendingButton;
    public final RecyclerView recyclerView;

    public TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dateButton = (Button) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.doneButton = (Button) bindings[3];
        this.pendingButton = (Button) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.dateButton.setTag(null);
        this.dateText.setTag(null);
        this.doneButton.setTag(null);
        this.pendingButton.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
