/*
 * Binds a detail screen to TrainingDetailsViewModel: the training's title goes to tvTitle, and its
 * description is loaded as HTML into the web view. The comment field is two-way bound to the view
 * model's comment LiveData. executeBindings registers both LiveData objects, so any change reaches
 * onFieldChange, which asks for a full rebind, while the text watcher writes typed text back.
 * Equality checks on both sides stop typing from looping and stop the page from reloading.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.TrainingDTO;

import java.util.Objects;

import app.training.TrainingDetailsViewModel;

public class TrainingDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnComment;
    public final Button btnNotSeen;
    public final Button btnSeen;
    public final RecyclerView rvActivities;
    public final WebView webView;
    public final TextView tvTitle;
    public final EditText etComment;
    protected TrainingDetailsViewModel mViewModel;
    private String mShownPage;

    public TrainingDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private TrainingDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching ids 0 (training) and 1 (comment) passed
        // to updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        this.btnComment = (Button) bindings[1];
        this.btnNotSeen = (Button) bindings[2];
        this.btnSeen = (Button) bindings[3];
        this.rvActivities = (RecyclerView) bindings[4];
        this.webView = (WebView) bindings[5];
        this.tvTitle = (TextView) bindings[6];
        this.etComment = (EditText) bindings[7];
        this.btnComment.setTag(null);
        this.btnNotSeen.setTag(null);
        this.btnSeen.setTag(null);
        this.rvActivities.setTag(null);
        this.webView.setTag(null);
        this.tvTitle.setTag(null);
        this.etComment.setTag(null);
        // two-way: what the user types goes to the view model's comment
        this.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipping equal values stops the echo when executeBindings itself calls setText;
                // while no view model is set, typed text is not stored.
                if (mViewModel != null && !Objects.equals(mViewModel.getComment().getValue(), s.toString())) {
                    mViewModel.getComment().setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(TrainingDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observed value changed: every bound view is read again
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (mViewModel == null) {
            return;
        }
        // Registration happens on every bind, so a replaced view model moves observation to its
        // new LiveData. LiveData updates are only observed once a lifecycle owner is set on the
        // binding.
        updateLiveDataRegistration(0, mViewModel.getTraining());
        updateLiveDataRegistration(1, mViewModel.getComment());
        TrainingDTO training = mViewModel.getTraining().getValue();
        tvTitle.setText(training != null ? training.getTitle() : null);
        String page = training != null ? training.getDescription() : null;
        // Each keystroke changes the comment and rebinds everything, so remembering the last
        // loaded page keeps the web view from reloading then. A null description leaves the
        // previous page shown.
        if (page != null && !page.equals(mShownPage)) {
            mShownPage = page;
            webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
        }
        String comment = mViewModel.getComment().getValue();
        // A null comment is compared as "", so an empty field and a null comment count as equal
        // and setText is not called.
        if (!Objects.equals(etComment.getText().toString(), comment == null ? "" : comment)) {
            etComment.setText(comment);
        }
    }
}
