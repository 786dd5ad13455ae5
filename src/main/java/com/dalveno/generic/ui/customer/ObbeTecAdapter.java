/*
 * Shows Chemist entries in a RecyclerView with text filtering, approve
 * and reject buttons, and tap navigation. allChemists holds the full list from setChemists, while
 * chemists is the displayed subset that the filter replaces and that getItemCount and
 * onBindViewHolder read. The mode value and the boolean flags, set before taps happen, decide what
 * a row tap does: mode 4 reports a selection, mode 1 opens an order, sales-return or visit screen
 * picked by the flags, and any other mode opens chemist details. Approve and reject clicks are forwarded
 * to the ItemActionListener when one is set.
 */
package com.dalveno.generic.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import viewmodels.ChemistSelectionViewModel;

import util.CircleTransform;
import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import model.Chemist;

import databinding.ChemistListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ObbeTecAdapter extends RecyclerView.Adapter<ObbeTecAdapter.ChemistViewHolder> implements Filterable {
    /**
     * Displayed subset; never null, because setDisplayedChemists swaps null for an empty list.
     */
    private List<Chemist> chemists = new ArrayList<>();
    /**
     * Full unfiltered list that every filter pass starts from.
     */
    private List<Chemist> allChemists = new ArrayList<>();
    private Context context;
    /**
     * Holds the ChemistFilter lazily created and then reused by getFilter.
     */
    private ChemistFilter selectionListener;
    private ChemistSelectionViewModel.SelectionListener actionListener;
    private ItemActionListener listener;
    /**
     * 1 opens order screens on tap, 3 sets the binding's isApproval and
     * IS_FROM_WAITING_FOR_APPROVAL, 4 enables multi-selection; any other value opens plain
     * details.
     */
    private int mode = 0;
    private boolean manageSalesReturnMode;
    private boolean salesReturnInvoiceMode;
    private boolean visitMode;
    private boolean alphaOrderMode;
    private boolean dmsOrderMode;

    public ObbeTecAdapter(Context context) {
        this.context = context;
    }

    private void dispatchAction(Chemist chemist, boolean isApproval) {
        if (listener != null)
            listener.onItemAction(chemist, isApproval);
    }

    private void onApproveClick(Chemist chemist, View v) {
        dispatchAction(chemist, true);
    }

    private void onRejectClick(Chemist chemist, View v) {
        dispatchAction(chemist, false);
    }

    private void onItemClick(boolean isMultiSelection, Chemist chemist, View v) {
        // Navigation needs an Activity to find the nav host view, so with any other context taps
        // do nothing, even in multi-selection mode.
        if (!(context instanceof Activity))
            return;

        if (isMultiSelection) {
            if (actionListener != null)
                actionListener.onSelected(chemist);
        } else {
            Bundle bundle = new Bundle();
            // putLong unboxes the id, so a chemist reaching this point must have a non-null id.
            bundle.putLong("CHEMIST_ID", chemist.getId());
            NavController navController;
            // mode 1 opens the order screens, other modes open the chemist details
            if (mode == 1) {
                navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
                // Flags are checked in priority order: sales-return invoice, then manage sales
                // return, both with TYPE 3; then a new visit of the chemist (TYPE 1, in place of the
                // picker); otherwise TYPE 4 with alpha ahead of DMS ahead of the
                // default order screen, e.g. alpha and DMS both true opens the alpha order screen.
                if (salesReturnInvoiceMode) {
                    bundle.putInt("TYPE", 3);
                    navController.navigate(R.id.dest_sales_return_invoice_select, bundle);
                } else if (manageSalesReturnMode) {
                    bundle.putInt("TYPE", 3);
                    navController.navigate(R.id.dest_manage_sales_return, bundle);
                } else if (visitMode) {
                    bundle.putInt("TYPE", 1);
                    bundle.putString("CHEMIST_NAME", chemist.getName());
                    navController.navigate(R.id.dest_visit_manage, bundle, new NavOptions.Builder().setPopUpTo(R.id.dest_chemist_list, true).build());
                } else {
                    bundle.putInt("TYPE", 4);
                    bundle.putString("CHEMIST_NAME", chemist.getName());
                    if (alphaOrderMode) {
                        navController.navigate(R.id.dest_alpha_order_add, bundle);
                    } else if (dmsOrderMode) {
                        navController.navigate(R.id.dest_dms_order_manage, bundle);
                    } else {
                        navController.navigate(R.id.dest_order_manage, bundle);
                    }
                }
            } else {
                bundle.putBoolean("IS_FROM_WAITING_FOR_APPROVAL", mode == 3);
                navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
                navController.navigate(R.id.dest_chemist_details, bundle);
            }
        }
    }

    private void updateFloatingButtonMargin(int position, ChemistViewHolder holder) {
        // Only the last row gets the extra bottom margin, clearing the floating add button; every
        // other row is reset to 0 because a recycled holder may still carry it.
        boolean isLastElement = chemists.size() - 1 == position;
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.binding.layoutRoot.getLayoutParams();
        if (isLastElement) {
            int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
            params.bottomMargin = margin;
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.layoutRoot.setLayoutParams(params);
    }

    private void setDisplayedChemists(List<Chemist> chemists) {
        this.chemists = chemists;
        if (chemists == null)
            this.chemists = new ArrayList<>();
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (selectionListener == null)
            selectionListener = new ChemistFilter();
        return selectionListener;
    }

    @Override
    public int getItemCount() {
        return chemists.size();
    }

    @Override
    public void onBindViewHolder(ChemistViewHolder holder, int position) {
        // The cast requires the row root's layout params to be RecyclerView.LayoutParams.
        updateFloatingButtonMargin(position, holder);
        Chemist chemist = chemists.get(position);
        holder.binding.setChemist(chemist);
        holder.binding.setIsApproval(mode == 3);
        // Data is bound before the null check, so a null entry still updates the row's binding;
        // listeners and the image load are skipped for it.
        holder.binding.executePendingBindings();

        if (chemist == null)
            return;

        // Captured per bind, so a later setMode affects taps only after the row is bound again.
        final boolean isMultiSelection = mode == 4;

        holder.binding.btnApprove.setOnClickListener(v -> onApproveClick(chemist, v));
        holder.binding.btnReject.setOnClickListener(v -> onRejectClick(chemist, v));

        // Loads the URL built from getImage() into a circular crop, passing ic_chemist to both
        // placeholder() and error().
        Picasso.get().load(StringUtils.getImageUrl(chemist.getImage())).placeholder(R.drawable.ic_chemist).error(R.drawable.ic_chemist).transform(new CircleTransform()).into(holder.binding.ivChemist);
        holder.itemView.setOnClickListener(v -> onItemClick(isMultiSelection, chemist, v));
    }

    @Override
    public ChemistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ChemistListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.chemist_list_item, parent, false);
        return new ChemistViewHolder(binding);
    }

    public void setActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setChemists(List<Chemist> allChemists) {
        // Filtering is reset to the full list; active filter text is not reapplied until the
        // filter runs again.
        this.allChemists = allChemists;
        if (allChemists == null)
            this.allChemists = new ArrayList<>();
        setDisplayedChemists(allChemists);
    }

    public void setManageSalesReturnMode(boolean manageSalesReturnMode) {
        this.manageSalesReturnMode = manageSalesReturnMode;
    }

    public void setSalesReturnInvoiceMode(boolean salesReturnInvoiceMode) {
        this.salesReturnInvoiceMode = salesReturnInvoiceMode;
    }

    public void setVisitMode(boolean visitMode) {
        this.visitMode = visitMode;
    }

    public void setAlphaOrderMode(boolean alphaOrderMode) {
        this.alphaOrderMode = alphaOrderMode;
    }

    public void setDmsOrderMode(boolean dmsOrderMode) {
        this.dmsOrderMode = dmsOrderMode;
    }

    public void setSelectionListener(ChemistSelectionViewModel.SelectionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Like the mode flags above, this is read at bind and click time, so it should be set before
     * the list is shown.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface ItemActionListener {
        void onItemAction(Chemist chemist, boolean isApproval);
    }

    /**
     * Filter runs performFiltering off the UI thread and publishResults on it, so only
     * publishResults touches the displayed list.
     */
    public class ChemistFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Chemist> filteredChemists;
            FilterResults results = new FilterResults();
            int count;

            // A null or empty constraint yields allChemists itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allChemists;
                count = allChemists.size();
            } else {
                filteredChemists = new ArrayList<>();
                String key = constraint.toString();

                // Keeps the original order of allChemists among the matches.
                for (Chemist chemist : allChemists) {
                    if (matches(chemist, key))
                        filteredChemists.add(chemist);
                }
                results.values = filteredChemists;
                count = filteredChemists.size();
            }
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<Chemist> list = (List<Chemist>) filterResults.values;
            setDisplayedChemists(list);
        }

        /**
         * Name, code, address and phone are tried in that order, stopping at the first field where
         * StringUtils.contains finds the key; a null entry never matches.
         */
        private boolean matches(Chemist chemist, String key) {
            if (chemist == null)
                return false;

            if (StringUtils.contains(chemist.getName(), key))
                return true;

            if (StringUtils.contains(chemist.getCode(), key))
                return true;

            if (StringUtils.contains(chemist.getAddress(), key))
                return true;

            if (StringUtils.contains(chemist.getPhone(), key))
                return true;

            return false;
        }
    }

    /**
     * Keeps the row's data binding so onBindViewHolder can set values and listeners without view
     * lookups.
     */
    public static class ChemistViewHolder extends RecyclerView.ViewHolder {
        ChemistListItemBinding binding;

        public ChemistViewHolder(ChemistListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
