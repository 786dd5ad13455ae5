package filter;

import model.OrderDetail;

/** The order summary's filter: the order list's filter and a chemist. */
public class OrderSummaryFilter extends OrderFilter {

    private OrderDetail chemist;

    public OrderDetail getChemist() { return chemist; }
    public void setChemist(OrderDetail chemist) { this.chemist = chemist; }
}
