/*
 * Holds the notice being shown as LiveData. setNotice stores it, and any observer of
 * getNoticeLiveData is handed the new notice.
 */
package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.NoticeBoardDTO;

/** The notice screen's state: the notice it shows. */
public class NoticeDetailsViewModel extends ViewModel {

    private final MutableLiveData<NoticeBoardDTO> notice = new MutableLiveData<>();

    public LiveData<NoticeBoardDTO> getNoticeLiveData() {
        return notice;
    }

    /**
     * LiveData.setValue must be called on the main thread, and it sends the value to active
     * observers straight away.
     */
    public void setNotice(NoticeBoardDTO value) {
        notice.setValue(value);
    }
}
