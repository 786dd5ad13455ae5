/*
 * Binds a list of vehicle requests to RecyclerView rows, one data-binding layout per row, and
 * passes approve and reject button taps to a listener supplied by the host. The approval
 * permission and the action-visibility flag are fixed at construction and applied the same way to
 * every row. The list itself can be replaced later through setVehicles, which rebinds everything.
 */
package vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ListItemVehicleRequestBinding;

import com.dalveno.generic.dto.vehicle.UserVehicleDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

public class VehicleRequestAdapter
        extends RecyclerView.Adapter<VehicleRequestAdapter.VehicleViewHolder> {
    private final Context context;
    /**
     * Not final because setVehicles swaps it; it may be null, in which case the adapter reports
     * zero items.
     */
    private List<UserVehicleDTO> vehicles;
    private final boolean canApprove;
    private final boolean showActions;
    private final VehicleActionListener listener;

    public VehicleRequestAdapter(
            Context context,
            List<UserVehicleDTO> vehicles,
            boolean canApprove,
            boolean showActions,
            VehicleActionListener listener
    ) {
        this.context = context;
        this.vehicles = vehicles;
        this.canApprove = canApprove;
        this.showActions = showActions;
        this.listener = listener;
    }

    /**
     * Implemented by the host screen; each callback receives the same DTO that was bound to the
     * row whose button was pressed.
     */
    public interface VehicleActionListener {
        void approveVehicle(UserVehicleDTO vehicle);
        void rejectVehicle(UserVehicleDTO vehicle);
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemVehicleRequestBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.listitem_vehicle_request, parent, false);
        return new VehicleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int position) {
        UserVehicleDTO vehicle = vehicles.get(position);
        holder.binding.setVehicle(vehicle);
        holder.binding.setCanApprove(canApprove);
        holder.binding.setShowActions(showActions);
        // Listeners are reassigned on every bind because holders are recycled; each lambda
        // captures this position's vehicle, so a reused row never reports the item it showed
        // before.
        holder.binding.approveButton.setOnClickListener((view) -> onApproveClicked(vehicle, view));
        holder.binding.rejectButton.setOnClickListener((view) -> onRejectClicked(vehicle, view));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing, for example before any data has
        // arrived.
        return (vehicles != null) ? vehicles.size() : 0;
    }

    public void setVehicles(List<UserVehicleDTO> vehicles) {
        this.vehicles = vehicles;
        // A full refresh is used because the new list has no known relation to the old one; no
        // per-item diff is computed.
        notifyDataSetChanged();
    }

    /**
     * The view argument is not used; only the vehicle is passed on.
     */
    private void onApproveClicked(UserVehicleDTO vehicle, View view) {
        listener.approveVehicle(vehicle);
    }

    private void onRejectClicked(UserVehicleDTO vehicle, View view) {
        listener.rejectVehicle(vehicle);
    }

    public static class VehicleViewHolder extends RecyclerView.ViewHolder {
        final ListItemVehicleRequestBinding binding;

        public VehicleViewHolder(ListItemVehicleRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
