/*
 * Gives the site form typed access to its views and pushes every edit in seven text fields into
 * the view model's LiveData. The submit button and the two spinner blocks arrive as their own
 * arguments, while the other views are read from fixed slots 4 to 15 of the shared view array,
 * some wrapped in small holder classes. setViewModel wires the fields once; nothing is written
 * back from the view model into the fields.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import viewmodel.SiteAddViewModel;

public abstract class SiteAddFragmentBinding extends ViewDataBinding {

    public final Button submitButton;
    public final SpinnerLayoutBinding ownerTypeLayout;
    public final SpinnerLayoutBinding siteTypeLayout;
    public final EditText nameInput;
    public final EditText codeInput;
    public final EditText addressInput;
    public final InputLayout mobileLayout;
    public final EditText ownerNameInput;
    public final InputLayout ownerMobileLayout;
    public final InputLayout ownerEmailLayout;
    public final ProductLineLayout productLineLayout;
    public final ImageLayout imageLayout;

    /**
     * views is the whole slot array, at least 16 entries long, and slots 0 to 3 are skipped here
     * because the root, button and spinners arrive separately. For example, slot 7 becomes
     * mobileLayout.editText, and slots 11 and 12 become the product line button and its container.
     */
    protected SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton, SpinnerLayoutBinding ownerTypeLayout, SpinnerLayoutBinding siteTypeLayout, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.ownerTypeLayout = ownerTypeLayout;
        this.siteTypeLayout = siteTypeLayout;
        this.nameInput = (EditText) views[4];
        this.codeInput = (EditText) views[5];
        this.addressInput = (EditText) views[6];
        this.mobileLayout = new InputLayout((EditText) views[7]);
        this.ownerNameInput = (EditText) views[8];
        this.ownerMobileLayout = new InputLayout((EditText) views[9]);
        this.ownerEmailLayout = new InputLayout((EditText) views[10]);
        this.productLineLayout = new ProductLineLayout((Button) views[11], (LinearLayout) views[12]);
        this.imageLayout = new ImageLayout((Button) views[13], (Button) views[14], (ImageView) views[15]);
    }

    /** The form's fields write what is typed into the view model, as two-way binding does. */
    public void setViewModel(SiteAddViewModel viewModel) {
        // Each call adds new watchers and keeps the earlier ones, so after two calls every edit is
        // written to the LiveData of both view models.
        bind(nameInput, viewModel.getName());
        bind(codeInput, viewModel.getCode());
        bind(addressInput, viewModel.getAddress());
        bind(mobileLayout.editText, viewModel.getMobile());
        bind(ownerNameInput, viewModel.getOwnerName());
        bind(ownerMobileLayout.editText, viewModel.getOwnerMobile());
        bind(ownerEmailLayout.editText, viewModel.getOwnerEmail());
    }

    /**
     * The two other watcher callbacks are empty; only the text as it stands after the change is
     * stored.
     */
    private static void bind(EditText input, MutableLiveData<String> value) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // LiveData.setValue must run on the main thread, and text watchers are called
                // there; every change is stored, including clearing the field to an empty string.
                value.setValue(s.toString());
            }
        });
    }

    /** A labelled text input. */
    public static class InputLayout {
        public final EditText editText;

        InputLayout(EditText editText) {
            this.editText = editText;
        }
    }

    /** The product lines picked, and the button that opens the picker. */
    public static class ProductLineLayout {
        public final Button selectButton;
        public final LinearLayout itemContainer;

        ProductLineLayout(Button selectButton, LinearLayout itemContainer) {
            this.selectButton = selectButton;
            this.itemContainer = itemContainer;
        }
    }

    /** The photo block: its camera and gallery buttons and the picture taken. */
    public static class ImageLayout {
        public final Button cameraButton;
        public final Button galleryButton;
        public final ImageView imageView;

        ImageLayout(Button cameraButton, Button galleryButton, ImageView imageView) {
            this.cameraButton = cameraButton;
            this.galleryButton = galleryButton;
            this.imageView = imageView;
        }
    }
}
