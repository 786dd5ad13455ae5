/*
 * Binds the notice list layout: the constructor maps its tagged views into a two-slot array, takes
 * the recycler view from slot 1, clears its binding tag and schedules a first bind. setViewModel
 * only stores the view model in the protected field and does not schedule a rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import notice.NoticeListViewModel;

public class NoticeListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvNoticeList;
    protected NoticeListViewModel mViewModel;

    public NoticeListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private NoticeListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvNoticeList = (RecyclerView) bindings[1];
        this.rvNoticeList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(NoticeListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
