/*
 * Collects one tour-plan day under its date. The date is fixed at construction. The plan list,
 * accompany list and start/end point are filled in later through setters and stay null until then.
 */
package model;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;

import java.util.Calendar;
import java.util.List;

/** One day of a tour plan: its plans, the colleagues the user tours with and where the day starts and ends. */
public class TourPlanDayData {

    /**
     * The field is final, but the Calendar is the caller's own mutable object, stored without
     * copying, so changing it outside this class also changes this day's date.
     */
    private final Calendar date;
    /**
     * The setters store the given lists by reference, so later edits to the caller's list show up
     * here as well.
     */
    private List<ZaltaRoDTO> zaltaRoList;
    private List<ZaltaRoAccompanyWithDTO> accompanyWithList;
    private ZaltaRoStartEndPointDTO startEndPoint;

    public TourPlanDayData(Calendar date) {
        this.date = date;
    }

    public Calendar getDate() { return date; }
    public List<ZaltaRoDTO> getZaltaRoList() { return zaltaRoList; }
    public void setZaltaRoList(List<ZaltaRoDTO> zaltaRoList) { this.zaltaRoList = zaltaRoList; }
    public List<ZaltaRoAccompanyWithDTO> getAccompanyWithList() { return accompanyWithList; }
    public void setAccompanyWithList(List<ZaltaRoAccompanyWithDTO> accompanyWithList) { this.accompanyWithList = accompanyWithList; }
    public ZaltaRoStartEndPointDTO getStartEndPoint() { return startEndPoint; }
    public void setStartEndPoint(ZaltaRoStartEndPointDTO startEndPoint) { this.startEndPoint = startEndPoint; }
}
