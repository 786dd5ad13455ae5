package app.dialog;

import java.util.List;

import model.FilterOption;

/** What the option pickers hand back. */
public class PickerDialog {

    public interface PickerSelectionListener {
        /** The chosen options, and the index the picker was opened for. */
        void onSelected(List<FilterOption> selectedItems, int index);
    }
}
