package converter;

import com.dalveno.generic.dto.DoctorDTO;

import entity.DoctorHolder;

/** Fills a doctor the server sent with what the device's own record of that doctor knows. */
public class DoctorRecordUtils {

    public static void fillDoctorRecord(DoctorHolder holder, DoctorDTO doctor) {
        if (holder.getName() != null) doctor.setName(holder.getName());
        if (holder.getCode() != null) doctor.setCode(holder.getCode());
    }
}
