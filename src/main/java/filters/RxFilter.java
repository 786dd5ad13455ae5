package filters;

import java.io.Serializable;
import java.util.Calendar;

import entity.Brand;
import entity.Degree;
import model.Market;

/** What the doctor brand-wise Rx report asks for: a day range, a market, a degree and a brand. */
public class RxFilter implements Serializable {

    private Calendar startDate;
    private Calendar endDate;
    private Market market;
    private Degree degree;
    private Brand brand;

    /** A filter of the market alone. */
    public static RxFilter of(Market market) {
        RxFilter filter = new RxFilter();
        filter.setMarket(market);
        return filter;
    }

    public Calendar getStartDate() { return startDate; }
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public Calendar getEndDate() { return endDate; }
    public void setEndDate(Calendar endDate) { this.endDate = endDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public Degree getDegree() { return degree; }
    public void setDegree(Degree degree) { this.degree = degree; }
    public Brand getBrand() { return brand; }
    public void setBrand(Brand brand) { this.brand = brand; }
}
