/*
 * Base binding for one saved doctor visit row, exposing the row container and its text view and
 * keeping the visit to show. Subclasses decide, through the abstract setter, how the visit turns
 * into text.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import entity.SavedDoctorVisit;

public abstract class SavedDoctorVisitListItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;
    public final TextView tvSavedVisit;
    protected SavedDoctorVisit mSavedVisit;

    protected SavedDoctorVisitListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemContainer, TextView tvSavedVisit) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.tvSavedVisit = tvSavedVisit;
    }

    public abstract void setSavedVisit(SavedDoctorVisit savedVisit);
}
