/*
 * Mutable row for one user: the invoice count and the amounts invoiced, collected and still due,
 * the same four figures as InvoiceAndDueTotal plus the user.
 */
package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.UserDTO;
import java.io.Serializable;

/** One user's invoices and dues in the report. */
public class InvoiceAndDueByUserDto implements Serializable {

    private UserDTO user;
    private Long invoiceCount;
    private Double invoiceAmount;
    private Double collectedAmount;
    /**
     * This is stored as given and not derived here; for example, 500 invoiced and 300 collected
     * shows a due of 200 only if the filler sets it so.
     */
    private Double dueAmount;

    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public Long getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(Long invoiceCount) { this.invoiceCount = invoiceCount; }
    public Double getInvoiceAmount() { return invoiceAmount; }
    public void setInvoiceAmount(Double invoiceAmount) { this.invoiceAmount = invoiceAmount; }
    public Double getCollectedAmount() { return collectedAmount; }
    public void setCollectedAmount(Double collectedAmount) { this.collectedAmount = collectedAmount; }
    public Double getDueAmount() { return dueAmount; }
    public void setDueAmount(Double dueAmount) { this.dueAmount = dueAmount; }
}
