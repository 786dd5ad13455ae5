/*
 * The loaded response arrives in two steps. setResponseData stores the server's others and info.
 * processZaltaRoInfo, given that info, builds the per-day list and the summary map using calendar
 * and type, so both must be set before it runs or nothing is built. clearData empties the four
 * result values but leaves calendar, type, userId, refresh and flag untouched.
 */
package tourplanui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.TourPlanDayData;
import util.DateUtils;

/**
 * The tour plan screen's state: whose plan (userId, or the session user when null), which month
 * or day (calendar, type 2 for a single day), the plans the server sent, split into days, and a
 * summary of them. refresh set to true asks the screen to load again.
 */
public class ZaltaRoFilterViewModel extends ViewModel {

    /**
     * Held for the whole activity; the filter dialog writes this value and then raises refresh.
     */
    private final MutableLiveData<Calendar> calendar = new MutableLiveData<>();
    private final MutableLiveData<ZaltaRoInfoDTO> zaltaRoInfo = new MutableLiveData<>();
    private final MutableLiveData<List<TourPlanDayData>> zaltaRoList = new MutableLiveData<>();
    private final MutableLiveData<Map<String, String>> keyValues = new MutableLiveData<>();
    private final MutableLiveData<ZaltaRoListOthers> others = new MutableLiveData<>();
    /**
     * refresh and flag start as false rather than null, so an observer never receives null on its
     * first delivery.
     */
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> flag = new MutableLiveData<>(false);
    /**
     * 2 means the single day given by the calendar's day of month; any other value means the whole
     * month.
     */
    private int type;
    private Long userId;

    public MutableLiveData<Calendar> getCalendar() { return calendar; }
    public void setCalendar(Calendar value) { calendar.setValue(value); }
    public LiveData<ZaltaRoInfoDTO> getZaltaRoInfo() { return zaltaRoInfo; }
    public LiveData<List<TourPlanDayData>> getZaltaRoList() { return zaltaRoList; }
    public LiveData<Map<String, String>> getKeyValues() { return keyValues; }
    public LiveData<ZaltaRoListOthers> getOthers() { return others; }
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(Boolean value) { refresh.setValue(value); }
    public LiveData<Boolean> getFlag() { return flag; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public void clearData() {
        zaltaRoInfo.setValue(null);
        zaltaRoList.setValue(null);
        keyValues.setValue(null);
        others.setValue(null);
    }

    public void setResponseData(ZaltaRoListV2ResponseData data) {
        others.setValue(data.getOthers());
        zaltaRoInfo.setValue(data.getZaltaRoInfo());
    }

    /**
     * Splits the plans into the days of the month (or the one day of type 2), each day with its
     * plans, companions and start/end point, and sums them up: how many plans, on how many days,
     * and whether the month's plan is approved, rejected or waiting.
     */
    public void processZaltaRoInfo(ZaltaRoInfoDTO info) {
        Calendar value = calendar.getValue();
        // With no info or no chosen date there is nothing to split, and the previous list and
        // summary stay as they are.
        if (info == null || value == null) return;
        List<TourPlanDayData> days = new ArrayList<>();
        // In a 31-day month, first is 1 and last is 31; for type 2 on the 14th, both are 14 and
        // the loop runs once.
        int first = type == 2 ? value.get(Calendar.DAY_OF_MONTH) : 1;
        int last = type == 2 ? first : value.getActualMaximum(Calendar.DAY_OF_MONTH);
        int plans = 0;
        int plannedDays = 0;
        Boolean approved = null;
        for (int d = first; d <= last; d++) {
            // Cloned so that setting the day does not move the shared calendar value.
            Calendar date = (Calendar) value.clone();
            date.set(Calendar.DAY_OF_MONTH, d);
            // A record belongs to this day when its tourDate string begins with this text, so
            // server dates may carry a time after the date.
            String day = DateUtils.toDate(date);
            TourPlanDayData dayData = new TourPlanDayData(date);
            List<ZaltaRoDTO> dayPlans = new ArrayList<>();
            if (info.getZaltaRoList() != null) {
                for (ZaltaRoDTO plan : info.getZaltaRoList()) {
                    if (plan != null && sameDay(plan.getTourDate(), day)) {
                        dayPlans.add(plan);
                        // approved ends up as the flag of the last matching plan in loop order, so
                        // the status reflects that one plan only.
                        approved = plan.getIsApproved();
                    }
                }
            }
            List<ZaltaRoAccompanyWithDTO> companions = new ArrayList<>();
            if (info.getAccompanyWithList() != null) {
                for (ZaltaRoAccompanyWithDTO companion : info.getAccompanyWithList()) {
                    if (companion != null && sameDay(companion.getTourDate(), day)) companions.add(companion);
                }
            }
            if (info.getStartEndPointList() != null) {
                for (ZaltaRoStartEndPointDTO point : info.getStartEndPointList()) {
                    // When one day has several points, the last one in the list is kept.
                    if (point != null && sameDay(point.getTourDate(), day)) dayData.setStartEndPoint(point);
                }
            }
            dayData.setZaltaRoList(dayPlans);
            dayData.setAccompanyWithList(companions);
            days.add(dayData);
            plans += dayPlans.size();
            // Two plans on the 3rd and one on the 10th give plans 3 and plannedDays 2.
            if (!dayPlans.isEmpty()) plannedDays++;
        }
        // LinkedHashMap keeps insertion order, so the summary lists Month, Tour plans, Days
        // planned and Status in that order.
        Map<String, String> summary = new LinkedHashMap<>();
        summary.put("Month", new SimpleDateFormat("MMMM yyyy", Locale.US).format(value.getTime()));
        summary.put("Tour plans", String.valueOf(plans));
        summary.put("Days planned", String.valueOf(plannedDays));
        // With no plans the status is "Not submitted". Otherwise the last matched plan's flag
        // decides: null is waiting, true approved, false rejected.
        summary.put("Status", plans == 0 ? "Not submitted" : approved == null ? "Waiting for approval" : approved ? "Approved" : "Rejected");
        zaltaRoList.setValue(days);
        keyValues.setValue(summary);
    }

    /**
     * A null date never matches.
     */
    private static boolean sameDay(String date, String day) {
        return date != null && date.startsWith(day);
    }
}
