/*
 * Three nullable criteria for the chemist list, with the approval state kept as plain text. Unlike
 * the date-range filters in this package, it is not Serializable, so it cannot go into a Bundle
 * through putSerializable.
 */
package app.filter;

import com.dalveno.generic.dto.ChemistTypeDTO;
import com.dalveno.generic.dto.MarketDTO;

/** What the chemist list is narrowed to: approval state, market and chemist type. */
public class ObbeTecFilter {

    private String approveFilter;
    private MarketDTO market;
    private ChemistTypeDTO chemistType;

    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public ChemistTypeDTO getChemistType() { return chemistType; }
    public void setChemistType(ChemistTypeDTO chemistType) { this.chemistType = chemistType; }
}
