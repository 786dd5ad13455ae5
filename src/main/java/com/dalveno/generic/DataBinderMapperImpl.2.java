package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.CallPlanDoctorWiseFragmentBinding;
import databinding.CallPlanDoctorWiseListChildItemBinding;
import databinding.CallPlanDoctorWiseListItemBinding;
import databinding.CallPlanFragmentBinding;
import databinding.CallPlanHorizontalCalendarListItemBinding;
import databinding.CampaignListFragmentBinding;
import databinding.CampaignListItemBinding;
import databinding.CampaignSelectionDialogBinding;
import databinding.ChamberDetailsFragmentBinding;
import databinding.ChamberListFragmentBinding;
import databinding.ChamberListItemBinding;
import databinding.ChamberListItemAtDoctorDetailsBinding;
import databinding.ChamberManageFragmentBinding;
import databinding.ChamberWithAddressListItemBinding;
import databinding.ChangePasswordFragmentBinding;
import databinding.ChemistBalanceDialogFragmentBinding;
import databinding.ChemistDetailsFragmentBinding;
import databinding.ChemistDetailsLayoutBinding;
import databinding.ChemistGrossPaymentAllocatedInvoiceItemBinding;
import databinding.ChemistGrossPaymentChemistSelectionDialogFragmentBinding;
import databinding.ChemistGrossPaymentDetailsFragmentBinding;
import databinding.ChemistGrossPaymentDetailsInvoiceItemBinding;
import databinding.ChemistGrossPaymentListFilterDialogFragmentBinding;
import databinding.ChemistGrossPaymentListFragmentBinding;
import databinding.ChemistGrossPaymentListItemBinding;
import databinding.ChemistGrossPaymentManageFragmentBinding;
import databinding.ChemistLayoutBinding;
import databinding.ChemistListDialogFragmentBinding;
import databinding.ChemistListFilterDialogFragmentBinding;
import databinding.ChemistListFragmentBinding;
import databinding.ChemistListItemBinding;
import databinding.ChemistLocationUpdateDialogFragmentBinding;
import databinding.ChemistManageFragmentBinding;
import databinding.ChemistSubSegmentListItemBinding;
import databinding.ChemistSubSegmentManageFragmentBinding;
import databinding.ChemistWiseDmsOrderSummaryFragmentBinding;
import databinding.ChemistWiseInvoiceSummaryFragmentBinding;
import databinding.ChemistWiseInvoiceSummaryListItemBinding;
import databinding.CommonDateRangeFilterBottomSheetDialogFragmentBinding;
import databinding.CommonDialogFragmentBinding;
import databinding.CommonDialogListItemBinding;
import databinding.CommonDialogWithQuantityListItemBinding;
import databinding.CommonSingleSelectDialogFragmentBinding;
import databinding.CommonSingleSelectDialogListItemBinding;
import databinding.CommonYearMonthFilterBottomSheetDialogFragmentBinding;
import databinding.CompetetitorProductListFragmentBinding;
import databinding.CompetitorBrandDialogFragmentBinding;
import databinding.CompetitorProductListItemBinding;
import databinding.CompetitorProductManageFragmentBinding;
import databinding.CustomCheckBoxBinding;

/**
 * The shown method maps layout ids 51 through 100, one binding class per id, and the ids run in
 * alphabetical order of layout name, from call_plan_doctor_wise_fragment to custom_check_box. Each
 * id must stay paired with the tag string of its own layout, because a pairing against the wrong
 * layout throws for every view of it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Creates the binding for the given layout id after checking that the view's tag matches the layout. */
    private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case either returns a new binding or throws, so control never falls from one case
        // into the next, and the order of the cases has no effect on the result.
        switch(layoutId) {
            // A new binding object is built on every call and nothing is cached here, so two calls
            // with the same view and id return two separate bindings over that view.
            case 51: {
                // The string literal is the receiver of equals, so a null tag compares false and
                // reaches the throw below instead of raising a NullPointerException. A tag that is
                // not a String at all also compares false. The match is exact, including the
                // "layout/" prefix and the "_0" suffix, so a tag with any other suffix is
                // rejected.
                if ("layout/call_plan_doctor_wise_fragment_0".equals(tag)) {
                    return new CallPlanDoctorWiseFragmentBinding(component, view);
                }
                // The message appends the received tag, which prints as "null" for an untagged
                // view. A log line therefore shows whether the view carried no tag or a tag from
                // some other layout.
                throw new IllegalArgumentException("The tag for call_plan_doctor_wise_fragment is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/call_plan_doctor_wise_list_child_item_0".equals(tag)) {
                    return new CallPlanDoctorWiseListChildItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_doctor_wise_list_child_item is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/call_plan_doctor_wise_list_item_0".equals(tag)) {
                    return new CallPlanDoctorWiseListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_doctor_wise_list_item is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/call_plan_fragment_0".equals(tag)) {
                    return new CallPlanFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_fragment is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/call_plan_horizontal_calendar_list_item_0".equals(tag)) {
                    return new CallPlanHorizontalCalendarListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_horizontal_calendar_list_item is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/campaign_list_fragment_0".equals(tag)) {
                    return new CampaignListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for campaign_list_fragment is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/campaign_list_item_0".equals(tag)) {
                    return new CampaignListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for campaign_list_item is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/campaign_selection_dialog_0".equals(tag)) {
                    return new CampaignSelectionDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for campaign_selection_dialog is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/chamber_details_fragment_0".equals(tag)) {
                    return new ChamberDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_details_fragment is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/chamber_list_fragment_0".equals(tag)) {
                    return new ChamberListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_list_fragment is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/chamber_list_item_0".equals(tag)) {
                    return new ChamberListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_list_item is invalid. Received: " + tag);
            }
            case 62: {
                // The comparison is on the whole string, not a prefix, so this tag and the shorter
                // chamber_list_item tag under id 61 never accept each other's views.
                if ("layout/chamber_list_item_at_doctor_details_0".equals(tag)) {
                    return new ChamberListItemAtDoctorDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_list_item_at_doctor_details is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/chamber_manage_fragment_0".equals(tag)) {
                    return new ChamberManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_manage_fragment is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/chamber_with_address_list_item_0".equals(tag)) {
                    return new ChamberWithAddressListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_with_address_list_item is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/change_password_fragment_0".equals(tag)) {
                    return new ChangePasswordFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/chemist_balance_dialog_fragment_0".equals(tag)) {
                    return new ChemistBalanceDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_balance_dialog_fragment is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/chemist_details_fragment_0".equals(tag)) {
                    return new ChemistDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_details_fragment is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/chemist_details_layout_0".equals(tag)) {
                    return new ChemistDetailsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_details_layout is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/chemist_gross_payment_allocated_invoice_item_0".equals(tag)) {
                    return new ChemistGrossPaymentAllocatedInvoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_allocated_invoice_item is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/chemist_gross_payment_chemist_selection_dialog_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentChemistSelectionDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_chemist_selection_dialog_fragment is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/chemist_gross_payment_details_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_details_fragment is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/chemist_gross_payment_details_invoice_item_0".equals(tag)) {
                    return new ChemistGrossPaymentDetailsInvoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_details_invoice_item is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/chemist_gross_payment_list_filter_dialog_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/chemist_gross_payment_list_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_list_fragment is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/chemist_gross_payment_list_item_0".equals(tag)) {
                    return new ChemistGrossPaymentListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_list_item is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/chemist_gross_payment_manage_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_manage_fragment is invalid. Received: " + tag);
            }
            case 77: {
                // chemist_layout here and chemist_details_layout under id 68 are separate layouts
                // with separate binding classes. A view from one passed with the other's id fails
                // the tag check and throws rather than being bound to the wrong class.
                if ("layout/chemist_layout_0".equals(tag)) {
                    return new ChemistLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_layout is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/chemist_list_dialog_fragment_0".equals(tag)) {
                    return new ChemistListDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_dialog_fragment is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/chemist_list_filter_dialog_fragment_0".equals(tag)) {
                    return new ChemistListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/chemist_list_fragment_0".equals(tag)) {
                    return new ChemistListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_fragment is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/chemist_list_item_0".equals(tag)) {
                    return new ChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_item is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/chemist_location_update_dialog_fragment_0".equals(tag)) {
                    return new ChemistLocationUpdateDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_location_update_dialog_fragment is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/chemist_manage_fragment_0".equals(tag)) {
                    return new ChemistManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_manage_fragment is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/chemist_sub_segment_list_item_0".equals(tag)) {
                    return new ChemistSubSegmentListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_sub_segment_list_item is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/chemist_sub_segment_manage_fragment_0".equals(tag)) {
                    return new ChemistSubSegmentManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_sub_segment_manage_fragment is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/chemist_wise_dms_order_summary_fragment_0".equals(tag)) {
                    return new ChemistWiseDmsOrderSummaryFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_wise_dms_order_summary_fragment is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/chemist_wise_invoice_summary_fragment_0".equals(tag)) {
                    return new ChemistWiseInvoiceSummaryFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_wise_invoice_summary_fragment is invalid. Received: " + tag);
            }
            case 88: {
                if ("layout/chemist_wise_invoice_summary_list_item_0".equals(tag)) {
                    return new ChemistWiseInvoiceSummaryListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_wise_invoice_summary_list_item is invalid. Received: " + tag);
            }
            case 89: {
                if ("layout/common_date_range_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
                    return new CommonDateRangeFilterBottomSheetDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_date_range_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/common_dialog_fragment_0".equals(tag)) {
                    return new CommonDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
            }
            case 91: {
                if ("layout/common_dialog_list_item_0".equals(tag)) {
                    return new CommonDialogListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/common_dialog_with_quantity_list_item_0".equals(tag)) {
                    return new CommonDialogWithQuantityListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_with_quantity_list_item is invalid. Received: " + tag);
            }
            case 93: {
                if ("layout/common_single_select_dialog_fragment_0".equals(tag)) {
                    return new CommonSingleSelectDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_single_select_dialog_fragment is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/common_single_select_dialog_list_item_0".equals(tag)) {
                    return new CommonSingleSelectDialogListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_single_select_dialog_list_item is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/common_year_month_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
                    return new CommonYearMonthFilterBottomSheetDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_year_month_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
            }
            case 96: {
                // The tag string, the error message and the binding class all spell the name as
                // competetitor. Renaming the layout means changing all three together, or every
                // view of it will reach the throw below.
                if ("layout/competetitor_product_list_fragment_0".equals(tag)) {
                    return new CompetetitorProductListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competetitor_product_list_fragment is invalid. Received: " + tag);
            }
            case 97: {
                if ("layout/competitor_brand_dialog_fragment_0".equals(tag)) {
                    return new CompetitorBrandDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competitor_brand_dialog_fragment is invalid. Received: " + tag);
            }
            case 98: {
                if ("layout/competitor_product_list_item_0".equals(tag)) {
                    return new CompetitorProductListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competitor_product_list_item is invalid. Received: " + tag);
            }
            case 99: {
                if ("layout/competitor_product_manage_fragment_0".equals(tag)) {
                    return new CompetitorProductManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competitor_product_manage_fragment is invalid. Received: " + tag);
            }
            // Id 100 is the last one handled in this method. Any id above it, such as 101, has no
            // case here and gets null from the final return.
            case 100: {
                if ("layout/custom_check_box_0".equals(tag)) {
                    return new CustomCheckBoxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_check_box is invalid. Received: " + tag);
            }
        }
        // Ids outside 51 to 100 reach this line and yield null instead of an exception. Only a
        // known id paired with a wrong tag throws, so a null result means the id is not handled by
        // this method.
        return null;
    }
}
