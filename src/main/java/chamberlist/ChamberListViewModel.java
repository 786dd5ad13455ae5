package chamberlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.List;

/** The chambers of a doctor being added, before they are sent, and the one being edited. */
public class ChamberListViewModel extends ViewModel {

    private final MutableLiveData<List<ChamberDTO>> chamberList = new MutableLiveData<>();
    private int selectedIndex;

    public LiveData<List<ChamberDTO>> getChamberList() {
        return chamberList;
    }

    public void setChamberList(List<ChamberDTO> list) {
        chamberList.setValue(list);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
