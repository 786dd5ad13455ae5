package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsOrderListItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;
    protected boolean mDividerVisible;
    protected boolean mShowDivider;
    protected boolean mShowLine;
    protected String mStatusText;
    protected String mUserNameAndCode;

    protected DmsOrderListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemContainer) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setShowLine(boolean showLine) {
        this.mShowLine = showLine;
    }

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
    }

    public void setUserNameAndCode(String userNameAndCode) {
        this.mUserNameAndCode = userNameAndCode;
    }

    protected String mProductName;

    public void setProductName(String value) {
        this.mProductName = value;
        invalidateAll();
    }

    protected String mProductCode;

    public void setProductCode(String value) {
        this.mProductCode = value;
        invalidateAll();
    }

    protected Double mUnitPrice;

    public void setUnitPrice(Double value) {
        this.mUnitPrice = value;
        invalidateAll();
    }

    protected Double mTotalAmount;

    public void setTotalAmount(Double value) {
        this.mTotalAmount = value;
        invalidateAll();
    }

    protected Integer mQuantity;

    public void setQuantity(Integer value) {
        this.mQuantity = value;
        invalidateAll();
    }

    protected Double mPrice;

    public void setPrice(Double value) {
        this.mPrice = value;
        invalidateAll();
    }

    protected Double mDiscount;

    public void setDiscount(Double value) {
        this.mDiscount = value;
        invalidateAll();
    }

    protected Double mVat;

    public void setVat(Double value) {
        this.mVat = value;
        invalidateAll();
    }

    protected Integer mBonus;

    public void setBonus(Integer value) {
        this.mBonus = value;
        invalidateAll();
    }
}
