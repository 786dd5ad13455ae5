/*
 * A Serializable set of seven nullable criteria for the Rx summary reports. They cover a day
 * range, the approval text, a market, a market level, a prescription type and a user. Each is set
 * on its own and returned as the stored object itself, so changing a returned Calendar changes the
 * filter.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;

import java.io.Serializable;
import java.util.Calendar;

/** What the Rx summary reports ask for: approval status, day range, market, market level, Rx source and user. */
public class RxReportFilter implements Serializable {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;
    private MarketLevelDTO marketLevel;
    private PrescriptionTypeDTO prescriptionType;
    /**
     * Only the user's id is kept, as a Long, while the market, level and prescription type are
     * kept as whole transfer objects.
     */
    private Long userId;

    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public MarketLevelDTO getMarketLevel() { return marketLevel; }
    public void setMarketLevel(MarketLevelDTO marketLevel) { this.marketLevel = marketLevel; }
    public PrescriptionTypeDTO getPrescriptionType() { return prescriptionType; }
    public void setPrescriptionType(PrescriptionTypeDTO prescriptionType) { this.prescriptionType = prescriptionType; }
    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
}
