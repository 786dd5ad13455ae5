/*
 * Shows one plan as a single line of text. setZaltaRo stores the plan and asks for a rebind.
 * executeBindings then joins the market name, tour type name, purpose and note into tourPlanText,
 * separated by " · ". zaltaRoView is taken from the layout and exposed to callers, but no value is
 * bound to it here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoDTO;

public class TodaysTaskTourPlanItemBinding extends ViewDataBinding {

    public final View zaltaRoView;
    public final TextView tourPlanText;
    private ZaltaRoDTO mZaltaRo;

    public TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots from the inflated layout: slot 0 is the root, and slots 1
        // and 2 are the two views the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.zaltaRoView = (View) bindings[1];
        this.tourPlanText = (TextView) bindings[2];
        this.zaltaRoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        this.mZaltaRo = zaltaRo;
        invalidateAll();
    }

    /** The plan's market, tour type, purpose and note. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        ZaltaRoDTO plan = mZaltaRo;
        // Clearing the text means a view rebound with no plan keeps none of an earlier plan's
        // line.
        if (plan == null) {
            tourPlanText.setText("");
            return;
        }
        // Market falls back to "-", and the other parts are skipped when null; e.g. market North,
        // tour type Field, no purpose, note Late gives "North · Field · Late", and with no market
        // "- · Field · Late".
        StringBuilder text = new StringBuilder(plan.getMarket() != null ? String.valueOf(plan.getMarket().getName()) : "-");
        if (plan.getTourType() != null) text.append(" · ").append(plan.getTourType().getName());
        if (plan.getSolteTor() != null) text.append(" · ").append(plan.getSolteTor().getPurpose());
        if (plan.getNote() != null) text.append(" · ").append(plan.getNote());
        tourPlanText.setText(text);
    }
}
