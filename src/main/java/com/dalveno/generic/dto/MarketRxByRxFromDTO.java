/*
 * Groups a market's prescription counts by source in rxFromList alongside a totalRxCount; the
 * outer fields can be set, while the nested counts can only be read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class MarketRxByRxFromDTO implements Serializable {

    private MarketDTO market;
    private List<RxFromCount> rxFromList;
    /**
     * Stored separately and not summed from rxFromList, so entries with counts 3 and 4 can sit
     * beside any total.
     */
    private Integer totalRxCount;

    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public List<RxFromCount> getRxFromList() { return rxFromList; }
    public void setRxFromList(List<RxFromCount> rxFromList) { this.rxFromList = rxFromList; }
    public Integer getTotalRxCount() { return totalRxCount; }
    public void setTotalRxCount(Integer totalRxCount) { this.totalRxCount = totalRxCount; }

    /** How many prescriptions of the market came from one Rx source. */
    public static class RxFromCount implements Serializable {
        private PrescriptionTypeDTO rxFrom;
        private Integer count;

        public PrescriptionTypeDTO getRxFrom() { return rxFrom; }
        public Integer getCount() { return count; }
    }
}
