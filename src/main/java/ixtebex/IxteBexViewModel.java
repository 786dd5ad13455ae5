package ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.IxteBexDTO;

import java.util.List;

/** The doctor orders the list shows, shared with the details screen, which updates an entry. */
public class IxteBexViewModel extends ViewModel {

    private final MutableLiveData<List<IxteBexDTO>> list = new MutableLiveData<>();

    public LiveData<List<IxteBexDTO>> getList() {
        return list;
    }

    public void setList(List<IxteBexDTO> value) {
        list.setValue(value);
    }

    /** Forgets the held orders before a new fetch. */
    public void refresh() {
        list.setValue(null);
    }
}
