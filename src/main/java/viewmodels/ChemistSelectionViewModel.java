package viewmodels;

import androidx.lifecycle.ViewModel;

import model.Chemist;

/** Shared by a chemist list and the screen that picks chemists from it. */
public class ChemistSelectionViewModel extends ViewModel {

    /** Told of each chemist picked while the list picks several. */
    public interface SelectionListener {
        void onSelected(Chemist chemist);
    }
}
