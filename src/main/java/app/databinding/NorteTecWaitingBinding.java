/*
 * Hand-written binding for norte_tec_waiting. The private constructor looks up the search box,
 * filter button, list and no-data text once, and callers use these public fields to wire up
 * searching, filtering and the empty state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The views of norte_tec_waiting: search, filter, the list and its empty text. */
public class NorteTecWaitingBinding {

    private final View root;
    public final SearchView searchView;
    public final Button btnFilter;
    public final RecyclerView rvList;
    public final TextView tvNoData;

    private NorteTecWaitingBinding(View root) {
        this.root = root;
        // findViewById casts to the field's type, so the layout must use the AndroidX appcompat
        // SearchView here. Any other class fails with a ClassCastException.
        this.searchView = root.findViewById(R.id.searchView);
        this.btnFilter = root.findViewById(R.id.btnFilter);
        this.rvList = root.findViewById(R.id.rvList);
        this.tvNoData = root.findViewById(R.id.tvNoData);
    }

    public static NorteTecWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NorteTecWaitingBinding(inflater.inflate(R.layout.norte_tec_waiting, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
