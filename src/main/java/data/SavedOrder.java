/*
 * A Serializable bean for an order kept on the device before it is sent, so it can travel in an
 * Intent or a Bundle. Its small fields feed the saved order list, while payload carries the whole
 * order as JSON text that this class neither builds nor parses.
 */
package data;

import java.io.Serializable;
import java.util.Calendar;

/** An order kept on the device before it is sent: its chemist, day, amount and the order itself as JSON. */
public class SavedOrder implements Serializable {

    private Long id;
    private Long chemistId;
    private String chemistName;
    private Calendar createdDate;
    private Double netPayable;
    /**
     * Raw JSON of the whole order, stored as given with no checks.
     */
    private String payload;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public String getChemistName() { return chemistName; }
    public void setChemistName(String chemistName) { this.chemistName = chemistName; }
    public Calendar getCreatedDate() { return createdDate; }
    public void setCreatedDate(Calendar createdDate) { this.createdDate = createdDate; }
    public Double getNetPayable() { return netPayable; }
    public void setNetPayable(Double netPayable) { this.netPayable = netPayable; }
    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
}
