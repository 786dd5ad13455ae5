package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamListV2ItemBinding extends ViewDataBinding {

    public final Button btStart;
    public final LinearLayout llItem;
    public final TextView tvDateTime;
    public final TextView tvDuration;

    public ExamListV2ItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ExamListV2ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btStart = (Button) bindings[1];
        this.llItem = (LinearLayout) bindings[2];
        this.tvDateTime = (TextView) bindings[3];
        this.tvDuration = (TextView) bindings[4];
        this.btStart.setTag(null);
        this.llItem.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
