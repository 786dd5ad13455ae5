/*
 * Maps a row layout into three slots. The root itself, slot 0, becomes itemLayout, and slot 1
 * becomes the doctor text view. Only the text view's tag is cleared before the root is tagged and
 * a bind is scheduled.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class RxSurveyListItemBindingImpl extends RxSurveyListItemBinding {

    public RxSurveyListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RxSurveyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[0]);
        this.doctorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
