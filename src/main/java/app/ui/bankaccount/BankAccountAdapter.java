/*
 * Backs a searchable list of bank accounts by keeping the full list and a filtered view of it.
 * BankAccountFilter rebuilds the filtered view by scoring each account against the typed words,
 * keeping only scores above zero, and ordering the survivors by BankAccountMatch's natural ordering.
 * getCount, getItem and getView all read the filtered list, so what is shown always comes from the
 * last published filter result. Row views are built with a view holder that is created once per
 * inflated view and reused when the view is recycled.
 */
package app.ui.bankaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.menu.SimilarityScorer;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.BankAccountMatch;

/**
 * Bank account adapter
 */
public class BankAccountAdapter extends ArrayAdapter<BankAccountDTO> implements Filterable {

    /**
     * getCount, getItem and getView read this list, and publishResults replaces it. allItems keeps
     * the constructor list and is what every filter pass scans.
     */
    private List<? extends BankAccountDTO> items;// filtered items
    private List<? extends BankAccountDTO> allItems; // all items
    private Context context;
    private LayoutInflater inflater;
    private BankAccountFilter filter;

    public BankAccountAdapter(Context context, List<? extends BankAccountDTO> items) {
        // Only the layout is given to ArrayAdapter, not the data, so its own storage stays empty.
        // getCount and getItem are overridden to read items instead.
        super(context, R.layout.listitem_bank_account);
        this.context = context;
        this.items = items;
        allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null argument becomes one empty list shared by both fields, so counting and filtering
        // never meet null.
        if (this.items == null) {
            this.items = new ArrayList<>();
            allItems = this.items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BankAccountDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new BankAccountFilter();
        }
        return filter;
    }

    /**
     * Ids are positions in the current filtered list, so one account gets a different id once
     * filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankAccountViewHolder holder = null;
        // The three TextViews are looked up once per inflated view and stored in its tag, and a
        // recycled view gets them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_bank_account, null);
            holder = new BankAccountViewHolder();
            holder.bankNameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.branchView = (TextView) convertView.findViewById(R.id.tv_bank_branch);
            holder.accountNumberView = (TextView) convertView.findViewById(R.id.tv_bank_account_number);

            convertView.setTag(holder);
        } else {
            holder = (BankAccountViewHolder) convertView.getTag();
        }
        BankAccountDTO bankAccountDTO = getItem(position);
        if (bankAccountDTO != null) {
            // When StringUtils.isNotEmpty rejects the bank name, the dummy_string resource is
            // shown instead.
            String fallbackMessage = context.getResources().getString(R.string.dummy_string);
            String bankName = fallbackMessage;
            if (StringUtils.isNotEmpty(bankAccountDTO.getBankName())) {
                bankName = bankAccountDTO.getBankName();
            }
            holder.bankNameView.setText(
                    String.format(
                            "%s",
                            bankName
                    )
            );
            String branch = fallbackMessage;
            if (StringUtils.isNotEmpty(bankAccountDTO.getBranch())) {
                branch = bankAccountDTO.getBranch();
            }
            holder.branchView.setText(branch);
            String accountNumber = fallbackMessage;
            if (StringUtils.isNotEmpty(bankAccountDTO.getAccountNumber())) {
                accountNumber = bankAccountDTO.getAccountNumber();
            }
            holder.accountNumberView.setText(accountNumber);
        }
        return convertView;
    }

    /**
     * Bank account filter
     */
    public class BankAccountFilter extends Filter {
        /**
         * Runs on Filter's worker thread. A null or empty constraint returns allItems itself.
         * Otherwise the text is split on single spaces, so "city bank" gives ["city", "bank"] and
         * "city  bank" gives an empty middle word. Only accounts whose score is strictly above 0.0
         * are kept.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<? extends BankAccountDTO> resultList;
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                resultList = allItems;
                // Assign the data to the FilterResults
                results.values = resultList;
                results.count = resultList.size();
                return results;
            }
            List<BankAccountMatch> bankAccountSimilarityList = new ArrayList<>();
            String[] words = constraint.toString().split(" ");

            // get all similarities
            for (BankAccountDTO bankAccountDTO : allItems) {
                double similarity = matchScore(bankAccountDTO, words);
                if (StringUtils.isGreater(similarity, 0.0)) {
                    bankAccountSimilarityList.add(new BankAccountMatch(bankAccountDTO, similarity));
                }
            }

            // sort
            Collections.sort(bankAccountSimilarityList);

            // create result
            resultList = SimilarityScorer.toItems(bankAccountSimilarityList);
            // Assign the data to the FilterResults
            results.values = resultList;
            results.count = resultList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. A null result is replaced with an empty list before
            // notifyDataSetChanged, so getCount never reads null.
            items = (List<? extends BankAccountDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        /**
         * Calculate match score
         *
         * @param bankAccount data
         * @param words       key words
         * @return similarity
         */
        private double matchScore(BankAccountDTO bankAccount, String[] words) {

            // A new SimilarityScorer is built from the account's bank name, branch and number and the search
            // words for each account scored, and its score() result is returned unchanged.
            SimilarityScorer scorer = new SimilarityScorer(bankAccount.getBankName() + " " + bankAccount.getBranch() + " " + bankAccount.getAccountNumber(), words);
            double similarity = scorer.score();
            return similarity;
        }
    }

    class BankAccountViewHolder {
        TextView bankNameView;
        TextView branchView;
        TextView accountNumberView;
    }
}
