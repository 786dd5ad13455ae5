package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TrainingDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnComment;
    public final Button btnNotSeen;
    public final Button btnSeen;
    public final RecyclerView rvActivities;
    public final WebView webView;

    public TrainingDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TrainingDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnComment = (Button) bindings[1];
        this.btnNotSeen = (Button) bindings[2];
        this.btnSeen = (Button) bindings[3];
        this.rvActivities = (RecyclerView) bindings[4];
        this.webView = (WebView) bindings[5];
        this.btnComment.setTag(null);
        this.btnNotSeen.setTag(null);
        this.btnSeen.setTag(null);
        this.rvActivities.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
