package filters;

import java.io.Serializable;
import java.util.Calendar;

import entity.Brand;
import entity.Degree;
import model.Market;

/** What the doctor brand-wise Rx report asks for: a day range, a market, a degree and a brand. */
public class RxFilter implements Serializable {

    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    private Degree degree;
    private Brand brand;

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public Degree getDegree() { return degree; }
    public void setDegree(Degree degree) { this.degree = degree; }
    public Brand getBrand() { return brand; }
    public void setBrand(Brand brand) { this.brand = brand; }
}
