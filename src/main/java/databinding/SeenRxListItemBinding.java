/*
 * Base binding for one seen Rx row that builds a four-line summary into a single text view as soon
 * as an entry is set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.SynoRioDTO;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class SeenRxListItemBinding extends ViewDataBinding {

    public final TextView seenRxText;
    protected SynoRioDTO mSynoRio;

    protected SeenRxListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        seenRxText = root.findViewById(R.id.seenRxText);
    }

    /** Shows who recorded it, when, its Rx count and its approval state. */
    public void setSynoRio(SynoRioDTO synoRio) {
        this.mSynoRio = synoRio;
        // Null parts fall back: a missing user gives an empty first line, a missing count shows 0
        // and a missing approval flag shows Pending. For example, user A, count null and flag
        // false yield A, the creation value, Rx: 0, Rejected. A null entry throws.
        String user = synoRio.getUser() == null ? "" : synoRio.getUser().getName();
        seenRxText.setText(user + "\n" + synoRio.getCreatedAt() + "\nRx: " + (synoRio.getRxCount() == null ? 0 : synoRio.getRxCount())
                + "\n" + (synoRio.getIsApproved() == null ? "Pending" : synoRio.getIsApproved() ? "Approved" : "Rejected"));
    }
}
