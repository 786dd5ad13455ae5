package com.dalveno.generic;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import databinding.SalesReturnProductDialogFragmentBindingImpl;
import databinding.SalesReturnProductDialogItemBindingImpl;
import databinding.SalesReturnProductListItemBindingImpl;
import databinding.SalesReturnWithInvoiceManageFragmentBindingImpl;
import databinding.SalesReturnWithInvoiceProductListItemBindingImpl;
import databinding.SampleStockAllocationListFilterDialogFragmentBindingImpl;
import databinding.SampleStockAllocationListFragmentBindingImpl;
import databinding.SampleStockAllocationListItemBindingImpl;
import databinding.SampleStockListFilterDialogFragmentBindingImpl;
import databinding.SampleStockListFragmentBindingImpl;
import databinding.SampleStockListItemBindingImpl;
import databinding.SampleStockUsageListFilterDialogFragmentBindingImpl;
import databinding.SampleStockUsageListFragmentBindingImpl;
import databinding.SampleStockUsageListItemBindingImpl;
import databinding.SavedDoctorVisitListFragmentBindingImpl;
import databinding.SavedDoctorVisitListItemBindingImpl;
import databinding.SavedOrderListFragmentBindingImpl;
import databinding.SavedOrderListItemBindingImpl;
import databinding.SavedPrescriptionGridListItemBindingImpl;
import databinding.SavedRxSurveyGridListItemBindingImpl;
import databinding.SavedSurveyListFragmentBindingImpl;
import databinding.SavedSurveyListItemBindingImpl;
import databinding.SearchableMarketFragmentBindingImpl;
import databinding.SeenRxAddFragmentBindingImpl;
import databinding.SeenRxDetailsFragmentBindingImpl;
import databinding.SeenRxDetailsProductListItemBindingImpl;
import databinding.SeenRxListFilterDialogFragmentBindingImpl;
import databinding.SeenRxListFragmentBindingImpl;
import databinding.SeenRxListItemBindingImpl;
import databinding.SegmentSubSegmentFragmentBindingImpl;
import databinding.SelectedCompetitorItemBindingImpl;
import databinding.SelectedOptionalCampaignLayoutBindingImpl;
import databinding.SelfDaClaimListFragmentBindingImpl;
import databinding.SelfDaClaimListItemBindingImpl;
import databinding.SelfDcrCountLayoutBindingImpl;
import databinding.SelfDcrCountSectionLayoutBindingImpl;
import databinding.SelfOrderCountLayoutBindingImpl;
import databinding.SelfOrderCountSectionLayoutBindingImpl;
import databinding.SelfPrescriberCountLayoutBindingImpl;
import databinding.SelfPrescriberSectionLayoutBindingImpl;
import databinding.SettingsFragmentBindingImpl;
import databinding.SiteAddFragmentBindingImpl;
import databinding.SiteDetailsFragmentBindingImpl;
import databinding.SiteLayoutBindingImpl;
import databinding.SiteListFilterDialogFragmentBindingImpl;
import databinding.SiteListFragmentBindingImpl;
import databinding.SiteListItemBindingImpl;
import databinding.SiteUpdateLocationFragmentBindingImpl;
import databinding.SpecialSupportDoctorAddFragmentBindingImpl;
import databinding.SpecialSupportListItemBindingImpl;

/**
 * Maps layout ids to generated binding classes for the layouts whose names fall alphabetically
 * between sales_return_product_dialog_fragment and special_support_list_item. The lookup is split
 * by id range into methods like the one below. Each method only answers for its own range and
 * returns null for any other id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These constants are the only ids this method recognises, and they run without gaps from 451
     * to 500. Java rejects two case labels with the same value, so a duplicate value here stops
     * compilation rather than silently shadowing a layout. A new layout in this block needs three
     * things: a constant, an import of its binding class, and a case that pairs the constant with
     * the layout's tag. If any one is missing, either compilation fails or the id returns null.
     */
    private static final int LAYOUT_SALESRETURNPRODUCTDIALOGFRAGMENT = 451;
    private static final int LAYOUT_SALESRETURNPRODUCTDIALOGITEM = 452;
    private static final int LAYOUT_SALESRETURNPRODUCTLISTITEM = 453;
    private static final int LAYOUT_SALESRETURNWITHINVOICEMANAGEFRAGMENT = 454;
    private static final int LAYOUT_SALESRETURNWITHINVOICEPRODUCTLISTITEM = 455;
    private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT = 456;
    private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT = 457;
    private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM = 458;
    private static final int LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT = 459;
    private static final int LAYOUT_SAMPLESTOCKLISTFRAGMENT = 460;
    private static final int LAYOUT_SAMPLESTOCKLISTITEM = 461;
    private static final int LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT = 462;
    private static final int LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT = 463;
    private static final int LAYOUT_SAMPLESTOCKUSAGELISTITEM = 464;
    private static final int LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT = 465;
    private static final int LAYOUT_SAVEDDOCTORVISITLISTITEM = 466;
    private static final int LAYOUT_SAVEDORDERLISTFRAGMENT = 467;
    private static final int LAYOUT_SAVEDORDERLISTITEM = 468;
    private static final int LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM = 469;
    private static final int LAYOUT_SAVEDRXSURVEYGRIDLISTITEM = 470;
    private static final int LAYOUT_SAVEDSURVEYLISTFRAGMENT = 471;
    private static final int LAYOUT_SAVEDSURVEYLISTITEM = 472;
    private static final int LAYOUT_SEARCHABLEMARKETFRAGMENT = 473;
    private static final int LAYOUT_SEENRXADDFRAGMENT = 474;
    private static final int LAYOUT_SEENRXDETAILSFRAGMENT = 475;
    private static final int LAYOUT_SEENRXDETAILSPRODUCTLISTITEM = 476;
    private static final int LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT = 477;
    private static final int LAYOUT_SEENRXLISTFRAGMENT = 478;
    private static final int LAYOUT_SEENRXLISTITEM = 479;
    private static final int LAYOUT_SEGMENTSUBSEGMENTFRAGMENT = 480;
    private static final int LAYOUT_SELECTEDCOMPETITORITEM = 481;
    private static final int LAYOUT_SELECTEDOPTIONALCAMPAIGNLAYOUT = 482;
    private static final int LAYOUT_SELFDACLAIMLISTFRAGMENT = 483;
    private static final int LAYOUT_SELFDACLAIMLISTITEM = 484;
    private static final int LAYOUT_SELFDCRCOUNTLAYOUT = 485;
    private static final int LAYOUT_SELFDCRCOUNTSECTIONLAYOUT = 486;
    private static final int LAYOUT_SELFORDERCOUNTLAYOUT = 487;
    private static final int LAYOUT_SELFORDERCOUNTSECTIONLAYOUT = 488;
    private static final int LAYOUT_SELFPRESCRIBERCOUNTLAYOUT = 489;
    private static final int LAYOUT_SELFPRESCRIBERSECTIONLAYOUT = 490;
    private static final int LAYOUT_SETTINGSFRAGMENT = 491;
    private static final int LAYOUT_SITEADDFRAGMENT = 492;
    private static final int LAYOUT_SITEDETAILSFRAGMENT = 493;
    private static final int LAYOUT_SITELAYOUT = 494;
    private static final int LAYOUT_SITELISTFILTERDIALOGFRAGMENT = 495;
    private static final int LAYOUT_SITELISTFRAGMENT = 496;
    private static final int LAYOUT_SITELISTITEM = 497;
    private static final int LAYOUT_SITEUPDATELOCATIONFRAGMENT = 498;
    private static final int LAYOUT_SPECIALSSUPPORTDOCTORADDFRAGMENT = 499;
    /**
     * This is the highest id in this block. Ids above 500 are not matched by this switch and
     * return null. Raising the top of the range means adding a constant and a case here. Renaming
     * the method to a new range also means updating every caller that uses its current name.
     */
    private static final int LAYOUT_SPECIALSUPPORTLISTITEM = 500;
    /**
     * Builds the binding for one of the fifty layouts numbered 451 to 500. The id picks the case,
     * and the tag must then match that case's layout. For example, id 497 with tag
     * "layout/site_list_item_0" returns a new SiteListItemBindingImpl. Id 497 with tag
     * "layout/site_list_fragment_0" throws IllegalArgumentException, even though that tag is valid
     * for id 496. The component and view are handed unchanged to the chosen constructor. This
     * method does no null check of its own on either of them. Each call builds a new binding
     * object, and nothing is cached here.
     */
    private final ViewDataBinding getViewDataBinding451To500(DataBindingComponent component, View view,
                                        int localizedLayoutId, Object tag) {
        // The switch is keyed on the int id alone. The tag is checked only after a case is chosen.
        // This means the id decides which binding class may be built, and the tag can only confirm
        // or reject that choice. It never redirects to another case.
        switch(localizedLayoutId) {
            // All cases follow the same pattern, and the order of the cases has no effect on the
            // result. The id selects the case, the tag "layout/<name>_0" must match exactly, and
            // on success a new binding for the view is returned. On a mismatch
            // IllegalArgumentException is thrown.
            case  LAYOUT_SALESRETURNPRODUCTDIALOGFRAGMENT: {
                // The string literal is the receiver of equals, so a null tag never causes a
                // NullPointerException here. A null tag simply fails the comparison and reaches
                // the throw below, with a message ending in "Received: null". The match is exact
                // and case-sensitive. Only the "_0" form of the tag is accepted, so a view whose
                // tag carries any other suffix for this same layout name is rejected.
                if ("layout/sales_return_product_dialog_fragment_0".equals(tag)) {
                    return new SalesReturnProductDialogFragmentBindingImpl(component, view);
                }
                // Every case throws rather than breaking out of the switch. So a known id paired
                // with a mismatched tag can never fall through to the final return null. The
                // message repeats the layout name and the received tag so the mismatch can be
                // traced. For example, id 453 with tag "layout/sales_return_product_dialog_item_0"
                // throws and names sales_return_product_list_item, not the layout the tag belongs
                // to.
                throw new IllegalArgumentException("The tag for sales_return_product_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNPRODUCTDIALOGITEM: {
                if ("layout/sales_return_product_dialog_item_0".equals(tag)) {
                    return new SalesReturnProductDialogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_product_dialog_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNPRODUCTLISTITEM: {
                if ("layout/sales_return_product_list_item_0".equals(tag)) {
                    return new SalesReturnProductListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNWITHINVOICEMANAGEFRAGMENT: {
                if ("layout/sales_return_with_invoice_manage_fragment_0".equals(tag)) {
                    return new SalesReturnWithInvoiceManageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_with_invoice_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNWITHINVOICEPRODUCTLISTITEM: {
                if ("layout/sales_return_with_invoice_product_list_item_0".equals(tag)) {
                    return new SalesReturnWithInvoiceProductListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_with_invoice_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT: {
                if ("layout/sample_stock_allocation_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SampleStockAllocationListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_allocation_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT: {
                if ("layout/sample_stock_allocation_list_fragment_0".equals(tag)) {
                    return new SampleStockAllocationListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_allocation_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM: {
                if ("layout/sample_stock_allocation_list_item_0".equals(tag)) {
                    return new SampleStockAllocationListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_allocation_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT: {
                if ("layout/sample_stock_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SampleStockListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTFRAGMENT: {
                if ("layout/sample_stock_list_fragment_0".equals(tag)) {
                    return new SampleStockListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTITEM: {
                if ("layout/sample_stock_list_item_0".equals(tag)) {
                    return new SampleStockListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT: {
                if ("layout/sample_stock_usage_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SampleStockUsageListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_usage_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT: {
                if ("layout/sample_stock_usage_list_fragment_0".equals(tag)) {
                    return new SampleStockUsageListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_usage_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTITEM: {
                if ("layout/sample_stock_usage_list_item_0".equals(tag)) {
                    return new SampleStockUsageListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_usage_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT: {
                if ("layout/saved_doctor_visit_list_fragment_0".equals(tag)) {
                    return new SavedDoctorVisitListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_doctor_visit_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDDOCTORVISITLISTITEM: {
                if ("layout/saved_doctor_visit_list_item_0".equals(tag)) {
                    return new SavedDoctorVisitListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_doctor_visit_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDORDERLISTFRAGMENT: {
                if ("layout/saved_order_list_fragment_0".equals(tag)) {
                    return new SavedOrderListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDORDERLISTITEM: {
                if ("layout/saved_order_list_item_0".equals(tag)) {
                    return new SavedOrderListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_order_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM: {
                if ("layout/saved_prescription_grid_list_item_0".equals(tag)) {
                    return new SavedPrescriptionGridListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_prescription_grid_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDRXSURVEYGRIDLISTITEM: {
                if ("layout/saved_rx_survey_grid_list_item_0".equals(tag)) {
                    return new SavedRxSurveyGridListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_rx_survey_grid_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSURVEYLISTFRAGMENT: {
                if ("layout/saved_survey_list_fragment_0".equals(tag)) {
                    return new SavedSurveyListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSURVEYLISTITEM: {
                if ("layout/saved_survey_list_item_0".equals(tag)) {
                    return new SavedSurveyListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHABLEMARKETFRAGMENT: {
                if ("layout/searchable_market_fragment_0".equals(tag)) {
                    return new SearchableMarketFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for searchable_market_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXADDFRAGMENT: {
                if ("layout/seen_rx_add_fragment_0".equals(tag)) {
                    return new SeenRxAddFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXDETAILSFRAGMENT: {
                if ("layout/seen_rx_details_fragment_0".equals(tag)) {
                    return new SeenRxDetailsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXDETAILSPRODUCTLISTITEM: {
                if ("layout/seen_rx_details_product_list_item_0".equals(tag)) {
                    return new SeenRxDetailsProductListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_details_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT: {
                if ("layout/seen_rx_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SeenRxListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTFRAGMENT: {
                if ("layout/seen_rx_list_fragment_0".equals(tag)) {
                    return new SeenRxListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTITEM: {
                if ("layout/seen_rx_list_item_0".equals(tag)) {
                    return new SeenRxListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEGMENTSUBSEGMENTFRAGMENT: {
                if ("layout/segment_sub_segment_fragment_0".equals(tag)) {
                    return new SegmentSubSegmentFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for segment_sub_segment_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTEDCOMPETITORITEM: {
                if ("layout/selected_competitor_item_0".equals(tag)) {
                    return new SelectedCompetitorItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_competitor_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTEDOPTIONALCAMPAIGNLAYOUT: {
                if ("layout/selected_optional_campaign_layout_0".equals(tag)) {
                    return new SelectedOptionalCampaignLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_optional_campaign_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDACLAIMLISTFRAGMENT: {
                if ("layout/self_da_claim_list_fragment_0".equals(tag)) {
                    return new SelfDaClaimListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDACLAIMLISTITEM: {
                if ("layout/self_da_claim_list_item_0".equals(tag)) {
                    return new SelfDaClaimListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_da_claim_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDCRCOUNTLAYOUT: {
                if ("layout/self_dcr_count_layout_0".equals(tag)) {
                    return new SelfDcrCountLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_dcr_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDCRCOUNTSECTIONLAYOUT: {
                if ("layout/self_dcr_count_section_layout_0".equals(tag)) {
                    return new SelfDcrCountSectionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_dcr_count_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFORDERCOUNTLAYOUT: {
                if ("layout/self_order_count_layout_0".equals(tag)) {
                    return new SelfOrderCountLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_order_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFORDERCOUNTSECTIONLAYOUT: {
                if ("layout/self_order_count_section_layout_0".equals(tag)) {
                    return new SelfOrderCountSectionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_order_count_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFPRESCRIBERCOUNTLAYOUT: {
                if ("layout/self_prescriber_count_layout_0".equals(tag)) {
                    return new SelfPrescriberCountLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_prescriber_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFPRESCRIBERSECTIONLAYOUT: {
                if ("layout/self_prescriber_section_layout_0".equals(tag)) {
                    return new SelfPrescriberSectionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_prescriber_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSFRAGMENT: {
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new SettingsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEADDFRAGMENT: {
                if ("layout/site_add_fragment_0".equals(tag)) {
                    return new SiteAddFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEDETAILSFRAGMENT: {
                if ("layout/site_details_fragment_0".equals(tag)) {
                    return new SiteDetailsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + tag);
            }
            // The layout name here has no fragment or item suffix, but the tag still follows the
            // same "layout/<name>_0" pattern. This case is handled like all the others.
            case  LAYOUT_SITELAYOUT: {
                if ("layout/site_layout_0".equals(tag)) {
                    return new SiteLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTFILTERDIALOGFRAGMENT: {
                if ("layout/site_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SiteListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTFRAGMENT: {
                if ("layout/site_list_fragment_0".equals(tag)) {
                    return new SiteListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTITEM: {
                if ("layout/site_list_item_0".equals(tag)) {
                    return new SiteListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEUPDATELOCATIONFRAGMENT: {
                if ("layout/site_update_location_fragment_0".equals(tag)) {
                    return new SiteUpdateLocationFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + tag);
            }
            // The constant name is spelled differently from the layout name it guards. The tag and
            // the binding class are what tie this case to special_support_doctor_add_fragment, so
            // a search by layout name will find the string and class but not the constant.
            case  LAYOUT_SPECIALSSUPPORTDOCTORADDFRAGMENT: {
                if ("layout/special_support_doctor_add_fragment_0".equals(tag)) {
                    return new SpecialSupportDoctorAddFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_support_doctor_add_fragment is invalid. Received: " + tag);
            }
            // This is the last case in the block and the highest id. A tag mismatch here throws
            // like every other case, so only ids with no case at all reach the final return.
            case  LAYOUT_SPECIALSUPPORTLISTITEM: {
                if ("layout/special_support_list_item_0".equals(tag)) {
                    return new SpecialSupportListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_support_list_item is invalid. Received: " + tag);
            }
        }
        // An id that matches none of the cases ends here, and the caller gets null instead of an
        // exception. For example, 450 and 501 are outside 451..500 and return null. A known id
        // with a wrong tag throws in its case instead. Callers therefore see two different
        // outcomes: null means the id is not handled by this method, and an exception means the id
        // is handled but the view does not fit it.
        return null;
    }

}
