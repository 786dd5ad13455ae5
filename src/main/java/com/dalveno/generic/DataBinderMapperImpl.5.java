package com.dalveno.generic;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.CustomMarkerLayoutBindingImpl;
import databinding.CustomRadioButtonBindingImpl;
import databinding.CustomTextForExamResultBindingImpl;
import databinding.DaClaimDetailsFragmentBindingImpl;
import databinding.DaClaimWaitingForApprovalFragmentBindingImpl;
import databinding.DailyClaimFragmentBindingImpl;
import databinding.DailySalesTargetAchievementFragmentBindingImpl;
import databinding.DailySalesTargetListItemBindingImpl;
import databinding.DashboardDialogTopLayoutBindingImpl;
import databinding.DashboardFeaturesListItemBindingImpl;
import databinding.DashboardFragmentDialogFragmentBindingImpl;
import databinding.DashboardListItemBindingImpl;
import databinding.DashboardMenuFragmentBindingImpl;
import databinding.DashboardOrderCountItemBindingImpl;
import databinding.DashboardPrescriberCountItemBindingImpl;
import databinding.DashboardShiftItemBindingImpl;
import databinding.DashboardTodaysTaskItemBindingImpl;
import databinding.DateAndStartEndTimeForDetailsLayoutBindingImpl;
import databinding.DateAndStartEndTimeSelectionLayoutBindingImpl;
import databinding.DateLayoutBindingImpl;
import databinding.DcrProductDialogFragmentBindingImpl;
import databinding.DcrProductDialogListItemBindingImpl;
import databinding.DeliveryDateLayoutBindingImpl;
import databinding.DetailsDoctorPerformanceListItemBindingImpl;
import databinding.DetailsSpecialSupportItemLayoutBindingImpl;
import databinding.DialogTopLayoutBindingImpl;
import databinding.DmsEntryPaymentFragmentBindingImpl;
import databinding.DmsInvoiceItemsListBindingImpl;
import databinding.DmsOrderAdditionalDiscountListItemBindingImpl;
import databinding.DmsOrderDetailsFragmentBindingImpl;
import databinding.DmsOrderDetailsListItemBindingImpl;
import databinding.DmsOrderItemDetailsListBindingImpl;
import databinding.DmsOrderListFilterDialogBindingImpl;
import databinding.DmsOrderListFragmentBindingImpl;
import databinding.DmsOrderListItemBindingImpl;
import databinding.DmsOrderListItemLayoutBindingImpl;
import databinding.DmsOrderManageFragmentBindingImpl;
import databinding.DmsOrderManageProductLayoutBindingImpl;
import databinding.DmsOrderPreviewDialogFragmentBindingImpl;
import databinding.DmsOrderProductDialogFragmentBindingImpl;
import databinding.DmsOrderProductDialogListItemBindingImpl;
import databinding.DmsOrderSummaryFilterBottomSheetDialogFragmentBindingImpl;
import databinding.DmsPaymentDetailsFragmentBindingImpl;
import databinding.DmsPaymentListFilterDialogFragmentBindingImpl;
import databinding.DmsPaymentListFragmentBindingImpl;
import databinding.DmsPaymentListItemBindingImpl;
import databinding.DmsSalesReturnListFilterDialogFragmentBindingImpl;
import databinding.DmsSavedOrderListFragmentBindingImpl;
import databinding.DmsSavedOrderListItemBindingImpl;
import databinding.DoctorAddBrandItemBindingImpl;

/**
 * Maps a layout id to the generated binding class for that layout. This method covers only ids 101
 * through 150. Each case pairs one id, one expected root tag and one binding class, and those
 * three must be changed together, or a layout will be rejected or bound by the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 101..150, checking the root view's tag first.
    private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Each case either returns or throws, so no case can fall through into the next one. A new
        // case must keep that shape.
        switch (layoutId) {
            // Ids in this range follow the alphabetical order of the layout names, from
            // custom_marker_layout at id 101 to doctor_add_brand_item at id 150.
            case 101:
                // The literal is the receiver of equals, so a null tag yields false instead of a
                // NullPointerException, and a tag that is not a String never matches. Only the
                // exact "layout/..._0" form of the tag is accepted.
                if ("layout/custom_marker_layout_0".equals(tag)) {
                    return new CustomMarkerLayoutBindingImpl(bindingComponent, view);
                }
                // A known id with a wrong tag is an error, not a miss. It throws instead of
                // returning null, so a view inflated from some other layout is never wrapped in
                // this binding class. The message prints the received tag, or "null" when there is
                // none, and names the layout without the "layout/" prefix and "_0" suffix.
                throw new IllegalArgumentException("The tag for custom_marker_layout is invalid. Received: " + tag);
            case 102:
                if ("layout/custom_radio_button_0".equals(tag)) {
                    return new CustomRadioButtonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_radio_button is invalid. Received: " + tag);
            case 103:
                if ("layout/custom_text_for_exam_result_0".equals(tag)) {
                    return new CustomTextForExamResultBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_text_for_exam_result is invalid. Received: " + tag);
            case 104:
                if ("layout/da_claim_details_fragment_0".equals(tag)) {
                    return new DaClaimDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for da_claim_details_fragment is invalid. Received: " + tag);
            case 105:
                if ("layout/da_claim_waiting_for_approval_fragment_0".equals(tag)) {
                    return new DaClaimWaitingForApprovalFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for da_claim_waiting_for_approval_fragment is invalid. Received: " + tag);
            case 106:
                if ("layout/daily_claim_fragment_0".equals(tag)) {
                    return new DailyClaimFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for daily_claim_fragment is invalid. Received: " + tag);
            case 107:
                if ("layout/daily_sales_target_achievement_fragment_0".equals(tag)) {
                    return new DailySalesTargetAchievementFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for daily_sales_target_achievement_fragment is invalid. Received: " + tag);
            case 108:
                if ("layout/daily_sales_target_list_item_0".equals(tag)) {
                    return new DailySalesTargetListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for daily_sales_target_list_item is invalid. Received: " + tag);
            case 109:
                if ("layout/dashboard_dialog_top_layout_0".equals(tag)) {
                    return new DashboardDialogTopLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_dialog_top_layout is invalid. Received: " + tag);
            case 110:
                // The tag check is an exact match, so dashboard_dialog_top_layout here and
                // dialog_top_layout at id 126 do not accept each other's root view.
                if ("layout/dashboard_features_list_item_0".equals(tag)) {
                    return new DashboardFeaturesListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_features_list_item is invalid. Received: " + tag);
            case 111:
                if ("layout/dashboard_fragment_dialog_fragment_0".equals(tag)) {
                    return new DashboardFragmentDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_fragment_dialog_fragment is invalid. Received: " + tag);
            // The layouts at ids 118 and 119 share a long prefix. The tag must name the full
            // layout, so a details root is rejected by the selection case and the other way round.
            case 112:
                if ("layout/dashboard_list_item_0".equals(tag)) {
                    // date_layout and delivery_date_layout at id 123 are different layouts.
                    // Whole-string equality, not a suffix or substring match, keeps them apart.
                    return new DashboardListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_list_item is invalid. Received: " + tag);
            case 113:
                if ("layout/dashboard_menu_fragment_0".equals(tag)) {
                    return new DashboardMenuFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_menu_fragment is invalid. Received: " + tag);
            case 114:
                if ("layout/dashboard_order_count_item_0".equals(tag)) {
                    return new DashboardOrderCountItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_order_count_item is invalid. Received: " + tag);
            case 115:
                if ("layout/dashboard_prescriber_count_item_0".equals(tag)) {
                    // dms_order_list_item and dms_order_list_item_layout at id 136 differ only by
                    // a suffix. Since the comparison covers the whole string, each accepts only
                    // its own root tag.
                    return new DashboardPrescriberCountItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_prescriber_count_item is invalid. Received: " + tag);
            case 116:
                if ("layout/dashboard_shift_item_0".equals(tag)) {
                    // The dialog fragment and its list item at id 141 are separate layouts with
                    // separate binding classes. A list item view passed with id 140 throws rather
                    // than being bound as the dialog.
                    return new DashboardShiftItemBindingImpl(bindingComponent, view);
                }
                // The longest tag in this range must still be spelled out in full. A typo here
                // would not fail to compile but would make every inflation of this layout throw.
                throw new IllegalArgumentException("The tag for dashboard_shift_item is invalid. Received: " + tag);
            case 117:
                if ("layout/dashboard_todays_task_item_0".equals(tag)) {
                    return new DashboardTodaysTaskItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_todays_task_item is invalid. Received: " + tag);
            // The same prefix rule applies to dms_saved_order_list_fragment and
            // dms_saved_order_list_item at id 149.
            case 118:
                if ("layout/date_and_start_end_time_for_details_layout_0".equals(tag)) {
                    // This is the last id in this method. Any id above 150 reaches the default
                    // case.
                    return new DateAndStartEndTimeForDetailsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_and_start_end_time_for_details_layout is invalid. Received: " + tag);
            case 119:
                if ("layout/date_and_start_end_time_selection_layout_0".equals(tag)) {
                    return new DateAndStartEndTimeSelectionLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_and_start_end_time_selection_layout is invalid. Received: " + tag);
            case 120:
                if ("layout/date_layout_0".equals(tag)) {
                    return new DateLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
            case 121:
                if ("layout/dcr_product_dialog_fragment_0".equals(tag)) {
                    return new DcrProductDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dcr_product_dialog_fragment is invalid. Received: " + tag);
            case 122:
                if ("layout/dcr_product_dialog_list_item_0".equals(tag)) {
                    return new DcrProductDialogListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dcr_product_dialog_list_item is invalid. Received: " + tag);
            case 123:
                if ("layout/delivery_date_layout_0".equals(tag)) {
                    return new DeliveryDateLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for delivery_date_layout is invalid. Received: " + tag);
            case 124:
                if ("layout/details_doctor_performance_list_item_0".equals(tag)) {
                    return new DetailsDoctorPerformanceListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for details_doctor_performance_list_item is invalid. Received: " + tag);
            case 125:
                if ("layout/details_special_support_item_layout_0".equals(tag)) {
                    return new DetailsSpecialSupportItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for details_special_support_item_layout is invalid. Received: " + tag);
            case 126:
                if ("layout/dialog_top_layout_0".equals(tag)) {
                    return new DialogTopLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_top_layout is invalid. Received: " + tag);
            case 127:
                if ("layout/dms_entry_payment_fragment_0".equals(tag)) {
                    return new DmsEntryPaymentFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_entry_payment_fragment is invalid. Received: " + tag);
            case 128:
                if ("layout/dms_invoice_items_list_0".equals(tag)) {
                    return new DmsInvoiceItemsListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_invoice_items_list is invalid. Received: " + tag);
            case 129:
                if ("layout/dms_order_additional_discount_list_item_0".equals(tag)) {
                    return new DmsOrderAdditionalDiscountListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_additional_discount_list_item is invalid. Received: " + tag);
            case 130:
                if ("layout/dms_order_details_fragment_0".equals(tag)) {
                    return new DmsOrderDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_details_fragment is invalid. Received: " + tag);
            case 131:
                if ("layout/dms_order_details_list_item_0".equals(tag)) {
                    return new DmsOrderDetailsListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_details_list_item is invalid. Received: " + tag);
            case 132:
                if ("layout/dms_order_item_details_list_0".equals(tag)) {
                    return new DmsOrderItemDetailsListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_item_details_list is invalid. Received: " + tag);
            case 133:
                if ("layout/dms_order_list_filter_dialog_0".equals(tag)) {
                    return new DmsOrderListFilterDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_filter_dialog is invalid. Received: " + tag);
            case 134:
                if ("layout/dms_order_list_fragment_0".equals(tag)) {
                    return new DmsOrderListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_fragment is invalid. Received: " + tag);
            case 135:
                if ("layout/dms_order_list_item_0".equals(tag)) {
                    return new DmsOrderListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_item is invalid. Received: " + tag);
            case 136:
                if ("layout/dms_order_list_item_layout_0".equals(tag)) {
                    return new DmsOrderListItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_item_layout is invalid. Received: " + tag);
            case 137:
                if ("layout/dms_order_manage_fragment_0".equals(tag)) {
                    return new DmsOrderManageFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_manage_fragment is invalid. Received: " + tag);
            case 138:
                if ("layout/dms_order_manage_product_layout_0".equals(tag)) {
                    return new DmsOrderManageProductLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_manage_product_layout is invalid. Received: " + tag);
            case 139:
                if ("layout/dms_order_preview_dialog_fragment_0".equals(tag)) {
                    return new DmsOrderPreviewDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_preview_dialog_fragment is invalid. Received: " + tag);
            case 140:
                if ("layout/dms_order_product_dialog_fragment_0".equals(tag)) {
                    return new DmsOrderProductDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_product_dialog_fragment is invalid. Received: " + tag);
            case 141:
                if ("layout/dms_order_product_dialog_list_item_0".equals(tag)) {
                    return new DmsOrderProductDialogListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_product_dialog_list_item is invalid. Received: " + tag);
            case 142:
                if ("layout/dms_order_summary_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
                    return new DmsOrderSummaryFilterBottomSheetDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_summary_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
            case 143:
                if ("layout/dms_payment_details_fragment_0".equals(tag)) {
                    return new DmsPaymentDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_details_fragment is invalid. Received: " + tag);
            case 144:
                if ("layout/dms_payment_list_filter_dialog_fragment_0".equals(tag)) {
                    return new DmsPaymentListFilterDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            case 145:
                if ("layout/dms_payment_list_fragment_0".equals(tag)) {
                    return new DmsPaymentListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_list_fragment is invalid. Received: " + tag);
            case 146:
                if ("layout/dms_payment_list_item_0".equals(tag)) {
                    return new DmsPaymentListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_list_item is invalid. Received: " + tag);
            case 147:
                if ("layout/dms_sales_return_list_filter_dialog_fragment_0".equals(tag)) {
                    return new DmsSalesReturnListFilterDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_sales_return_list_filter_dialog_fragment is invalid. Received: " + tag);
            case 148:
                if ("layout/dms_saved_order_list_fragment_0".equals(tag)) {
                    return new DmsSavedOrderListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_saved_order_list_fragment is invalid. Received: " + tag);
            case 149:
                if ("layout/dms_saved_order_list_item_0".equals(tag)) {
                    return new DmsSavedOrderListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_saved_order_list_item is invalid. Received: " + tag);
            case 150:
                if ("layout/doctor_add_brand_item_0".equals(tag)) {
                    return new DoctorAddBrandItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for doctor_add_brand_item is invalid. Received: " + tag);
            // Ids outside 101..150 return null rather than throwing, so null here means "not in
            // this range", and the caller must handle it. Only a tag mismatch on a known id is
            // treated as an error.
            default:
                return null;
        }
    }

}
