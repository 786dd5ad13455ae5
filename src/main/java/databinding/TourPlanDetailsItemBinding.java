/*
 * Shows a plan's date and market name in one text view, which is found by id when setZaltaRo is
 * called.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class TourPlanDetailsItemBinding extends ViewDataBinding {

    public final TextView tvZaltaRo;

    public TourPlanDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvZaltaRo = root.findViewById(R.id.tvZaltaRo);
        setRootTag(root);
    }

    /** The plan's day and market. */
    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        // A layout without that id, or a null plan, leaves the text unchanged; a plan with no
        // market gives the date followed by a single space.
        if (tvZaltaRo == null || zaltaRo == null) return;
        String market = zaltaRo.getMarket() == null ? "" : zaltaRo.getMarket().getName();
        tvZaltaRo.setText(zaltaRo.getTourDate() + " " + (market == null ? "" : market));
    }
}
