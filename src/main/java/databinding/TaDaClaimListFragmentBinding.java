package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldevio.PelreRaListViewModel;
import caldevio.SharedFilterViewModel;

/**
 * Exposes the claim list's LinearLayout, found through its binding tag. It keeps the list view
 * model and the shared filter view model passed to its two setters. Neither setter observes
 * anything or schedules a rebind, and no field is observed, so callers fill the container
 * themselves.
 */
public class TaDaClaimListFragmentBinding extends ViewDataBinding {

    public final LinearLayout llClaimList;
    private PelreRaListViewModel mViewModel;
    private SharedFilterViewModel mSharedViewModel;

    public TaDaClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TaDaClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llClaimList = (LinearLayout) bindings[1];
        // Clears the lookup tag once the container has been read.
        this.llClaimList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PelreRaListViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setSharedViewModel(SharedFilterViewModel sharedViewModel) {
        mSharedViewModel = sharedViewModel;
    }
}
