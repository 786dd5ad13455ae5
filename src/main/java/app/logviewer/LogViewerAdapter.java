/*
 * Shows log entries in a RecyclerView through data binding: each row is a LogViewerListItemBinding
 * whose dto variable is set to the entry at that position. setItems replaces the whole list and
 * redraws every row.
 */
package app.logviewer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.LogViewerListItemBinding;

import com.dalveno.generic.dto.logViewer.LogViewerDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class LogViewerAdapter extends RecyclerView.Adapter<LogViewerAdapter.LogViewerViewHolder> {

    /**
     * Starts empty so getItemCount and binding work before setItems is called.
     */
    private List<LogViewerDto> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(LogViewerViewHolder holder, int position) {
        LogViewerDto item = items.get(position);
        holder.binding.setDto(item);
        // Applies the bound values at once, so a recycled row does not briefly show the previous
        // entry.
        holder.binding.executePendingBindings();
    }

    @Override
    public LogViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LogViewerListItemBinding binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.log_viewer_list_item, parent, false);
        return new LogViewerViewHolder(binding);
    }

    public void setItems(List<LogViewerDto> items) {
        this.items = items;
        // A null list becomes empty, keeping getItemCount safe to call.
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LogViewerViewHolder extends RecyclerView.ViewHolder {
        LogViewerListItemBinding binding;

        public LogViewerViewHolder(LogViewerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
