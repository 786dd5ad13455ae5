/*
 * Holds the list of notices as LiveData. setNotices replaces the whole list, and observers of
 * getNotices receive each new list.
 */
package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.NoticeBoardDTO;

import java.util.List;

/** The notice board screen's state: the notices it lists. */
public class NoticeListViewModel extends ViewModel {

    private final MutableLiveData<List<NoticeBoardDTO>> notices = new MutableLiveData<>();

    public LiveData<List<NoticeBoardDTO>> getNotices() {
        return notices;
    }

    /**
     * Must be called on the main thread, as setValue requires. A null list is stored and delivered
     * to observers as is.
     */
    public void setNotices(List<NoticeBoardDTO> list) {
        notices.setValue(list);
    }
}
