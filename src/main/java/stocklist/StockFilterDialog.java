/*
 * Opens a list dialog whose adapter starts empty and requests the sales centres at the same time.
 * onApiResponse appends each returned centre to salesCentres and its name to the adapter, so row i
 * and salesCentres[i] are the same centre. A tap wraps that centre's id in a TorbeVia inside a new
 * Market. It stores the Market as the filter in the activity-scoped SharedStockViewModel and sets
 * the refresh flag to true.
 */
package stocklist;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.TorbeViaDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import model.Market;
import torbevia.TorbeVia;
import torbevia.TorbeViaListRequest;

/** Picks the sales centre whose stock the stock list shows, from the server's sales centres. */
public class StockFilterDialog extends DialogFragment implements ResponseListener {

    /**
     * Kept index-aligned with the adapter's rows; both are appended together in onApiResponse, and
     * the click handler reads this list by row index.
     */
    private final List<TorbeViaDTO> salesCentres = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static StockFilterDialog newInstance() {
        return new StockFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        // The adapter exists before the request is sent because the response writes straight into
        // it.
        new TorbeViaListRequest(requireContext(), this).request();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.stock_filter_title)
                .setAdapter(adapter, (dialog, which) -> onSalesCentrePicked(salesCentres.get(which)))
                .create();
    }

    private void onSalesCentrePicked(TorbeViaDTO salesCentre) {
        TorbeVia torbeVia = new TorbeVia();
        // Only the id is copied; the rest of the TorbeVia and Market stay unset.
        torbeVia.setId(salesCentre.getId());
        Market market = new Market();
        market.setTorbeVia(torbeVia);
        SharedStockViewModel viewModel = new ViewModelProvider(requireActivity()).get(SharedStockViewModel.class);
        viewModel.setFilter(market);
        viewModel.setRefreshing(Boolean.TRUE);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Non-list data adds no rows, leaving the dialog empty.
        if (response.getData() instanceof List) {
            for (Object item : (List<?>) response.getData()) {
                TorbeViaDTO salesCentre = (TorbeViaDTO) item;
                salesCentres.add(salesCentre);
                adapter.add(salesCentre.getName());
            }
        }
    }
}
