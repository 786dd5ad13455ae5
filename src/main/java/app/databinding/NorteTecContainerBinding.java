/*
 * Binds the allowance container. It keeps a MonthlyAllowanceSharedViewModel and, once a lifecycle
 * owner is given, ties btnClose's visibility to the model's show-details LiveData. setViewModel
 * must run before setLifecycleOwner, because the latter reads viewModel straight away.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import allowance.MonthlyAllowanceSharedViewModel;

/** The views of norte_tec_container: the close button (shown over one allowance's details) and the page. */
public class NorteTecContainerBinding {

    private final View root;
    public final Button btnClose;
    private MonthlyAllowanceSharedViewModel viewModel;

    private NorteTecContainerBinding(View root) {
        this.root = root;
        this.btnClose = root.findViewById(R.id.btnClose);
    }

    public static NorteTecContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NorteTecContainerBinding(inflater.inflate(R.layout.norte_tec_container, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    public void setViewModel(MonthlyAllowanceSharedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The close button shows while the details do. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // This reads the stored view model immediately, so if setViewModel has not run yet the
        // call fails here.
        LiveData<Boolean> details = viewModel.getShowDetails();
        // Only Boolean.TRUE shows the button. A null or false value sets it to GONE, so it takes
        // up no space.
        details.observe(owner, shown -> btnClose.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
    }
}
