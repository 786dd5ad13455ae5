/*
 * Shows one campaign's details from a campaign object passed in through the launching intent.
 * readIntentExtras pulls the campaign from the extras, findViews caches the text views and the two
 * offered-product layouts, and bindData fills them: bindCampaign writes the labelled fields, and
 * bindOfferProducts either shows a no-data layout or inflates one row per offered product. These
 * steps share the campaign field and the cached views, so the views must be found and the campaign
 * read before bindData runs. A missing campaign leaves every view as the layout defines it.
 */
package com.dalveno.generic.ui.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OfferProductDTO;
import com.dalveno.generic.dto.ProductCampaignDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Locale;

import base.BaseActivity;

@Deprecated
public class CampaignDetailsActivity extends BaseActivity {

    private TextView nameView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView descriptionView;
    private TextView conditionView;
    private TextView applicableForDistributorView;
    private TextView applicableForCustomerView;
    private TextView distributorTypeView;
    private TextView customerTypeView;
    private TextView productView;
    private TextView quantityView;
    private ProductCampaignDTO campaign;
    private LinearLayout offeredProductDataLayout;
    private LinearLayout offeredProductNoDataLayout;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_campaign_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key must match the one CampaignListActivity puts on the intent; with no extras,
            // or under another key, campaign stays null and both bind methods return early.
            campaign = (ProductCampaignDTO) extras.getSerializable("CAMPAIGN_DETAILS_KEY");
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        nameView = (TextView) findViewById(R.id.tv_name);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        conditionView = (TextView) findViewById(R.id.tv_condition);
        applicableForDistributorView = (TextView) findViewById(R.id.tv_applicable_for_distributor);
        applicableForCustomerView = (TextView) findViewById(R.id.tv_applicable_for_customer);
        distributorTypeView = (TextView) findViewById(R.id.tv_distributor_type);
        customerTypeView = (TextView) findViewById(R.id.tv_customer_type);
        productView = (TextView) findViewById(R.id.tv_product);
        quantityView = (TextView) findViewById(R.id.tv_quantity);
        offeredProductDataLayout = (LinearLayout) findViewById(R.id.ll_offered_product_data);
        offeredProductNoDataLayout = (LinearLayout) findViewById(R.id.ll_offered_product_no_data);
    }

    @Override
    protected void bindData() {
        super.bindData();
        bindCampaign();
        bindOfferProducts();
    }

    private void bindCampaign() {
        if (campaign == null) return;
        // The name is shown on its own, while the lines below pair a label string resource with
        // the campaign value.
        nameView.setText(DialogUtils.formatText(this, campaign.getName()));

        startDateView.setText(DialogUtils.formatLabel(this, R.string.campaign_start_date_tv, campaign.getStartDate()));
        endDateView.setText(DialogUtils.formatLabel(this, R.string.campaign_end_date_tv, campaign.getEndDate()));
        descriptionView.setText(DialogUtils.formatLabel(this, R.string.campaign_description_tv, campaign.getDescription()));
        conditionView.setText(DialogUtils.formatLabel(this, R.string.campaign_condition_tv, campaign.getConditions()));
        applicableForDistributorView.setText(DialogUtils.formatBooleanLabel(this, R.string.campaign_applicable_for_distributor_tv, campaign.getApplicableForDistributor()));
        applicableForCustomerView.setText(DialogUtils.formatBooleanLabel(this, R.string.campaign_applicable_for_customer_tv, campaign.getApplicableForCustomer()));

        // The type objects may be absent, so their names fall back to null and the label line is
        // still written instead of failing on getName.
        String distributorType = campaign.getDistributorType() != null ? campaign.getDistributorType().getName() : null;
        String customerType = campaign.getCustomerType() != null ? campaign.getCustomerType().getCustomerTypeName() : null;
        distributorTypeView.setText(DialogUtils.formatLabel(this, R.string.campaign_distributor_type_tv, distributorType));
        customerTypeView.setText(DialogUtils.formatLabel(this, R.string.campaign_customer_type_tv, customerType));

        // Unlike the other fields, the product line is left untouched when there is no product, so
        // it keeps whatever text the layout gives it.
        if (campaign.getProduct() != null) productView.setText(DialogUtils.formatLabel(this, R.string.campaign_product_tv, campaign.getProduct().getName()));
        quantityView.setText(DialogUtils.formatLabel(this, R.string.campaign_quantity_tv, DialogUtils.formatNumber(this, campaign.getQuantity())));
    }

    private void bindOfferProducts() {
        if (campaign == null) return;
        // Shows the no-data layout when the campaign offers no products
        if (StringUtils.isEmpty(campaign.getOfferProductList())) {
            offeredProductNoDataLayout.setVisibility(View.VISIBLE);
            offeredProductDataLayout.setVisibility(View.GONE);
        } else {
            offeredProductNoDataLayout.setVisibility(View.GONE);
            offeredProductDataLayout.setVisibility(View.VISIBLE);
            // Clears rows from any earlier bind, so running bindData again doesn't duplicate
            // offered products.
            offeredProductDataLayout.removeAllViews();
            for (OfferProductDTO offerProduct : campaign.getOfferProductList()) {
                View view = createOfferProductView(offerProduct);
                // createOfferProductView returns null for null entries in the offer list, and
                // those entries are skipped.
                if (view != null) {
                    offeredProductDataLayout.addView(view);
                }
            }
        }
    }

    private View createOfferProductView(OfferProductDTO offerProduct) {
        if (offerProduct == null) return null;
        // Inflating with a null parent means the row root's layout parameters are not applied;
        // addView then gives the row the container's default parameters.
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_campaign_offer, null);
        // These lookups are scoped to the inflated row, so they find that row's tv_name and
        // tv_quantity, not the activity's views with the same ids.
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        TextView quantityView = (TextView) view.findViewById(R.id.tv_quantity);

        if (offerProduct.getProduct() != null) {
            nameView.setText(DialogUtils.formatText(this, offerProduct.getProduct().getName()));
        }
        // Quantity is shown with no decimals and rounded half up: 12.0 shows as 12 and 2.5 as 3.
        // Locale.US keeps the digits ASCII whatever the device locale is.
        quantityView.setText(String.format(Locale.US, "%.0f", offerProduct.getQuantity()));

        return view;
    }

}
