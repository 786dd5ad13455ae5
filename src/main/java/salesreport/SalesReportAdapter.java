/*
 * Binds per-market, per-user sales rows to a RecyclerView. setItems replaces the whole list and
 * redraws every row. Each row shows the market name, the user's name and code joined through the
 * name_and_code_tv string, and the sales amount formatted by AmountFormatter.
 */
package salesreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import util.AmountFormatter;

/** The sales report's rows: market, user and their sales. */
public class SalesReportAdapter extends RecyclerView.Adapter<SalesReportAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows zero rows before the first setItems.
     */
    private List<MarketUserWiseSalesReportDto> items = new ArrayList<>();

    public void setItems(List<MarketUserWiseSalesReportDto> items) {
        // Null becomes an empty list, so getItemCount and binding never meet null. A non-null list
        // is kept by reference.
        this.items = items != null ? items : new ArrayList<>();
        // The whole list is redrawn, since no differences are computed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_sales_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketUserWiseSalesReportDto item = items.get(position);
        holder.market.setText(item.getMarketName());
        holder.user.setText(holder.itemView.getContext().getString(R.string.name_and_code_tv, item.getUserName(), item.getUserCode()));
        holder.amount.setText(AmountFormatter.format(item.getSalesAmount()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three TextViews once per row view, so binding does not search the view tree
     * each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView market;
        final TextView user;
        final TextView amount;

        ViewHolder(View view) {
            super(view);
            market = view.findViewById(R.id.tvMarket);
            user = view.findViewById(R.id.tvUser);
            amount = view.findViewById(R.id.tvAmount);
        }
    }
}
