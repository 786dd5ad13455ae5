package d3;

import data.SavedOrder;

/** A saved order as a row of the saved order list. */
public class SavedOrderItem {

    private final SavedOrder order;

    public SavedOrderItem(SavedOrder order) {
        this.order = order;
    }

    public SavedOrder getOrder() {
        return order;
    }
}
