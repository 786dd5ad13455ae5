package com.dalveno.generic.ui.attendance;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;

import ixvotix.IxvoTixListRequest;
import models.ShiftOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendance list's state: the attendance type it lists (1 my latest, 2 mine, 3 and 4 other
 * users') and the records shown.
 */
public class AttendanceListViewModel extends ViewModel {

    private final int attendanceType;
    private final MutableLiveData<List<UserAttendanceDTO>> attendanceData = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<List<ShiftOption>> shiftList;

    public AttendanceListViewModel(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public int getAttendanceType() { return attendanceType; }
    public LiveData<List<UserAttendanceDTO>> getAttendanceData() { return attendanceData; }
    public void setAttendanceData(List<UserAttendanceDTO> list) { attendanceData.setValue(list); }

    /** The shifts the user can give attendance in, loaded from the server when first asked for. */
    public LiveData<List<ShiftOption>> getShiftList() {
        if (shiftList == null) {
            shiftList = new MutableLiveData<>();
            IxvoTixListRequest request = new IxvoTixListRequest(DalveNoApplication.getInstance(), this::onShifts);
            request.setProgressDialogVisibility(false);
            request.request();
        }
        return shiftList;
    }

    @SuppressWarnings("unchecked")
    private void onShifts(ApiResponse response) {
        if (!(response.getData() instanceof List)) return;
        List<ShiftOption> shifts = new ArrayList<>();
        for (IxvoTixDTO shift : (List<IxvoTixDTO>) response.getData()) shifts.add(new ShiftOption(shift));
        shiftList.setValue(shifts);
    }

    /** Empties the list before it is loaded again. */
    public void refresh() {
        attendanceData.setValue(new ArrayList<>());
    }

    /** Makes the view model for an attendance type. */
    public static class Factory implements ViewModelProvider.Factory {
        private final int type;

        public Factory(int type) {
            this.type = type;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AttendanceListViewModel(type);
        }
    }
}
