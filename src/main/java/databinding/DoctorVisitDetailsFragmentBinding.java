package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorVisitDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;
    public final ImageView ivGiftImage;
    public final ImageView ivSampleImage;
    public final ImageView ivVisitImage;
    public final LinearLayout layoutBrands;
    public final LinearLayout layoutDetailList;
    public final LinearLayout layoutDoctorBrands;
    public final LinearLayout layoutPromisedBrands;
    public final ImageView progressVisitImage;

    public DoctorVisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private DoctorVisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnApprove = (Button) bindings[1];
        this.btnReject = (Button) bindings[2];
        this.ivGiftImage = (ImageView) bindings[3];
        this.ivSampleImage = (ImageView) bindings[4];
        this.ivVisitImage = (ImageView) bindings[5];
        this.layoutBrands = (LinearLayout) bindings[6];
        this.layoutDetailList = (LinearLayout) bindings[7];
        this.layoutDoctorBrands = (LinearLayout) bindings[8];
        this.layoutPromisedBrands = (LinearLayout) bindings[9];
        this.progressVisitImage = (ImageView) bindings[10];
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.ivGiftImage.setTag(null);
        this.ivSampleImage.setTag(null);
        this.ivVisitImage.setTag(null);
        this.layoutBrands.setTag(null);
        this.layoutDetailList.setTag(null);
        this.layoutDoctorBrands.setTag(null);
        this.layoutPromisedBrands.setTag(null);
        this.progressVisitImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
