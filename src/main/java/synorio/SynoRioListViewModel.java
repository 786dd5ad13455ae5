package synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SynoRioDTO;

import java.util.ArrayList;
import java.util.List;

/** The seen-Rx list: what it lists (TYPE, doctor) and the records, page after page. */
public class SynoRioListViewModel extends ViewModel {

    private final MutableLiveData<List<SynoRioDTO>> items = new MutableLiveData<>(new ArrayList<>());
    private int type;
    private Long doctorId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public LiveData<List<SynoRioDTO>> getItemList() {
        return items;
    }

    public void reset() {
        items.setValue(new ArrayList<>());
    }

    /** Adds a page of records to those shown. */
    public void setItems(List<SynoRioDTO> page) {
        List<SynoRioDTO> all = new ArrayList<>(items.getValue());
        if (page != null) all.addAll(page);
        items.setValue(all);
    }
}
