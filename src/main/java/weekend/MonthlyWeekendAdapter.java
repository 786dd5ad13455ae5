/*
 * Lists monthly weekend entries with data binding, draws each entry's dates as day-number chips
 * and opens the weekend calendar screen on tap. updateItems replaces the full list (allItems) and
 * resets the visible list (displayedItems) to all of it. filter then narrows displayedItems from
 * allItems with a case-insensitive substring match on user name, user code, year-month or
 * effective-from. Both paths compute a DiffUtil result against the current displayedItems before
 * swapping it in, then dispatch the changes so RecyclerView updates only the affected rows. The
 * compact flag is fixed at construction and passed to every bound row.
 */
package weekend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MonthlyWeekendItemBinding;

import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MonthlyWeekendAdapter
        extends RecyclerView.Adapter<MonthlyWeekendAdapter.MonthlyWeekendViewHolder> {

    private Context context;
    /**
     * Passed unchanged to each row's binding; the adapter itself never branches on it.
     */
    private boolean compact;

    private List<MonthlyWeekendListDto> allItems = new ArrayList<>();
    private List<MonthlyWeekendListDto> displayedItems = new ArrayList<>();

    public MonthlyWeekendAdapter(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    /**
     * Converts density-independent pixels to whole pixels for the current display. The int cast
     * truncates, so 1 dp at density 2.75 gives 2 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Navigates to the calendar destination with the entry's id under "ID" and a fixed "TYPE" of
     * 1. The context must be an Activity that hosts my_nav_host_fragment.
     */
    private void openCalendar(MonthlyWeekendListDto item, View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("ID", item.getId());
        bundle.putInt("TYPE", 1);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_weekend_calendar, bundle);
    }

    /**
     * Expects a query that filter has already lower-cased and trimmed. Each field is lower-cased
     * before the contains check and null fields are skipped, so an entry whose four fields are all
     * null never matches a non-empty query.
     */
    private boolean matchesQuery(MonthlyWeekendListDto item, String query) {

        if (item.getUserName() != null && item.getUserName().toLowerCase().contains(query))
            return true;
        if (item.getUserCode() != null && item.getUserCode().toLowerCase().contains(query))
            return true;

        if (item.getYearMonth() != null && item.getYearMonth().toLowerCase().contains(query))
            return true;
        if (item.getEffectiveFrom() != null && item.getEffectiveFrom().toLowerCase().contains(query))
            return true;

        return false;
    }

    private void showDateChips(List<String> dates, FlexboxLayout flexboxLayout) {
        // Removes the chips left by the previous entry first, because the layout belongs to a
        // recycled row. A "Date: " label always comes first, even when the date list is empty.
        flexboxLayout.removeAllViews();
        TextView tv = new TextView(context);
        tv.setText("Date: ");
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        flexboxLayout.addView(tv);
        for (String date : dates) {
            // Each date is split on '-' and its third part is parsed as an integer, which drops a
            // leading zero: a third part of "07" shows as "7". A date with fewer than three parts,
            // or a non-numeric third part, throws here.
            final String[] parts = date.split("-");
            final String day = String.valueOf(Integer.parseInt(parts[2]));

            TextView chip = new TextView(context);
            chip.setText(day);
            chip.setTextColor(Color.parseColor("#0F6E56"));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            chip.setTypeface(chip.getTypeface(), Typeface.BOLD);

            chip.setBackgroundResource(R.drawable.bg_date_chip);

            int paddingHorizontal = dpToPx(12);
            int paddingVertical = dpToPx(1);
            chip.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

            FlexboxLayout.LayoutParams lp =
                    new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);

            // End and bottom margins of 4 dp keep the chips apart when FlexboxLayout wraps them
            // onto several lines.
            lp.setMarginEnd(dpToPx(4));
            lp.bottomMargin = dpToPx(4);

            chip.setLayoutParams(lp);
            flexboxLayout.addView(chip);
        }
    }

    public void filter(String query) {

        List<MonthlyWeekendListDto> filtered;

        // A null or blank query restores a copy of all entries.
        if (query == null || query.trim().isEmpty()) {
            filtered = new ArrayList<>(allItems);
        } else {
            // The query is normalized once here so matchesQuery can compare it directly with
            // lower-cased fields.
            query = query.toLowerCase().trim();
            filtered = new ArrayList<>();

            for (MonthlyWeekendListDto item : allItems) {
                if (matchesQuery(item, query)) {
                    filtered.add(item);
                }
            }
        }

        // The old list is captured before displayedItems is replaced, so the diff compares what is
        // on screen with the filtered result.
        final List<MonthlyWeekendListDto> oldList = displayedItems;
        final List<MonthlyWeekendListDto> newList = filtered;

        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(
                        new DiffUtil.Callback() {
                            @Override
                            public int getOldListSize() {
                                return oldList.size();
                            }

                            @Override
                            public int getNewListSize() {
                                return newList.size();
                            }

                            @Override
                            public boolean areContentsTheSame(int oldPos, int newPos) {
                                return oldList.get(oldPos).equals(newList.get(newPos));
                            }

                            @Override
                            public boolean areItemsTheSame(int oldPos, int newPos) {
                                // Two rows are the same item when their ids are equal, and
                                // Objects.equals tolerates null ids. Contents are then compared
                                // with the DTO's equals to decide whether the row must be rebound.
                                return Objects.equals(oldList.get(oldPos).getId(), newList.get(newPos).getId());
                            }
                        });

        // displayedItems must hold the new list before dispatch, because the dispatched
        // notifications make RecyclerView call getItemCount and onBindViewHolder against it.
        displayedItems = filtered;

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(MonthlyWeekendViewHolder holder, int position) {

        MonthlyWeekendListDto item = displayedItems.get(position);

        holder.binding.setItem(item);
        holder.binding.setCompact(compact);

        // Chips are rebuilt on every bind. executePendingBindings then applies the item and
        // compact values at once rather than on the next frame, so the row is complete before it
        // is measured.
        showDateChips(item.getDatesInArray(), holder.binding.flexDates);

        holder.binding.executePendingBindings();

        holder.itemView.setOnClickListener(view -> openCalendar(item, view));
    }

    @Override
    public MonthlyWeekendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MonthlyWeekendItemBinding binding =
                MonthlyWeekendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MonthlyWeekendViewHolder(binding);
    }

    /**
     * A null argument is treated as an empty list, which removes every row.
     */
    public void updateItems(List<MonthlyWeekendListDto> newItems) {

        if (newItems == null) {
            newItems = new ArrayList<>();
        }

        final List<MonthlyWeekendListDto> finalNewItems = newItems;

        // This callback reads the displayedItems field directly. That works only because
        // calculateDiff runs synchronously, before the field is reassigned below. Moving those
        // assignments above this call would diff the new list against itself and dispatch no
        // changes.
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(
                        new DiffUtil.Callback() {
                            @Override
                            public int getOldListSize() {
                                return displayedItems.size();
                            }

                            @Override
                            public int getNewListSize() {
                                return finalNewItems.size();
                            }

                            @Override
                            public boolean areContentsTheSame(int oldPos, int newPos) {
                                return displayedItems.get(oldPos).equals(finalNewItems.get(newPos));
                            }

                            @Override
                            public boolean areItemsTheSame(int oldPos, int newPos) {
                                return Objects.equals(
                                        displayedItems.get(oldPos).getId(), finalNewItems.get(newPos).getId());
                            }
                        });

        // Each list gets its own copy of the input, so later changes to the caller's list do not
        // reach the adapter. Any active filter query is dropped and all entries are shown.
        allItems = new ArrayList<>(newItems);
        displayedItems = new ArrayList<>(newItems);

        diffResult.dispatchUpdatesTo(this);
    }

    static class MonthlyWeekendViewHolder extends RecyclerView.ViewHolder {

        final MonthlyWeekendItemBinding binding;

        MonthlyWeekendViewHolder(MonthlyWeekendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
