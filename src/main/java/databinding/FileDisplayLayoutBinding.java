package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FileDisplayLayoutBinding extends ViewDataBinding {

    public final View fileView;
    private String mDescription;
    private String mName;
    private String mValue;

    public FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fileView = (View) bindings[1];
        this.fileView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
