package result;

import java.util.List;

/** A level of the invoice and due report's drill-down: the role ids it shows and the markets it covers. */
public class DueReportFilterResult {

    private final List<Long> userIds;
    private final List<Long> marketIds;

    public DueReportFilterResult(List<Long> userIds, List<Long> marketIds) {
        this.userIds = userIds;
        this.marketIds = marketIds;
    }

    public List<Long> getUserIds() { return userIds; }
    public List<Long> getMarketIds() { return marketIds; }
}
