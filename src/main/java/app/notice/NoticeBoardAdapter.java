/*
 * Lists notices through data binding and filters them by text. The full list from setAllNotices
 * stays in allNotices. The filter builds a subset from it, and publishResults shows that subset
 * through setNotices, which redraws. Tapping a row navigates to the notice details screen with the
 * notice in a Bundle, found through the activity's nav host fragment.
 */
package app.notice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import bindings.NoticeListItemBindingImpl;
import util.StringUtils;

/**
 * The notice board's rows: title and announcement. The filter keeps the notices whose title or
 * announcement holds the query; a tap opens the notice.
 */
public class NoticeBoardAdapter extends RecyclerView.Adapter<NoticeBoardAdapter.NoticeViewHolder> implements Filterable {

    private final Context context;
    /**
     * The unfiltered source that the filter always searches. The notices field below holds what
     * the rows show.
     */
    private List<NoticeBoardDTO> allNotices = new ArrayList<>();
    private List<NoticeBoardDTO> notices = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter filter;

    public NoticeBoardAdapter(Context context) {
        this.context = context;
    }

    public void setAllNotices(List<NoticeBoardDTO> list) {
        // Replacing the data also resets the shown rows to the whole list, which drops any current
        // filter result.
        allNotices = list != null ? list : new ArrayList<>();
        setNotices(allNotices);
    }

    private void setNotices(List<NoticeBoardDTO> list) {
        notices = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Navigation needs an Activity context to find the nav host, so with any other context a tap
     * does nothing.
     */
    private void openNotice(NoticeBoardDTO notice) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notice", notice);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_notice_details, bundle);
        }
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NoticeListItemBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.notice_list_item, parent, false);
        return new NoticeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        NoticeBoardDTO notice = notices.get(position);
        holder.binding.setNotice(notice);
        // Applies the new notice immediately rather than on the next frame, so a recycled row does
        // not briefly show its old notice.
        holder.binding.executePendingBindings();
        // The listener is set on every bind so that a recycled row opens the notice it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener(v -> openNotice(notice));
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs on a background thread, as Filter does. A null constraint keeps every
                    // notice. Otherwise the title or the announcement must match the query through
                    // StringUtils.contains.
                    List<NoticeBoardDTO> found = new ArrayList<>();
                    for (NoticeBoardDTO notice : allNotices) {
                        if (constraint == null || StringUtils.contains(notice.getTitle(), constraint.toString())
                                || StringUtils.contains(notice.getAnnouncement(), constraint.toString())) {
                            found.add(notice);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Called on the main thread, so the rows change here, when the list is
                    // replaced and the adapter notified.
                    setNotices((List<NoticeBoardDTO>) results.values);
                }
            };
        }
        return filter;
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        final NoticeListItemBindingImpl binding;

        NoticeViewHolder(NoticeListItemBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
