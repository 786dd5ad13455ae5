/*
 * Shows a notice's title and announcement, and holds its image view, all taken from binding slots
 * 1 to 3. setViewModel stores the view model and invalidates the binding. Each executeBindings
 * pass registers the current view model's notice LiveData under local id 0 and reads its value. A
 * later change to that notice triggers onFieldChange, which invalidates and rebinds. Without a
 * view model or a notice, the title and announcement are cleared.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.NoticeBoardDTO;

import notice.NoticeDetailsViewModel;

public class NoticeDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView ivNoticeImage;
    public final TextView tvTitle;
    public final TextView tvAnnouncement;
    protected NoticeDetailsViewModel mViewModel;

    public NoticeDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private NoticeDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the notice registered at id 0 in executeBindings.
        super(bindingComponent, root, 1);
        this.ivNoticeImage = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvAnnouncement = (TextView) bindings[3];
        // Clears the tags mapBindings used to find the three views.
        this.ivNoticeImage.setTag(null);
        this.tvTitle.setTag(null);
        this.tvAnnouncement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(NoticeDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observed value changed: every bound view is read again
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        NoticeBoardDTO notice = null;
        if (mViewModel != null) {
            // Registering on every pass follows whichever view model is current; registering the
            // same LiveData again does not add a second observer.
            updateLiveDataRegistration(0, mViewModel.getNoticeLiveData());
            notice = mViewModel.getNoticeLiveData().getValue();
        }
        // A missing view model or a null notice value empties both texts.
        tvTitle.setText(notice != null ? notice.getTitle() : null);
        tvAnnouncement.setText(notice != null ? notice.getAnnouncement() : null);
    }
}
