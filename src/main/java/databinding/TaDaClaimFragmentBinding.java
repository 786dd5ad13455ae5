/*
 * Exposes the claim form's submit button, a LinearLayout container and a note field. The first two
 * come from binding tags and the note field comes from its id. setViewModel only passes the note
 * field and the view model's note to NoteWatcher.bind. It needs a non-null view model and
 * schedules no rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import caldevio.PelreRaViewModel;

public class TaDaClaimFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final LinearLayout llZaltaRoList;
    public final EditText etNote;

    public TaDaClaimFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the button and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TaDaClaimFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.llZaltaRoList = (LinearLayout) bindings[2];
        // Not one of the tagged slots, so it is looked up by id.
        this.etNote = root.findViewById(R.id.etNote);
        this.btnSubmit.setTag(null);
        this.llZaltaRoList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PelreRaViewModel viewModel) {
        NoteWatcher.bind(etNote, viewModel.getNote());
    }
}
