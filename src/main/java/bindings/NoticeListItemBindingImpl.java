/*
 * Binds one notice row: title and announcement text views, from slots 1 and 2 of three mapped
 * bindings. setNotice stores the notice and requests a rebind. executeBindings then copies the
 * notice's title and announcement into the two views.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.NoticeBoardDTO;

public class NoticeListItemBindingImpl extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvAnnouncement;
    private NoticeBoardDTO mNotice;

    public NoticeListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private NoticeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvAnnouncement = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvAnnouncement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setNotice(NoticeBoardDTO notice) {
        this.mNotice = notice;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null notice sets both texts to null, which clears them. This is also the state after
        // the constructor's first rebind.
        tvTitle.setText(mNotice != null ? mNotice.getTitle() : null);
        tvAnnouncement.setText(mNotice != null ? mNotice.getAnnouncement() : null);
    }
}
