/*
 * Binds the chamber details screen: tag mapping yields three buttons and four texts, findViewById
 * yields the photo view, and executeBindings copies the view model's chamber into the texts.
 * setViewModel stores the model and invalidates, so the texts refresh on the next binding pass; no
 * field is observed, so later changes to the chamber appear only after another invalidate.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.doctor.chamber.ChamberDetailsViewModel;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Chamber;

public class ChamberDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnManage;
    public final Button btnMap;
    public final Button btnUpdateLocation;
    public final TextView tvName;
    public final TextView tvAddress;
    public final TextView tvPhone;
    public final TextView tvType;
    public final ImageLayout imageLayout;
    private ChamberDetailsViewModel viewModel;

    /** The photo block of the chamber details screen. */
    public static class ImageLayout {
        public final ImageView ivImage;

        /**
         * The image is looked up by id anywhere under the root, not through the binding tags.
         */
        ImageLayout(View root) {
            ivImage = root.findViewById(R.id.ivImage);
        }
    }

    public ChamberDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped; slots 1 to 7 hold the three buttons and four texts in the order
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ChamberDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnManage = (Button) bindings[1];
        this.btnMap = (Button) bindings[2];
        this.btnUpdateLocation = (Button) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvAddress = (TextView) bindings[5];
        this.tvPhone = (TextView) bindings[6];
        this.tvType = (TextView) bindings[7];
        this.imageLayout = new ImageLayout(root);
        this.btnManage.setTag(null);
        this.btnMap.setTag(null);
        this.btnUpdateLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ChamberDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A missing view model or chamber blanks all four texts instead of failing.
        Chamber chamber = viewModel != null ? viewModel.getChamber() : null;
        tvName.setText(chamber != null ? chamber.getName() : null);
        tvAddress.setText(chamber != null ? chamber.getAddress() : null);
        tvPhone.setText(chamber != null ? chamber.getPhone() : null);
        tvType.setText(chamber != null ? chamber.getSoltaZoName() : null);
    }
}
