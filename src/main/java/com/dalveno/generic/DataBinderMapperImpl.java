package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.AccompanyWithAddListItemBinding;
import bindings.AccompanyWithListItemBinding;
import bindings.AccompanyWithManageDialogFragmentBinding;
import bindings.AddRxProductItemBinding;
import bindings.AlertDialogWithRadioButtonBinding;
import bindings.AlertDialogueWithProgressBarBinding;
import bindings.AlphaInvoiceDetailsFragmentBinding;
import bindings.AlphaInvoiceListFilterDialogFragmentBinding;
import bindings.AlphaInvoiceListFragmentBinding;
import bindings.AlphaInvoiceListItemBinding;
import bindings.AlphaInvoiceProductListItemLayoutBinding;
import bindings.AlphaOrderAddFragmentBinding;
import bindings.AlphaOrderAddProductLayoutBinding;
import bindings.AlphaOrderDetailsFragmentBinding;
import bindings.AlphaOrderDetailsProductItemBinding;
import bindings.AlphaOrderEditFragmentBinding;
import bindings.AlphaOrderGeneralDiscountListItemBinding;
import bindings.AlphaOrderListFilterDialogFragmentBinding;
import bindings.AlphaOrderListFragmentBinding;
import bindings.AlphaOrderListItemBinding;
import bindings.AlphaOrderListItemLayoutBinding;
import bindings.AlphaOrderPreviewDialogFragmentBinding;
import bindings.AlphaOrderProductDialogFragmentBinding;
import bindings.AlphaOrderProductDialogListItemBinding;
import bindings.AlphaSavedOrderListFragmentBinding;
import bindings.AlphaSavedOrderListItemBinding;
import bindings.AnsweringQuestionLayoutBinding;
import bindings.ApproveLayoutBinding;
import bindings.ApproveRejectButtonLayoutBinding;
import bindings.AttendanceAddFragmentBinding;
import bindings.AttendanceDetailsFragmentBinding;
import bindings.AttendanceListFragmentBinding;
import bindings.AttendanceListItemBinding;
import bindings.AttendanceMonthlyReportFilterDialogFragmentBinding;
import bindings.AttendanceMonthlyReportFragmentBinding;
import bindings.AttendanceSummaryByMarketFragmentBinding;
import bindings.AttendanceSummaryByMarketListItemBinding;
import bindings.AttendanceSummaryFilterDialogFragmentBinding;
import bindings.AttendanceSummaryFragmentBinding;
import bindings.BalanceDetailsLayoutBinding;
import bindings.BarChartItemLayoutBinding;
import bindings.BreadCrumbListItemBinding;
import bindings.CallPlanBrandWiseBrandTitleBinding;
import bindings.CallPlanBrandWiseCalendarTitleBinding;
import bindings.CallPlanBrandWiseDoctorListItemBinding;
import bindings.CallPlanBrandWiseFragmentBinding;
import bindings.CallPlanBrandWiseListItemBinding;
import bindings.CallPlanDateWiseFragmentBinding;
import bindings.CallPlanDateWiseListChildItemBinding;
import bindings.CallPlanDateWiseListItemBinding;

/**
 * Chooses the ViewDataBinding class for a view from an internal layout id and the view's tag. In
 * the method shown, a binding is built only after its tag matches, so it is never created for a
 * view inflated from a different layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The 590 is only an initial capacity. SparseIntArray grows past it when more keys are added, so
   * it puts no limit on the number of layouts. The array reference is final, but its contents are
   * filled in by the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(590);

  static {
    // Runs once, when the class is initialized, so both calls finish before any member of this
    // class can be used.
    populateLayoutIds();
    initLayoutIds();
  }

  // Creates the binding for internal layout ids 1 to 50 after checking that the view's tag matches the layout.
  private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Each case number and its tag string must name the same layout. Renumbering a case without
    // changing its tag, or the reverse, makes every binding request for that layout throw instead
    // of building a binding.
    switch(localizedLayoutId) {
      case 1: {
        // The literal is the receiver of equals, so a null tag compares false and ends in the
        // IllegalArgumentException below rather than a NullPointerException. The match is exact:
        // the "layout/" prefix and the "_0" suffix must both be present, so a view tagged for any
        // other layout or variant is rejected. Every case below follows this same rule.
        if ("layout/accompany_with_add_list_item_0".equals(tag)) {
          return new AccompanyWithAddListItemBinding(component, view);
        }
        // A known id with a wrong tag is an error and is thrown, unlike an unknown id, which
        // yields null at the end of the method. The message includes the received tag, which reads
        // "null" when the view had no tag.
        throw new IllegalArgumentException("The tag for accompany_with_add_list_item is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/accompany_with_list_item_0".equals(tag)) {
          return new AccompanyWithListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_list_item is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/accompany_with_manage_dialog_fragment_0".equals(tag)) {
          return new AccompanyWithManageDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_manage_dialog_fragment is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/add_rx_product_item_0".equals(tag)) {
          return new AddRxProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_rx_product_item is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/alert_dialog_with_radio_button_0".equals(tag)) {
          return new AlertDialogWithRadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_with_radio_button is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/alert_dialogue_with_progress_bar_0".equals(tag)) {
          return new AlertDialogueWithProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialogue_with_progress_bar is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/alpha_invoice_details_fragment_0".equals(tag)) {
          return new AlphaInvoiceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_details_fragment is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/alpha_invoice_list_filter_dialog_fragment_0".equals(tag)) {
          return new AlphaInvoiceListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/alpha_invoice_list_fragment_0".equals(tag)) {
          return new AlphaInvoiceListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_list_fragment is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/alpha_invoice_list_item_0".equals(tag)) {
          return new AlphaInvoiceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_list_item is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/alpha_invoice_product_list_item_layout_0".equals(tag)) {
          return new AlphaInvoiceProductListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_product_list_item_layout is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/alpha_order_add_fragment_0".equals(tag)) {
          return new AlphaOrderAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_add_fragment is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/alpha_order_add_product_layout_0".equals(tag)) {
          return new AlphaOrderAddProductLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_add_product_layout is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/alpha_order_details_fragment_0".equals(tag)) {
          return new AlphaOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_details_fragment is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/alpha_order_details_product_item_0".equals(tag)) {
          return new AlphaOrderDetailsProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_details_product_item is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/alpha_order_edit_fragment_0".equals(tag)) {
          return new AlphaOrderEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_edit_fragment is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/alpha_order_general_discount_list_item_0".equals(tag)) {
          return new AlphaOrderGeneralDiscountListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_general_discount_list_item is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/alpha_order_list_filter_dialog_fragment_0".equals(tag)) {
          return new AlphaOrderListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/alpha_order_list_fragment_0".equals(tag)) {
          return new AlphaOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_fragment is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/alpha_order_list_item_0".equals(tag)) {
          return new AlphaOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_item is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/alpha_order_list_item_layout_0".equals(tag)) {
          return new AlphaOrderListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_item_layout is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/alpha_order_preview_dialog_fragment_0".equals(tag)) {
          return new AlphaOrderPreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/alpha_order_product_dialog_fragment_0".equals(tag)) {
          return new AlphaOrderProductDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_product_dialog_fragment is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/alpha_order_product_dialog_list_item_0".equals(tag)) {
          return new AlphaOrderProductDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_product_dialog_list_item is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/alpha_saved_order_list_fragment_0".equals(tag)) {
          return new AlphaSavedOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_saved_order_list_fragment is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/alpha_saved_order_list_item_0".equals(tag)) {
          return new AlphaSavedOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_saved_order_list_item is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/answering_question_layout_0".equals(tag)) {
          return new AnsweringQuestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for answering_question_layout is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/approve_layout_0".equals(tag)) {
          return new ApproveLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/approve_reject_button_layout_0".equals(tag)) {
          return new ApproveRejectButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_reject_button_layout is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/attendance_add_fragment_0".equals(tag)) {
          return new AttendanceAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/attendance_details_fragment_0".equals(tag)) {
          return new AttendanceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_details_fragment is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/attendance_list_fragment_0".equals(tag)) {
          return new AttendanceListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_fragment is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/attendance_list_item_0".equals(tag)) {
          return new AttendanceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_item is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/attendance_monthly_report_filter_dialog_fragment_0".equals(tag)) {
          return new AttendanceMonthlyReportFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_monthly_report_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/attendance_monthly_report_fragment_0".equals(tag)) {
          return new AttendanceMonthlyReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_monthly_report_fragment is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/attendance_summary_by_market_fragment_0".equals(tag)) {
          return new AttendanceSummaryByMarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_by_market_fragment is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/attendance_summary_by_market_list_item_0".equals(tag)) {
          return new AttendanceSummaryByMarketListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_by_market_list_item is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/attendance_summary_filter_dialog_fragment_0".equals(tag)) {
          return new AttendanceSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/attendance_summary_fragment_0".equals(tag)) {
          return new AttendanceSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_fragment is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/balance_details_layout_0".equals(tag)) {
          return new BalanceDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for balance_details_layout is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/bar_chart_item_layout_0".equals(tag)) {
          return new BarChartItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/bread_crumb_list_item_0".equals(tag)) {
          return new BreadCrumbListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bread_crumb_list_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/call_plan_brand_wise_brand_title_0".equals(tag)) {
          return new CallPlanBrandWiseBrandTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_brand_title is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/call_plan_brand_wise_calendar_title_0".equals(tag)) {
          return new CallPlanBrandWiseCalendarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_calendar_title is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/call_plan_brand_wise_doctor_list_item_0".equals(tag)) {
          return new CallPlanBrandWiseDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_doctor_list_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/call_plan_brand_wise_fragment_0".equals(tag)) {
          return new CallPlanBrandWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_fragment is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/call_plan_brand_wise_list_item_0".equals(tag)) {
          return new CallPlanBrandWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_list_item is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/call_plan_date_wise_fragment_0".equals(tag)) {
          return new CallPlanDateWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_fragment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/call_plan_date_wise_list_child_item_0".equals(tag)) {
          return new CallPlanDateWiseListChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_list_child_item is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/call_plan_date_wise_list_item_0".equals(tag)) {
          return new CallPlanDateWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50, where no case matches. Null means this method has no
    // binding for the id, so callers must check for it rather than assume a binding came back.
    return null;
  }

}
