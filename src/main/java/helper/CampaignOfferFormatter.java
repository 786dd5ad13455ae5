/*
 * Turns an offer into display text through one of two string resources. It uses the free-product
 * form whenever the offer names a product, and the amount form otherwise.
 */
package helper;

import android.content.Context;

import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Locale;

/** One campaign offer as a line of text: "<quantity> x <product> free" or "<amount>[%] off". */
public class CampaignOfferFormatter {

    public static String format(Context context, CampaignOfferDTO offer) {
        if (offer.getProduct() != null) {
            double quantity = offer.getQuantity() == null ? 0 : offer.getQuantity();
            // A missing quantity shows as 0, and fractions round to whole units; e.g. 2.6 shows as
            // 3.
            return context.getString(R.string.campaign_offer_product, String.format(Locale.US, "%.0f", quantity), offer.getProduct().getName());
        }
        double amount = offer.getAmount() == null ? 0 : offer.getAmount();
        // Amounts keep two decimals, and the percent sign is added only when the flag is true;
        // e.g. 10 gives "10.00%" with the flag, "10.00" when it is null or false.
        String value = String.format(Locale.US, "%.2f", amount) + (Boolean.TRUE.equals(offer.getIsPercentage()) ? "%" : "");
        return context.getString(R.string.campaign_offer_amount, value);
    }
}
