/*
 * Shows one survey's name in a list row. setSurvey stores the survey and invalidates.
 * executeBindings then copies the survey's name into the label, leaving it empty when the survey
 * is null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SurveyListItemBinding extends ViewDataBinding {

    public final TextView tvName;
    private com.dalveno.generic.dto.SurveyDTO survey;

    public void setSurvey(com.dalveno.generic.dto.SurveyDTO survey) {
        this.survey = survey;
        invalidateAll();
    }

    public SurveyListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the name label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SurveyListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        // Schedules a first pass, so the label starts empty before any survey is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvName.setText(survey != null ? survey.getName() : null);
    }
}
