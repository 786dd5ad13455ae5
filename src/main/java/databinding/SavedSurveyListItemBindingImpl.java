/*
 * Binds one saved survey row, writing the survey's name and formatted save time into two text
 * views on each binding pass that follows setSavedSurvey.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import entity.SavedSurvey;

public class SavedSurveyListItemBindingImpl extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvSavedAt;
    private SavedSurvey savedSurvey;

    public SavedSurveyListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped; the name view must sit at index 1 and the saved-at view at index
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SavedSurveyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvSavedAt = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setSavedSurvey(SavedSurvey savedSurvey) {
        this.savedSurvey = savedSurvey;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no survey, both views get null text, which clears them instead of keeping a
        // recycled row's old values.
        tvName.setText(savedSurvey != null ? savedSurvey.getName() : null);
        tvSavedAt.setText(savedSurvey != null ? util.DateUtils.formatDateTime(savedSurvey.getSavedAt()) : null);
    }
}
