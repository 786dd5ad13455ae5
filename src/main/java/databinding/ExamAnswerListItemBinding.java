/*
 * Fills one answer row from a respondent DTO with the survey name, employee name, creator name and
 * formatted creation time. setRespondent stores the DTO and marks the binding dirty, and the texts
 * are written later when executeBindings runs.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamAnswerListItemBinding extends ViewDataBinding {

    public final TextView tvSurvey;
    public final TextView tvCreatedBy;
    public final TextView tvCreatedAt;
    public final TextView tvEmployee;
    private com.dalveno.generic.dto.ElviLioDTO respondent;

    public void setRespondent(com.dalveno.generic.dto.ElviLioDTO respondent) {
        this.respondent = respondent;
        invalidateAll();
    }

    public ExamAnswerListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, then survey, created-by, created-at and employee texts at 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ExamAnswerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvSurvey = (TextView) bindings[1];
        this.tvCreatedBy = (TextView) bindings[2];
        this.tvCreatedAt = (TextView) bindings[3];
        this.tvEmployee = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Each name checks both the respondent and its nested object, and any null yields null
        // text, which TextView shows as empty.
        tvSurvey.setText(respondent != null && respondent.getSurvey() != null ? respondent.getSurvey().getName() : null);
        tvEmployee.setText(respondent != null && respondent.getEmployee() != null ? respondent.getEmployee().getName() : null);
        tvCreatedBy.setText(respondent != null && respondent.getCreatedBy() != null ? respondent.getCreatedBy().getName() : null);
        // The creation time is turned into display text by DateUtils.formatDateTime, and a null
        // respondent gives empty text.
        tvCreatedAt.setText(respondent != null ? util.DateUtils.formatDateTime(respondent.getCreatedAt()) : null);
    }
}
