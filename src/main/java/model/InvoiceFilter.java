/*
 * Holds the invoice list's criteria as mutable fields. Each field has its own getter and setter,
 * and a null field means that criterion is not set. from() builds a separate filter object that a
 * screen can edit, but the copy still refers to the same field values as its source.
 */
package model;

import java.io.Serializable;
import java.util.Calendar;

import com.dalveno.generic.dto.dms.InvoiceTypeListDto;

/** The invoice list's filter: a date range, a market, a status, a user and an invoice type. */
public class InvoiceFilter implements Serializable {

    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    private String status;
    private NamedItem user;
    private InvoiceTypeListDto invoiceType;

    /**
     * Copies all six fields of other into a new filter, and a null other gives a filter with every
     * field null. The copy is shallow, so both filters share the same Calendar, Market, NamedItem
     * and InvoiceTypeListDto objects. Calling add or set on the copy's Calendar therefore moves
     * the original's date too, while calling setFromDate on the copy leaves the original alone.
     */
    public static InvoiceFilter from(InvoiceFilter other) {
        InvoiceFilter filter = new InvoiceFilter();
        if (other != null) {
            filter.fromDate = other.fromDate;
            filter.toDate = other.toDate;
            filter.market = other.market;
            filter.status = other.status;
            filter.user = other.user;
            filter.invoiceType = other.invoiceType;
        }
        return filter;
    }

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public NamedItem getUser() { return user; }
    public void setUser(NamedItem user) { this.user = user; }
    public InvoiceTypeListDto getInvoiceType() { return invoiceType; }
    public void setInvoiceType(InvoiceTypeListDto invoiceType) { this.invoiceType = invoiceType; }
}
