package com.dalveno.generic;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.DoctorBrandWiseRxListFilterDialogFragmentBinding;
import databinding.DoctorBrandWiseRxListFragmentBinding;
import databinding.DoctorBrandWiseRxListItemBinding;
import databinding.DoctorDetailsFragmentBinding;
import databinding.DoctorLastThreeMonthsPerformanceAddFragmentBinding;
import databinding.DoctorListAddChamberLayoutBinding;
import databinding.DoctorListChamberItemBinding;
import databinding.DoctorListDialogFragmentBinding;
import databinding.DoctorListFilterDialogFragmentBinding;
import databinding.DoctorListFragmentBinding;
import databinding.DoctorListItemBinding;
import databinding.DoctorManageFragmentBinding;
import databinding.DoctorOrderDetailsFragmentBinding;
import databinding.DoctorOrderDetailsListItemBinding;
import databinding.DoctorOrderListFilterDialogFragmentBinding;
import databinding.DoctorOrderListFragmentBinding;
import databinding.DoctorOrderListItemBinding;
import databinding.DoctorOrderSummaryByDoctorFragmentBinding;
import databinding.DoctorOrderSummaryByDoctorListItemBinding;
import databinding.DoctorOrderSummaryByProductFragmentBinding;
import databinding.DoctorOrderSummaryByProductListItemBinding;
import databinding.DoctorOrderSummaryFilterDialogFragmentBinding;
import databinding.DoctorOrderSummaryFragmentBinding;
import databinding.DoctorPerformanceListItemBinding;
import databinding.DoctorProfileAddForServiceProposalFragmentBinding;
import databinding.DoctorProposalTypeItemLayoutBinding;
import databinding.DoctorServiceProposalAddBottomSheetDialogFragmentBinding;
import databinding.DoctorServiceProposalAddFragmentBinding;
import databinding.DoctorServiceProposalDetailsAddFragmentBinding;
import databinding.DoctorServiceProposalDetailsFragmentBinding;
import databinding.DoctorServiceProposalListFilterFragmentBinding;
import databinding.DoctorServiceProposalListItemBinding;
import databinding.DoctorSpecialDayItemBinding;
import databinding.DoctorVisitCreateFragmentBinding;
import databinding.DoctorVisitDetailsFragmentBinding;
import databinding.DoctorVisitDetailsListItemBinding;
import databinding.DoctorVisitListFilterDialogFragmentBinding;
import databinding.DoctorVisitListFragmentBinding;
import databinding.DoctorVisitListGroupByUserItemBinding;
import databinding.DoctorVisitListItemBinding;
import databinding.DoctorVisitPlanCalendarChildItemBinding;
import databinding.DoctorVisitPlanCalendarFragmentBinding;
import databinding.DoctorVisitPlanCalendarParentItemBinding;
import databinding.DoctorVisitPlanDetailsFragmentBinding;
import databinding.DoctorVisitPlanDetailsItemBinding;
import databinding.DoctorVisitPlanFilterDialogFragmentBinding;
import databinding.DoctorVisitPlanFragmentBinding;
import databinding.DoctorVisitPlanItemBinding;
import databinding.DoctorVisitPlanManageFragmentBinding;
import databinding.DoctorVisitSummaryByBrandFragmentBinding;

/**
 * Turns a layout id and the tag found on that layout's root view into the binding for that layout.
 * Every successful call constructs a new binding from the component and view passed in; nothing is
 * looked up or kept between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout ids 151 to 200: checks the root view's tag, then creates the matching binding.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // A layoutId outside 151 to 200 matches no case and falls through to return null instead of
    // throwing. A caller can therefore tell "id not in this range" (null) from "id known but tag
    // wrong" (exception).
    switch (layoutId) {
      // Every case has the same shape: the id fixes one expected tag, and only that tag builds the
      // binding. The id, the tag literal, the message name and the binding class of a case must be
      // changed together. A mismatch surfaces only at runtime, as this exception, or as a binding
      // for the wrong layout.
      case 151: {
        // equals is called on the literal, so a null tag yields false and reaches the throw below
        // rather than a NullPointerException. The match is exact and case-sensitive:
        // "layout/doctor_brand_wise_rx_list_filter_dialog_fragment_0" matches only itself, not the
        // same name without "layout/", with a "_1" suffix, or in other casing.
        if ("layout/doctor_brand_wise_rx_list_filter_dialog_fragment_0".equals(tag)) {
          // The binding is built over the same view whose tag was just checked. The component is
          // passed through without being inspected here.
          return new DoctorBrandWiseRxListFilterDialogFragmentBinding(component, view);
        }
        // The message names the layout without the "layout/" prefix and "_0" suffix, then appends
        // the received tag, which prints as "null" for a null tag. A tag that is not a String
        // always lands here, since equals against a String literal is false for any other type.
        throw new IllegalArgumentException("The tag for doctor_brand_wise_rx_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/doctor_brand_wise_rx_list_fragment_0".equals(tag)) {
          return new DoctorBrandWiseRxListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_brand_wise_rx_list_fragment is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/doctor_brand_wise_rx_list_item_0".equals(tag)) {
          return new DoctorBrandWiseRxListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_brand_wise_rx_list_item is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/doctor_details_fragment_0".equals(tag)) {
          return new DoctorDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_details_fragment is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/doctor_last_three_months_performance_add_fragment_0".equals(tag)) {
          return new DoctorLastThreeMonthsPerformanceAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_last_three_months_performance_add_fragment is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/doctor_list_add_chamber_layout_0".equals(tag)) {
          return new DoctorListAddChamberLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_add_chamber_layout is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/doctor_list_chamber_item_0".equals(tag)) {
          return new DoctorListChamberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_chamber_item is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/doctor_list_dialog_fragment_0".equals(tag)) {
          return new DoctorListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/doctor_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/doctor_list_fragment_0".equals(tag)) {
          return new DoctorListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_fragment is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/doctor_list_item_0".equals(tag)) {
          return new DoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_item is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/doctor_manage_fragment_0".equals(tag)) {
          return new DoctorManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_manage_fragment is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/doctor_order_details_fragment_0".equals(tag)) {
          return new DoctorOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_details_fragment is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/doctor_order_details_list_item_0".equals(tag)) {
          return new DoctorOrderDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_details_list_item is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/doctor_order_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorOrderListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 166: {
        // The tag is matched whole, so this long name must agree character for character with the
        // root view's tag. A typo in either one throws instead of creating the binding.
        if ("layout/doctor_order_list_fragment_0".equals(tag)) {
          return new DoctorOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_fragment is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/doctor_order_list_item_0".equals(tag)) {
          return new DoctorOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_item is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/doctor_order_summary_by_doctor_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryByDoctorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_fragment is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/doctor_order_summary_by_doctor_list_item_0".equals(tag)) {
          return new DoctorOrderSummaryByDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_list_item is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/doctor_order_summary_by_product_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/doctor_order_summary_by_product_list_item_0".equals(tag)) {
          return new DoctorOrderSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/doctor_order_summary_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/doctor_order_summary_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_fragment is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/doctor_performance_list_item_0".equals(tag)) {
          return new DoctorPerformanceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_performance_list_item is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/doctor_profile_add_for_service_proposal_fragment_0".equals(tag)) {
          return new DoctorProfileAddForServiceProposalFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_profile_add_for_service_proposal_fragment is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/doctor_proposal_type_item_layout_0".equals(tag)) {
          return new DoctorProposalTypeItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_proposal_type_item_layout is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/doctor_service_proposal_add_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new DoctorServiceProposalAddBottomSheetDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_add_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/doctor_service_proposal_add_fragment_0".equals(tag)) {
          return new DoctorServiceProposalAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_add_fragment is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/doctor_service_proposal_details_add_fragment_0".equals(tag)) {
          return new DoctorServiceProposalDetailsAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_details_add_fragment is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/doctor_service_proposal_details_fragment_0".equals(tag)) {
          return new DoctorServiceProposalDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_details_fragment is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/doctor_service_proposal_list_filter_fragment_0".equals(tag)) {
          return new DoctorServiceProposalListFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_list_filter_fragment is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/doctor_service_proposal_list_item_0".equals(tag)) {
          return new DoctorServiceProposalListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_list_item is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/doctor_special_day_item_0".equals(tag)) {
          return new DoctorSpecialDayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_special_day_item is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/doctor_visit_create_fragment_0".equals(tag)) {
          return new DoctorVisitCreateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_create_fragment is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/doctor_visit_details_fragment_0".equals(tag)) {
          return new DoctorVisitDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_details_fragment is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/doctor_visit_details_list_item_0".equals(tag)) {
          return new DoctorVisitDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_details_list_item is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/doctor_visit_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/doctor_visit_list_fragment_0".equals(tag)) {
          return new DoctorVisitListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_fragment is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/doctor_visit_list_group_by_user_item_0".equals(tag)) {
          return new DoctorVisitListGroupByUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_group_by_user_item is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/doctor_visit_list_item_0".equals(tag)) {
          return new DoctorVisitListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_item is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/doctor_visit_plan_calendar_child_item_0".equals(tag)) {
          return new DoctorVisitPlanCalendarChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_child_item is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/doctor_visit_plan_calendar_fragment_0".equals(tag)) {
          return new DoctorVisitPlanCalendarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_fragment is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/doctor_visit_plan_calendar_parent_item_0".equals(tag)) {
          return new DoctorVisitPlanCalendarParentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_parent_item is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/doctor_visit_plan_details_fragment_0".equals(tag)) {
          return new DoctorVisitPlanDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_details_fragment is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/doctor_visit_plan_details_item_0".equals(tag)) {
          return new DoctorVisitPlanDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_details_item is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/doctor_visit_plan_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/doctor_visit_plan_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_fragment is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/doctor_visit_plan_item_0".equals(tag)) {
          return new DoctorVisitPlanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_item is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/doctor_visit_plan_manage_fragment_0".equals(tag)) {
          return new DoctorVisitPlanManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_manage_fragment is invalid. Received: " + tag);
      }
      // Ids in this method rise with the alphabetical order of the layout names, from
      // doctor_brand_wise_rx_list_filter_dialog_fragment at 151 to
      // doctor_visit_summary_by_brand_fragment at 200. For example, 201 is not handled here and
      // returns null.
      case 200: {
        if ("layout/doctor_visit_summary_by_brand_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByBrandFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched. Every case ends in a return or a throw, so a known id
    // never gets here.
    return null;
  }

}
