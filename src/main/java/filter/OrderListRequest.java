package filter;

import com.dalveno.generic.dto.UserDTO;

import model.FilterOption;

/** The DMS order list's filter: the order filter with an approval status, a user and an invoice type. */
public class OrderListRequest extends OrderFilter {

    private String approveStatus;
    private UserDTO userFilter;
    private FilterOption invoiceType;

    public String getApproveStatus() { return approveStatus; }
    public void setApproveStatus(String approveStatus) { this.approveStatus = approveStatus; }
    public UserDTO getUserFilter() { return userFilter; }
    public void setUserFilter(UserDTO userFilter) { this.userFilter = userFilter; }
    public FilterOption getInvoiceType() { return invoiceType; }
    public void setInvoiceType(FilterOption invoiceType) { this.invoiceType = invoiceType; }
}
