/*
 * Shows market-product targets as list rows. setTargets takes the list and redraws it.
 * onBindViewHolder writes each row's market name, product name, formatted target amount and
 * formatted achieved amount into a shared item layout, and the holder hides the layout's other
 * fields. The list is kept as handed in and read only when a row is bound.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import util.AmountFormatter;

/** The market-product targets: market and product, target and achieved. */
public class TargetAchievementAdapter extends RecyclerView.Adapter<TargetAchievementAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount gives 0 before any setTargets call.
     */
    private List<MarketProductTargetAchievementDto> targets = new ArrayList<>();

    /**
     * The cast is unchecked, so items are read as MarketProductTargetAchievementDto only when a
     * row is bound. Null gives an empty list, and the whole list is redrawn either way.
     */
    @SuppressWarnings("unchecked")
    public void setTargets(List<?> targets) {
        this.targets = targets != null ? (List<MarketProductTargetAchievementDto>) targets : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_target_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketProductTargetAchievementDto target = targets.get(position);
        // A missing market or product leaves the text empty, since setText(null) shows nothing.
        holder.market.setText(target.getMarket() != null ? target.getMarket().getName() : null);
        holder.product.setText(target.getProduct() != null ? target.getProduct().getName() : null);
        // The amount is formatted first and then passed as the argument of the target_target
        // string resource.
        holder.target.setText(holder.itemView.getContext().getString(R.string.target_target, AmountFormatter.format(target.getTargetAmount())));
        holder.achieved.setText(holder.itemView.getContext().getString(R.string.target_achieved, AmountFormatter.format(target.getAchievedAmount())));
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView market;
        final TextView product;
        final TextView target;
        final TextView achieved;

        ViewHolder(View view) {
            super(view);
            market = view.findViewById(R.id.tv_market);
            product = view.findViewById(R.id.tv_product);
            target = view.findViewById(R.id.tv_target_amount);
            achieved = view.findViewById(R.id.tv_achievement_amount);
            // The shared layout also has type, quantity and percentage fields. They are hidden
            // once here, and that holds for every row this holder later shows, because nothing
            // sets them visible again.
            view.findViewById(R.id.tv_type).setVisibility(View.GONE);
            view.findViewById(R.id.view_type_border).setVisibility(View.GONE);
            view.findViewById(R.id.tv_target_quantity).setVisibility(View.GONE);
            view.findViewById(R.id.tv_achievement_quantity).setVisibility(View.GONE);
            view.findViewById(R.id.tv_percentage).setVisibility(View.GONE);
        }
    }
}
