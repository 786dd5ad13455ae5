package tourplanui;

import androidx.lifecycle.ViewModel;

import model.TourPlanDayData;

/** The day of the tour plan being edited, shared by the tour plan screen and its entry form. */
public class ZaltaRoViewModel extends ViewModel {

    private TourPlanDayData dayData;

    public TourPlanDayData getDayData() { return dayData; }
    public void setDayData(TourPlanDayData dayData) { this.dayData = dayData; }
}
