package database;

import android.content.Context;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The shifts kept on the device: those the attendance screen got from the server last
 * (AttendanceAddViewModel.cacheShifts); an empty list when none were kept.
 */
public class ShiftLoader {

    private final Context context;

    public ShiftLoader(Context context) {
        this.context = context;
    }

    public List<IxvoTixDTO> load() {
        String json = context.getSharedPreferences("attendance", Context.MODE_PRIVATE).getString("shifts", null);
        List<IxvoTixDTO> shifts = json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<IxvoTixDTO>>() { }.getType());
        return shifts == null ? new ArrayList<>() : shifts;
    }
}
