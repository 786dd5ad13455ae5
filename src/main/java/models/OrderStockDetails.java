/*
 * Bundles a distributor with its order lines so both travel together as one Serializable object.
 * Writing it also serializes the distributor, the list and every line in it, so all of those types
 * must be serializable.
 */
package models;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;

import java.io.Serializable;
import java.util.List;

/** An order's lines and its distributor, handed to the stock screen and back (extra "ORDER_DETAILS"). */
public class OrderStockDetails implements Serializable {

    private DistributorDTO distributor;
    private List<OrderDetailsBaseDTO> orderDetailsList;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public List<OrderDetailsBaseDTO> getOrderDetailsList() {
        return orderDetailsList;
    }

    /**
     * The list is stored by reference, not copied, so changes made through the caller's list are
     * seen here too.
     */
    public void setOrderDetailsList(List<OrderDetailsBaseDTO> orderDetailsList) {
        this.orderDetailsList = orderDetailsList;
    }
}
