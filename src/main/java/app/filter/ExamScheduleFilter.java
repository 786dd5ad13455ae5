package app.filter;

import java.io.Serializable;

import model.Market;

/** The exam schedule's filter: a market, and whether only given exams are shown. */
public class ExamScheduleFilter implements Serializable {

    private Market market;
    private boolean given;

    /** A copy the filter dialog may change; empty when there is none. */
    public static ExamScheduleFilter copyOf(ExamScheduleFilter filter) {
        ExamScheduleFilter copy = new ExamScheduleFilter();
        if (filter != null) {
            copy.market = filter.market;
            copy.given = filter.given;
        }
        return copy;
    }

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public boolean isGiven() { return given; }
    public void setGiven(boolean given) { this.given = given; }
}
