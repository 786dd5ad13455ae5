/*
 * Shows a dialog listing chemist names and asks the server for the chemists when the dialog is
 * built. Each reply appends its chemists to both the adapter and the chemists list in the same
 * order. A tapped row's position therefore indexes the matching Chemist, which goes to the
 * listener set through setOnItemSelectedListener.
 */
package chemist;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.response.ObbeTecResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.chemist.ObbeTecRequest;
import model.Chemist;

/** Picks one chemist from the server's chemist list (ObbeTecRequest); the pick goes to the listener as an Chemist. */
public class ChemistPickerDialogFragment extends DialogFragment {

    /** Gets the picked chemist. */
    public interface OnItemSelectedListener {
        void onItemSelected(Chemist chemist);
    }

    private final List<Chemist> chemists = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private OnItemSelectedListener listener;
    private boolean searchable;

    public static ChemistPickerDialogFragment newInstance() {
        return new ChemistPickerDialogFragment();
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The adapter starts empty; rows appear only as onChemists adds names.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(requireContext());
        list.setId(R.id.chemistList);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set, a tap does nothing; a tap only notifies, and nothing here
            // closes the dialog.
            if (listener != null) listener.onItemSelected(chemists.get(position));
        });
        new ObbeTecRequest(requireContext(), this::onChemists).request();
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.gross_payment_pick_chemist).setView(list).create();
    }

    private void onChemists(ApiResponse response) {
        // Replies of another data type, or ones arriving when no adapter exists, are dropped
        // without change.
        if (!(response.getData() instanceof ObbeTecResponseData) || adapter == null) return;
        for (Chemist chemist : ((ObbeTecResponseData) response.getData()).getContent()) {
            chemists.add(chemist);
            adapter.add(chemist.getName());
        }
    }
}
