package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.FragmentVehicleListBinding;
import databinding.FragmentVehicleManagementBinding;
import databinding.HorizontalCalendarListItemBinding;
import databinding.ImageAddLayoutBinding;
import databinding.ImageLayoutBinding;
import databinding.InstituteDetailsFragmentBinding;
import databinding.InstituteListFragmentBinding;
import databinding.InstituteListItemBinding;
import databinding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;
import databinding.InvoiceAndDueReportByUserFragmentBinding;
import databinding.InvoiceAndDueReportByUserListItemBinding;
import databinding.InvoiceAndDueSummaryLayoutBinding;
import databinding.InvoiceDetailsFragmentBinding;
import databinding.InvoiceDpListItemForPaymentBinding;
import databinding.InvoiceForDpDetailsFragmentBinding;
import databinding.InvoiceForDpListFilterDialogFragmentBinding;
import databinding.InvoiceForDpListFragmentBinding;
import databinding.InvoiceForDpListItemBinding;
import databinding.InvoiceListFilterDialogFragmentBinding;
import databinding.InvoiceListForPaymentFilterDialogFragmentBinding;
import databinding.InvoiceListForPaymentFragmentBinding;
import databinding.InvoiceListFragmentBinding;
import databinding.InvoiceListItemBinding;
import databinding.InvoiceSummaryDetailsFragmentBinding;
import databinding.InvoiceSummaryTabHolderFragmentBinding;
import databinding.ItemLayoutWithDeleteBinding;
import databinding.KeyValueTableItemBinding;
import databinding.LeafMarketListItemBinding;
import databinding.LeaveDetailsFragmentBinding;
import databinding.LeaveListFilterDialogFragmentBinding;
import databinding.LeaveListFragmentBinding;
import databinding.LeaveListItemBinding;
import databinding.LeaveRequestFragmentBinding;
import databinding.ListSummaryCountLayoutBinding;
import databinding.ListItemMarketProductTargetAchievementBinding;
import databinding.ListItemSalesReportBinding;
import databinding.ListItemSalesReportUserBinding;
import databinding.ListItemVehicleRequestBinding;
import databinding.LockUnlockLayoutBinding;
import databinding.LogViewerListItemBinding;
import databinding.MapFragmentBinding;
import databinding.MarketBreadCrumbListItemBinding;
import databinding.MarketDialogFragmentBinding;
import databinding.MarketFragmentBinding;
import databinding.MarketListFilterDialogFragmentBinding;
import databinding.MarketListFragmentBinding;
import databinding.MarketListItemBinding;
import databinding.MarketManageFragmentBinding;
import databinding.MarketProductSalesOfQuarterTargetListItemBinding;
import databinding.MarketProductSalesTargetAchievementFragmentBinding;

/**
 * Maps layout ids to their generated binding classes. This class covers only the ids handled in
 * createBinding4, 251 to 300, one layout per id. Each id is tied to exactly one tag string and one
 * binding class. When a layout is added, renamed or renumbered, the case number, the tag literal,
 * the message text and the constructed class must all change together, or inflation will throw or
 * build the wrong binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for a view whose layout id falls in 251 to 300. An id in that range
     * returns a new binding wrapping the given view and component, or throws if the view's tag
     * does not match. An id outside the range returns null, so the caller has to treat null as
     * "not handled here" rather than as an error.
     */
    private final ViewDataBinding createBinding4(DataBindingComponent component, View view, int localizedLayoutId,
            Object tag) {
        // Every case either returns or throws, so no case falls through into the next. Each case
        // keeps its own braces so the blocks stay separate. A new case must also end in a return
        // or a throw, or it will silently fall into the following layout's check.
        switch(localizedLayoutId) {
            // The tag check guards against a view inflated from a different layout than the id
            // claims. Only the exact string passes, including the "layout/" prefix and the "_0"
            // suffix. A tag that differs in any character, even in case, is rejected.
            case 251: {
                // The literal is the receiver of equals, so a null tag simply compares false and
                // reaches the throw below. It never causes a NullPointerException here. The same
                // holds for every case in this switch.
                if ("layout/fragment_vehicle_list_0".equals(tag)) {
                    return new FragmentVehicleListBinding(component, view);
                }
                // A known id with a wrong or null tag throws rather than returning null. That
                // keeps "layout id not in this range" (null) distinct from "view does not belong
                // to this layout" (exception). The received tag is put in the message so the
                // mismatch can be seen in the stack trace.
                throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
            }
            // Ids here are consecutive with no gaps. Case 252 follows 251 directly, and each later
            // case adds one, through 300. That makes 50 layouts in this method.
            case 252: {
                if ("layout/fragment_vehicle_management_0".equals(tag)) {
                    return new FragmentVehicleManagementBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vehicle_management is invalid. Received: " + tag);
            }
            case 253: {
                if ("layout/horizontal_calendar_list_item_0".equals(tag)) {
                    return new HorizontalCalendarListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for horizontal_calendar_list_item is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/image_add_layout_0".equals(tag)) {
                    return new ImageAddLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + tag);
            }
            case 255: {
                if ("layout/image_layout_0".equals(tag)) {
                    return new ImageLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
            }
            case 256: {
                if ("layout/institute_details_fragment_0".equals(tag)) {
                    return new InstituteDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for institute_details_fragment is invalid. Received: " + tag);
            }
            case 257: {
                if ("layout/institute_list_fragment_0".equals(tag)) {
                    return new InstituteListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for institute_list_fragment is invalid. Received: " + tag);
            }
            case 258: {
                if ("layout/institute_list_item_0".equals(tag)) {
                    return new InstituteListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for institute_list_item is invalid. Received: " + tag);
            }
            case 259: {
                if ("layout/invoice_and_due_report_by_user_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceAndDueReportByUserFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 260: {
                if ("layout/invoice_and_due_report_by_user_fragment_0".equals(tag)) {
                    return new InvoiceAndDueReportByUserFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_fragment is invalid. Received: " + tag);
            }
            case 261: {
                if ("layout/invoice_and_due_report_by_user_list_item_0".equals(tag)) {
                    return new InvoiceAndDueReportByUserListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_list_item is invalid. Received: " + tag);
            }
            case 262: {
                if ("layout/invoice_and_due_summary_layout_0".equals(tag)) {
                    return new InvoiceAndDueSummaryLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_summary_layout is invalid. Received: " + tag);
            }
            case 263: {
                if ("layout/invoice_details_fragment_0".equals(tag)) {
                    return new InvoiceDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_details_fragment is invalid. Received: " + tag);
            }
            // Layout and class names here use "dp" and "Dp" as they stand.
            // invoice_dp_list_item_for_payment at 264 and invoice_for_dp_list_item at 268 are
            // different layouts with different bindings. Each has its own id and must not be
            // merged.
            case 264: {
                if ("layout/invoice_dp_list_item_for_payment_0".equals(tag)) {
                    return new InvoiceDpListItemForPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_dp_list_item_for_payment is invalid. Received: " + tag);
            }
            case 265: {
                if ("layout/invoice_for_dp_details_fragment_0".equals(tag)) {
                    return new InvoiceForDpDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_details_fragment is invalid. Received: " + tag);
            }
            case 266: {
                if ("layout/invoice_for_dp_list_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceForDpListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 267: {
                if ("layout/invoice_for_dp_list_fragment_0".equals(tag)) {
                    return new InvoiceForDpListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_list_fragment is invalid. Received: " + tag);
            }
            case 268: {
                if ("layout/invoice_for_dp_list_item_0".equals(tag)) {
                    return new InvoiceForDpListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_list_item is invalid. Received: " + tag);
            }
            case 269: {
                if ("layout/invoice_list_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 270: {
                if ("layout/invoice_list_for_payment_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceListForPaymentFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_for_payment_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 271: {
                if ("layout/invoice_list_for_payment_fragment_0".equals(tag)) {
                    return new InvoiceListForPaymentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_for_payment_fragment is invalid. Received: " + tag);
            }
            case 272: {
                if ("layout/invoice_list_fragment_0".equals(tag)) {
                    return new InvoiceListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_fragment is invalid. Received: " + tag);
            }
            case 273: {
                if ("layout/invoice_list_item_0".equals(tag)) {
                    return new InvoiceListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_item is invalid. Received: " + tag);
            }
            case 274: {
                if ("layout/invoice_summary_details_fragment_0".equals(tag)) {
                    return new InvoiceSummaryDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_details_fragment is invalid. Received: " + tag);
            }
            case 275: {
                if ("layout/invoice_summary_tab_holder_fragment_0".equals(tag)) {
                    return new InvoiceSummaryTabHolderFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_tab_holder_fragment is invalid. Received: " + tag);
            }
            // item_layout_with_delete and key_value_table_item are general-purpose items and not
            // screen fragments. They still follow the same rule: the tag must match exactly or the
            // call throws.
            case 276: {
                if ("layout/item_layout_with_delete_0".equals(tag)) {
                    return new ItemLayoutWithDeleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_layout_with_delete is invalid. Received: " + tag);
            }
            case 277: {
                if ("layout/key_value_table_item_0".equals(tag)) {
                    return new KeyValueTableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for key_value_table_item is invalid. Received: " + tag);
            }
            case 278: {
                if ("layout/leaf_market_list_item_0".equals(tag)) {
                    return new LeafMarketListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leaf_market_list_item is invalid. Received: " + tag);
            }
            case 279: {
                if ("layout/leave_details_fragment_0".equals(tag)) {
                    return new LeaveDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_details_fragment is invalid. Received: " + tag);
            }
            case 280: {
                if ("layout/leave_list_filter_dialog_fragment_0".equals(tag)) {
                    return new LeaveListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 281: {
                if ("layout/leave_list_fragment_0".equals(tag)) {
                    return new LeaveListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_list_fragment is invalid. Received: " + tag);
            }
            case 282: {
                if ("layout/leave_list_item_0".equals(tag)) {
                    return new LeaveListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_list_item is invalid. Received: " + tag);
            }
            case 283: {
                if ("layout/leave_request_fragment_0".equals(tag)) {
                    return new LeaveRequestFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_request_fragment is invalid. Received: " + tag);
            }
            // The layouts in this method are numbered in ascending order of their layout names. An
            // underscore sorts before letters, so list_summary_count_layout at 284 comes before
            // listitem_market_product_target_achievement at 285. In the same way,
            // leaf_market_list_item at 278 comes before leave_details_fragment at 279.
            case 284: {
                if ("layout/list_summary_count_layout_0".equals(tag)) {
                    return new ListSummaryCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_summary_count_layout is invalid. Received: " + tag);
            }
            // From here to 288 the layout names begin with "listitem_" while the classes begin
            // with "ListItem". For example, listitem_sales_report maps to
            // ListItemSalesReportBinding. The class name cannot be turned back into the tag by
            // simply splitting it on capitals. When tracing a layout, search for the tag string
            // rather than the class name.
            case 285: {
                if ("layout/listitem_market_product_target_achievement_0".equals(tag)) {
                    return new ListItemMarketProductTargetAchievementBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_market_product_target_achievement is invalid. Received: " + tag);
            }
            case 286: {
                if ("layout/listitem_sales_report_0".equals(tag)) {
                    return new ListItemSalesReportBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_sales_report is invalid. Received: " + tag);
            }
            case 287: {
                if ("layout/listitem_sales_report_user_0".equals(tag)) {
                    return new ListItemSalesReportUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_sales_report_user is invalid. Received: " + tag);
            }
            case 288: {
                if ("layout/listitem_vehicle_request_0".equals(tag)) {
                    return new ListItemVehicleRequestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_vehicle_request is invalid. Received: " + tag);
            }
            case 289: {
                if ("layout/lock_unlock_layout_0".equals(tag)) {
                    return new LockUnlockLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lock_unlock_layout is invalid. Received: " + tag);
            }
            case 290: {
                if ("layout/log_viewer_list_item_0".equals(tag)) {
                    return new LogViewerListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for log_viewer_list_item is invalid. Received: " + tag);
            }
            case 291: {
                if ("layout/map_fragment_0".equals(tag)) {
                    return new MapFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
            }
            case 292: {
                if ("layout/market_bread_crumb_list_item_0".equals(tag)) {
                    return new MarketBreadCrumbListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_bread_crumb_list_item is invalid. Received: " + tag);
            }
            case 293: {
                if ("layout/market_dialog_fragment_0".equals(tag)) {
                    return new MarketDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_dialog_fragment is invalid. Received: " + tag);
            }
            case 294: {
                if ("layout/market_fragment_0".equals(tag)) {
                    return new MarketFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
            }
            case 295: {
                if ("layout/market_list_filter_dialog_fragment_0".equals(tag)) {
                    return new MarketListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 296: {
                if ("layout/market_list_fragment_0".equals(tag)) {
                    return new MarketListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_list_fragment is invalid. Received: " + tag);
            }
            case 297: {
                if ("layout/market_list_item_0".equals(tag)) {
                    return new MarketListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_list_item is invalid. Received: " + tag);
            }
            case 298: {
                if ("layout/market_manage_fragment_0".equals(tag)) {
                    return new MarketManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_manage_fragment is invalid. Received: " + tag);
            }
            case 299: {
                if ("layout/market_product_sales_of_quarter_target_list_item_0".equals(tag)) {
                    return new MarketProductSalesOfQuarterTargetListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_product_sales_of_quarter_target_list_item is invalid. Received: " + tag);
            }
            // Case 300 is the highest id this method accepts. Layout ids above 300 are not matched
            // by any case here and fall through to the null return.
            case 300: {
                if ("layout/market_product_sales_target_achievement_fragment_0".equals(tag)) {
                    return new MarketProductSalesTargetAchievementFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only when the id matches no case, meaning it is below 251 or above 300. A tag
        // mismatch never reaches this line, because every matched case either returns a binding or
        // throws.
        return null;
    }

}
