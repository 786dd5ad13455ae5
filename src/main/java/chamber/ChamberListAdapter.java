/*
 * Shows chambers in a RecyclerView and turns taps into navigation. A row tap opens the chamber
 * details screen with the Chamber in a Bundle, and the map button opens the map screen with its
 * coordinates. setChambers replaces the backing list and redraws every row. The constructor's
 * context is cast to Activity to find the nav host, so it must be an Activity.
 */
package chamber;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ChamberListItemBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Chamber;

import java.util.ArrayList;
import java.util.List;

public class ChamberListAdapter extends RecyclerView.Adapter<ChamberListAdapter.ChamberViewHolder> {

    private Context context;
    /**
     * Never null, because setChambers swaps null for an empty list; getItemCount and
     * onBindViewHolder can therefore use it directly.
     */
    private List<Chamber> chambers = new ArrayList<>();

    public ChamberListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ChamberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChamberListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.chamber_list_item, parent, false);
        return new ChamberViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return chambers.size();
    }

    @Override
    public void onBindViewHolder(ChamberViewHolder holder, int position) {
        Chamber data = chambers.get(position);
        holder.binding.setChamber(data);
        holder.binding.executePendingBindings();
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the Chamber for this position rather than reading it from the holder later.
        holder.binding.mapButton.setOnClickListener(view -> openMapFromClick(data, view));
        holder.itemView.setOnClickListener(view -> openDetailsFromClick(data, view));
    }

    private void openMapFromClick(Chamber data, View view) {
        navigateToMap(data);
    }

    private void openDetailsFromClick(Chamber data, View view) {
        navigateToDetails(data);
    }

    private void navigateToDetails(Chamber data) {
        // A chamber with no id is not opened; the tap does nothing.
        if (data == null) return;
        if (data.getId() == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CHAMBER", data);
        Activity activity = (Activity) context;
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_chamber_details, bundle);
    }

    private void navigateToMap(Chamber data) {
        if (data == null) return;
        // Both coordinates must be present before they are unboxed into putDouble. If either is
        // null, the map button does nothing.
        if (data.getLatitude() == null) return;
        if (data.getLongitude() == null) return;
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", data.getLatitude());
        bundle.putDouble("LONGITUDE", data.getLongitude());
        Activity activity = (Activity) context;
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_map, bundle);
    }

    public void setChambers(List<Chamber> chambers) {
        this.chambers = chambers;
        if (this.chambers == null) {
            this.chambers = new ArrayList<>();
        }
        // The given list is kept by reference, and every row is rebound instead of only the
        // changed ones.
        notifyDataSetChanged();
    }

    public static class ChamberViewHolder extends RecyclerView.ViewHolder {


        /**
         * Kept so onBindViewHolder can set the data and listeners on this row's views.
         */
        ChamberListItemBinding binding;

        public ChamberViewHolder(ChamberListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
