package listing;

import com.dalveno.generic.dto.UserAttendanceDTO;

import java.util.List;

/** One page of attendance records together with the attendance type they were asked for. */
public class GroupedList {

    private int attendanceType;
    private List<UserAttendanceDTO> items;

    public int getAttendanceType() { return attendanceType; }
    public void setAttendanceType(int attendanceType) { this.attendanceType = attendanceType; }
    public List<UserAttendanceDTO> getItems() { return items; }
    public void setItems(List<UserAttendanceDTO> items) { this.items = items; }
}
