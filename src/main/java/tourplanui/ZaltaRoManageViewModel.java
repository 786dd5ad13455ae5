/*
 * Loads the tour types and purposes as soon as the view model is created. The constructor fires
 * both requests with itself as listener, and onApiResponse tells the replies apart by request code
 * and maps each DTO list to entities. The form's picks live in separate LiveData values that the
 * screen observes and sets. setZaltaRo copies an existing plan into those values when editing.
 */
package tourplanui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SolteTorDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.soltetor.SolteTorLoader;
import app.tourtype.TourTypeListService;
import entity.Shift;
import entity.TourPurpose;
import entity.TourType;
import mapper.TourPurposeMapper;
import mapper.TourTypeMapper;
import model.Market;
import util.StringUtils;

/**
 * The tour plan entry form: the choices it offers (shifts, tour types and purposes, the last two
 * loaded from the server when the form opens) and what the user picked and typed. Type 2 edits
 * the plan at position; any other type adds one.
 */
public class ZaltaRoManageViewModel extends AndroidViewModel implements ResponseListener {

    /**
     * Starts as an empty list rather than null, so observers can bind it without a null check.
     */
    private final MutableLiveData<List<Shift>> shiftList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<TourType>> tourTypeList = new MutableLiveData<>();
    private final MutableLiveData<List<TourPurpose>> solteTorList = new MutableLiveData<>();
    private final MutableLiveData<Market> market = new MutableLiveData<>();
    private final MutableLiveData<Shift> shift = new MutableLiveData<>();
    private final MutableLiveData<TourType> tourType = new MutableLiveData<>();
    private final MutableLiveData<TourPurpose> solteTor = new MutableLiveData<>();
    private final MutableLiveData<String> note = new MutableLiveData<>();
    private final MutableLiveData<String> placeOfWork = new MutableLiveData<>();
    private int type;
    private ZaltaRoDTO zaltaRo;
    /**
     * -1 until a position is set, the same value the adapter sends for a new plan.
     */
    private int position = -1;

    public ZaltaRoManageViewModel(@NonNull Application application) {
        super(application);
        // Both requests start here, once per view model instance, so the loaded lists outlive
        // configuration changes; their replies come back through onApiResponse.
        new TourTypeListService(application, this).request();
        new SolteTorLoader(application, this).request();
    }

    public LiveData<List<Shift>> getShiftList() { return shiftList; }
    public LiveData<List<TourType>> getTourTypeList() { return tourTypeList; }
    public LiveData<List<TourPurpose>> getSolteTorList() { return solteTorList; }
    public LiveData<Market> getMarket() { return market; }
    public void setMarket(Market value) { market.setValue(value); }
    public LiveData<Shift> getShift() { return shift; }
    public void setShift(Shift value) { shift.setValue(value); }
    public LiveData<TourType> getTourType() { return tourType; }
    public void setTourType(TourType value) { tourType.setValue(value); }
    public LiveData<TourPurpose> getSolteTor() { return solteTor; }
    public void setSolteTor(TourPurpose value) { solteTor.setValue(value); }
    public MutableLiveData<String> getNote() { return note; }
    public MutableLiveData<String> getPlaceOfWork() { return placeOfWork; }
    public boolean isPlaceOfWorkRequired() { return false; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ZaltaRoDTO getZaltaRo() { return zaltaRo; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    /** The plan to edit: its choices and texts fill the form. */
    public void setZaltaRo(ZaltaRoDTO zaltaRo) {
        this.zaltaRo = zaltaRo;
        // On null only the plan reference is cleared; form values already set stay as they are.
        if (zaltaRo == null) return;
        // The shift is rebuilt as a new Shift from its id and name, and a plan without a shift
        // leaves the current shift as it is. Tour type, purpose, note and place of work are set
        // every time.
        if (zaltaRo.getShift() != null) shift.setValue(new Shift(zaltaRo.getShift().getId(), zaltaRo.getShift().getName()));
        tourType.setValue(TourTypeMapper.toEntity(zaltaRo.getTourType()));
        solteTor.setValue(TourPurposeMapper.toEntity(zaltaRo.getSolteTor()));
        note.setValue(zaltaRo.getNote());
        placeOfWork.setValue(zaltaRo.getPlaceOfWork());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onApiResponse(ApiResponse response) {
        // The data must be a List before the unchecked cast. A reply with another request code or
        // non-list data changes nothing.
        if (StringUtils.isEqual(response.getRequestCode(), TourTypeListService.requestCode) && response.getData() instanceof List) {
            List<TourType> types = new ArrayList<>();
            for (TourTypeDTO dto : (List<TourTypeDTO>) response.getData()) types.add(TourTypeMapper.toEntity(dto));
            tourTypeList.setValue(types);
        } else if (StringUtils.isEqual(response.getRequestCode(), SolteTorLoader.originId) && response.getData() instanceof List) {
            List<TourPurpose> purposes = new ArrayList<>();
            for (SolteTorDTO dto : (List<SolteTorDTO>) response.getData()) purposes.add(TourPurposeMapper.toEntity(dto));
            solteTorList.setValue(purposes);
        }
    }
}
