package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoticeDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView ivNoticeImage;

    public NoticeDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private NoticeDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivNoticeImage = (ImageView) bindings[1];
        this.ivNoticeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
