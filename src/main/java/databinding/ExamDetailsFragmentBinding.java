/*
 * Binds the exam details screen: a questions button, the survey name text, and two blocks wrapped
 * in Container. The name follows the view model's survey LiveData. executeBindings registers that
 * LiveData in local field slot 0, each change reaches onFieldChange, which marks everything dirty,
 * and the next pass reads the name again.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.SurveyDTO;

public class ExamDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnQuestions;
    public final TextView tvName;
    public final Container layoutApproval;
    public final Container layoutApprovalNote;
    private survey.SurveyViewModel viewModel;

    /** An included block whose rows the screen fills. */
    public static class Container {
        public final LinearLayout llContainer;

        Container(LinearLayout llContainer) {
            this.llContainer = llContainer;
        }
    }

    public ExamDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the button, the name text and the two block layouts at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ExamDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the survey LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        this.btnQuestions = (Button) bindings[1];
        this.tvName = (TextView) bindings[2];
        // Both blocks are plain LinearLayouts, reached by callers as layoutApproval.llContainer
        // and layoutApprovalNote.llContainer.
        this.layoutApproval = new Container((LinearLayout) bindings[3]);
        this.layoutApprovalNote = new Container((LinearLayout) bindings[4]);
        this.btnQuestions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(survey.SurveyViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on the watched LiveData, whatever its ids, schedules a full rebind, and
        // returning true reports the change as handled.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Registering on every pass keeps slot 0 tied to the current view model's LiveData, and
        // passing null drops the old observer once the view model is cleared.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getSurvey() : null);
        // With no view model or no survey value the name becomes null, which shows as empty text.
        SurveyDTO survey = viewModel != null ? viewModel.getSurvey().getValue() : null;
        tvName.setText(survey != null ? survey.getName() : null);
    }
}
