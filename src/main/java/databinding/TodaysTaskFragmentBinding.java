/*
 * Binds today's task screen: a date button, the date label, done and pending buttons and a task
 * list, all found through binding tags. setViewModel registers the view model's date LiveData in
 * field slot 0 and invalidates. executeBindings formats the current date into the label. When the
 * date changes, onFieldChange returns true, and that asks the base class to schedule a rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import todaystask.TodaysTaskViewModel;

public class TodaysTaskFragmentBinding extends ViewDataBinding {

    public final Button dateButton;
    public final TextView dateText;
    public final Button doneButton;
    public final Button pendingButton;
    public final RecyclerView recyclerView;
    private TodaysTaskViewModel mViewModel;

    public TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root and the five tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the date LiveData.
        super(bindingComponent, root, 1);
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

    /** The day's view model; the date text shows its day. */
    public void setViewModel(TodaysTaskViewModel viewModel) {
        this.mViewModel = viewModel;
        // Dereferences the view model at once, so it must not be null.
        updateLiveDataRegistration(0, viewModel.getDate());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change counts, so any update to the date leads to a new pass.
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        Calendar date = mViewModel != null ? mViewModel.getDate().getValue() : null;
        // Locale.US keeps the day and month abbreviations in English on any device. The day of
        // month is always two digits, so the 5th prints as 05. A null date leaves the label empty.
        dateText.setText(date == null ? "" : new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US).format(date.getTime()));
    }
}
