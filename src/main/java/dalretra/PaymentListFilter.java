package dalretra;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;
import model.UserItem;

/** The MPO-wise collection list's filter: a period, an approval status, a market and one MPO (kept as a UserItem). */
public class PaymentListFilter implements Serializable {

    private Calendar fromDate;
    private Calendar toDate;
    private String approvalStatus;
    private Market market;
    private UserItem product;

    /** A copy to edit in the dialog, so that the list's filter changes only when it is applied. */
    public static PaymentListFilter copy(PaymentListFilter filter) {
        PaymentListFilter copy = new PaymentListFilter();
        if (filter != null) {
            copy.fromDate = filter.fromDate;
            copy.toDate = filter.toDate;
            copy.approvalStatus = filter.approvalStatus;
            copy.market = filter.market;
            copy.product = filter.product;
        }
        return copy;
    }

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public UserItem getProduct() { return product; }
    public void setProduct(UserItem product) { this.product = product; }
}
