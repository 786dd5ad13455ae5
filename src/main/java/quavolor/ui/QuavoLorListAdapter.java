/*
 * Shows Rx survey records in a RecyclerView, with a search filter and navigation to a detail
 * screen. Two lists are kept: sourceItems holds everything last supplied through setSourceItems,
 * and displayedItems is what the adapter binds and counts. SurveyFilter narrows sourceItems into a
 * new list, then hands it back through setDisplayedItems, which refreshes the view. Each bound row
 * styles the doctor text, adds extra bottom margin to the last row only, and opens the details
 * destination with the record id when tapped.
 */
package quavolor.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.RxSurveyListItemBinding;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QuavoLorListAdapter extends RecyclerView.Adapter<QuavoLorListAdapter.QuavoLorViewHolder> implements Filterable {
    private Context context;
    /**
     * Never null: both setters swap a null list for an empty one, so getItemCount and
     * onBindViewHolder can index it directly.
     */
    private List<QuavoLorDTO> displayedItems = new ArrayList<>();
    /**
     * The unfiltered list that SurveyFilter searches; after an empty search, displayedItems refers
     * to this same list object.
     */
    private List<QuavoLorDTO> sourceItems = new ArrayList<>();

    /**
     * Created on first getFilter call and reused after that.
     */
    private SurveyFilter filter;

    public QuavoLorListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless the adapter was built with an Activity context, because it finds the nav
     * controller from the activity's nav host view; the clicked view is not used.
     */
    private void openDetails(QuavoLorDTO item, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // The detail destination receives the survey id under the key "ID".
            bundle.putLong("ID", item.getId());
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_rx_survey_details, bundle);
        }
    }

    /**
     * Every path that changes what is shown ends here, so one full notifyDataSetChanged covers
     * both new data and filter results.
     */
    private void setDisplayedItems(List<QuavoLorDTO> items) {
        this.displayedItems = items;
        if (this.displayedItems == null) {
            this.displayedItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuavoLorViewHolder holder, int position) {
        // The lambda below captures this final item, so each row's click opens the record it was
        // bound with.
        final QuavoLorDTO item = displayedItems.get(position);
        holder.binding.setDto(item);
        holder.binding.executePendingBindings();
        // show doctor name
        if (item.getDoctor() != null) {
            // When there is no doctor, doctorText is cleared in the else branch below.
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // append name
            builder.append(item.getDoctor().getName());
            builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorTextTitle)),
                    0,
                    item.getDoctor().getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(
                    new AbsoluteSizeSpan(13, true),
                    0,
                    item.getDoctor().getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The code part starts where the name ends; for a 5-character name and code "D7", the
            // text becomes "xxxxx  (D7)" and this second span covers 5 to 11.
            int startIndex = builder.length();

            // append code
            builder.append(" ");
            // Together with the single space appended above, this puts two spaces between the name
            // and the opening parenthesis.
            builder.append(" (" + item.getDoctor().getCode() + ")");
            builder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorTextTitle)),
                    startIndex,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(
                    new AbsoluteSizeSpan(13, true),
                    startIndex,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.binding.doctorText.setText(builder);
        } else {
            holder.binding.doctorText.setText("");
        }
        // set margin for last item
        boolean isLastItem = false;
        // Only the row at the final index of the displayed list counts as last, so the margin
        // follows the filtered list and not the source list.
        if (displayedItems.size() - 1 == position) {
            isLastItem = true;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder
                .binding.itemLayout.getLayoutParams();
        if (isLastItem) {
            // The dimension is read in pixels from resources and used as the margin.
            params.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            // Reset explicitly because a recycled holder that was once the last row would
            // otherwise keep the large margin.
            params.bottomMargin = 0;
        }
        holder.binding.itemLayout.setLayoutParams(params);
        // click listener - open details
        holder.itemView.setOnClickListener(
                v -> openDetails(item, v)
        );
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SurveyFilter();
        }
        return filter;

    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so a filtered search shrinks the row count.
        return displayedItems.size();
    }

    @Override
    public QuavoLorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RxSurveyListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.rx_survey_list_item, parent, false);
        return new QuavoLorViewHolder(binding);
    }

    /**
     * Both lists are set so that a new search starts from this data. The raw argument goes to
     * setDisplayedItems, which applies its own null check.
     */
    public void setSourceItems(List<QuavoLorDTO> items) {
        this.sourceItems = items;
        if (this.sourceItems == null) {
            this.sourceItems = new ArrayList<>();
        }
        setDisplayedItems(items);
    }

    public static class QuavoLorViewHolder extends RecyclerView.ViewHolder {
        RxSurveyListItemBinding binding;

        public QuavoLorViewHolder(@NonNull RxSurveyListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SurveyFilter extends Filter {

        /**
         * Returns true on the first field that matches, in this order: creation date, user name,
         * user code, market name, doctor name, doctor code. A null item, or one with no matching
         * field, gives false, and a missing user, market or doctor is simply skipped.
         */
        private boolean matches(final QuavoLorDTO item, final String searchString) {
            if (item == null) return false;
            // compare dates
            if (StringUtils.containsText(item.getCreatedAt(), searchString)) return true;
            // compare user
            if (item.getUser() != null) {
                if (StringUtils.containsText(item.getUser().getName(), searchString)) return true;
                if (StringUtils.containsText(item.getUser().getCode(), searchString)) return true;
            }
            // compare market
            if (item.getMarket() != null && StringUtils.containsText(item.getMarket().getName(), searchString))
                return true;
            // compare doctor
            if (item.getDoctor() != null && StringUtils.containsText(item.getDoctor().getName(), searchString))
                return true;
            if (item.getDoctor() != null && StringUtils.containsText(item.getDoctor().getCode(), searchString))
                return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on a worker thread, and results are delivered through
            // publishResults on the main thread.
            FilterResults results = new FilterResults();
            String searchString;
            // A null or empty constraint returns sourceItems itself, which restores the full list.
            if (constraint != null && constraint.length() != 0) {
                List<QuavoLorDTO> filteredItems = new ArrayList<>();
                searchString = constraint.toString();
                // The original order is kept; each item is added at most once, however many fields
                // match.
                for (QuavoLorDTO item : sourceItems) {
                    if (matches(item, searchString)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                results.values = sourceItems;
                results.count = sourceItems.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast works because performFiltering always places a List of QuavoLorDTO in
            // values.
            setDisplayedItems((List<QuavoLorDTO>) results.values);
        }

    }

}
