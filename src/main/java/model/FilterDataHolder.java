package model;

import java.io.Serializable;
import java.util.List;

/** The options of a picker and those already chosen, handed to the picker in its arguments. */
public class FilterDataHolder implements Serializable {

    private List<FilterOption> items;
    private List<FilterOption> selectedItems;

    public List<FilterOption> getItems() { return items; }
    public void setItems(List<FilterOption> items) { this.items = items; }
    public List<FilterOption> getSelectedItems() { return selectedItems; }
    public void setSelectedItems(List<FilterOption> selectedItems) { this.selectedItems = selectedItems; }
}
