package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import doctor.DoctorChamberDao;
import entity.Chamber;
import mapper.ChamberMapper;

/** Doctors' details kept on the device: their chambers, which readers see change through live data. */
public class DoctorDetailRepository {

    private static DoctorDetailRepository instance;
    private final DoctorChamberDao dao;
    private final Map<Long, MutableLiveData<List<Chamber>>> chambers = new HashMap<>();

    private DoctorDetailRepository(AppDatabase database) {
        dao = database.doctorChamberDao();
    }

    public static synchronized DoctorDetailRepository getInstance(AppDatabase database) {
        if (instance == null || instance.dao != database.doctorChamberDao()) {
            instance = new DoctorDetailRepository(database);
        }
        return instance;
    }

    /** Keeps the doctor's chambers as the server sent them. */
    public void saveDoctor(DoctorDTO doctor) {
        if (doctor == null || doctor.getId() == null) return;
        dao.replace(doctor.getId(), doctor.getChamberList() != null ? ChamberMapper.toChambers(doctor.getChamberList()) : List.of());
        MutableLiveData<List<Chamber>> live = chambers.get(doctor.getId());
        if (live != null) live.setValue(dao.getByDoctor(doctor.getId()));
    }

    public LiveData<List<Chamber>> getChambers(long doctorId) {
        return chambers.computeIfAbsent(doctorId, id -> new MutableLiveData<>(dao.getByDoctor(id)));
    }
}
