/*
 * setItems keeps the full list in allItems and shows all of it. The filter builds a matching
 * subset from allItems and publishes it into items, the list actually drawn. Binding loads each
 * draft's image from a local file path through Picasso. A tap navigates to dest_rx_survey_manage
 * with the draft under DRAFT_KEY.
 */
package com.dalveno.generic.ui.quavoLor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.RxSurveySavedItem;
import util.DateUtils;
import util.StringUtils;

/** The Rx survey drafts in a grid; a tap opens the draft in the new survey screen. */
public class QuavoLorSavedAdapter extends RecyclerView.Adapter<QuavoLorSavedAdapter.Holder> implements Filterable {

    private final Context context;
    /**
     * allItems is never narrowed, so filtering always starts from every draft, and clearing the
     * search shows them all again.
     */
    private List<RxSurveySavedItem> allItems = new ArrayList<>();
    private List<RxSurveySavedItem> items = new ArrayList<>();

    public QuavoLorSavedAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RxSurveySavedItem> list) {
        // A null list becomes an empty one. A non-null list is kept by reference, not copied.
        allItems = list == null ? new ArrayList<>() : list;
        show(allItems);
    }

    private void show(List<RxSurveySavedItem> list) {
        items = list;
        // Redraws the whole grid, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_rx_survey_grid_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RxSurveySavedItem item = items.get(position);
        holder.title.setText(item.getTitle());
        if (StringUtils.isNotEmpty(item.getImagePath())) {
            // Shows the placeholder while the file loads and the sync-problem image if loading
            // fails.
            Picasso.get().load(new File(item.getImagePath())).placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_sync_problem_24).into(holder.image);
        } else {
            // Holders are reused, so a pending load for the draft this holder showed before is
            // cancelled. Otherwise that load could land here after the placeholder is set.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.baseline_image_24);
        }
        holder.itemView.setOnClickListener(v -> open(item));
    }

    private void open(RxSurveySavedItem item) {
        // The nav host can only be found from an Activity; with any other context a tap does
        // nothing.
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putSerializable(RxSurveyManageFragment.DRAFT_KEY, item);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_rx_survey_manage, args);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<RxSurveySavedItem> found = new ArrayList<>();
                for (RxSurveySavedItem item : allItems) {
                    // A null or empty constraint keeps every draft. Otherwise a draft matches if
                    // the text appears, ignoring case, in its title or its formatted creation
                    // date. For example, "ph" matches the title "Pharma visit".
                    if (constraint == null || constraint.length() == 0
                            || StringUtils.containsIgnoreCase(item.getTitle(), constraint.toString())
                            || StringUtils.containsIgnoreCase(DateUtils.formatDate(item.getCreatedDate()), constraint.toString())) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter runs performFiltering on a worker thread and this method on the
                // main thread, so the adapter is updated there.
                show((List<RxSurveySavedItem>) results.values);
            }
        };
    }

    /**
     * Holds the image and title views found once per inflated grid cell.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.saved_rx_survey_image);
            title = view.findViewById(R.id.saved_rx_survey_title);
        }
    }
}
