package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TourPlanFragmentBinding extends ViewDataBinding {

    public final Button filterButton;
    public final LinearLayout keyValueTable;
    public final RecyclerView recyclerView;
    public final Button resetButton;
    public final Button submitButton;

    public TourPlanFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TourPlanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterButton = (Button) bindings[1];
        this.keyValueTable = (LinearLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.resetButton = (Button) bindings[4];
        this.submitButton = (Button) bindings[5];
        this.filterButton.setTag(null);
        this.keyValueTable.setTag(null);
        this.recyclerView.setTag(null);
        this.resetButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
