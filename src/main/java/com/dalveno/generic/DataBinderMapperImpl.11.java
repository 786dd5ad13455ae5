package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ProductBrandDialogListItemBindingImpl;
import databinding.ProductBrandListItemBindingImpl;
import databinding.ProductDetailsFragmentBindingImpl;
import databinding.ProductDetailsWithNameListItemBindingImpl;
import databinding.ProductListFragmentBindingImpl;
import databinding.ProductListItemBindingImpl;
import databinding.ProductQuantityDialogFragmentBindingImpl;
import databinding.ProductQuantityDialogListItemBindingImpl;
import databinding.ProductQuantityListItemBindingImpl;
import databinding.ProductTargetFragmentBindingImpl;
import databinding.ProductWiseDmsOrderSummaryFragmentBindingImpl;
import databinding.ProductWiseDmsOrderSummaryItemBindingImpl;
import databinding.ProductWiseInvoiceSummaryFragmentBindingImpl;
import databinding.ProductWiseInvoiceSummaryListItemBindingImpl;
import databinding.ProductWithCompititorNameListItemBindingImpl;
import databinding.ProductWithCountListItemBindingImpl;
import databinding.ProfileImageEditDialogBindingImpl;
import databinding.ProfileInfoFragmentBindingImpl;
import databinding.ProfileInfoParentMarketNameListItemBindingImpl;
import databinding.ProfileInfoV2MarketItemBindingImpl;
import databinding.ProfileInfoVehicleItemBindingImpl;
import databinding.PromotionalPlanDoctorWiseListFragmentBindingImpl;
import databinding.PromotionalPlanDoctorWiseListItemBindingImpl;
import databinding.PromotionalPlanFragmentBindingImpl;
import databinding.PromotionalPlanProductWiseListFragmentBindingImpl;
import databinding.PromotionalPlanProductWiseListItemBindingImpl;
import databinding.PromotionalPlanTableItemBindingImpl;
import databinding.QuarterTargetFilterDialogFragmentBindingImpl;
import databinding.QuestionOrAnswerListItemBindingImpl;
import databinding.RouteAddDialogFragmentBindingImpl;
import databinding.RouteManageDialogFragmentBindingImpl;
import databinding.RxSurveyAccompanyWithListDialogFragmentBindingImpl;
import databinding.RxSurveyDetailsFragmentBindingImpl;
import databinding.RxSurveyDoctorManageFragmentBindingImpl;
import databinding.RxSurveyEditFragmentBindingImpl;
import databinding.RxSurveyListFilterDialogFragmentBindingImpl;
import databinding.RxSurveyListFragmentBindingImpl;
import databinding.RxSurveyListItemBindingImpl;
import databinding.RxSurveyManageFragmentBindingImpl;
import databinding.RxSurveySavedListFragmentBindingImpl;
import databinding.SalesReportFilterDialogFragmentBindingImpl;
import databinding.SalesReportFragmentBindingImpl;
import databinding.SalesReportSummaryLayoutBindingImpl;
import databinding.SalesReturnDetailsFragmentBindingImpl;
import databinding.SalesReturnDetailsProductItemBindingImpl;
import databinding.SalesReturnInvoiceListItemBindingImpl;
import databinding.SalesReturnInvoiceSelectFragmentBindingImpl;
import databinding.SalesReturnListFragmentBindingImpl;
import databinding.SalesReturnListItemBindingImpl;
import databinding.SalesReturnManageFragmentBindingImpl;

/**
 * Maps layout ids in the 401 to 450 range to their binding classes, checking each
 * layout tag before creating the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one inflated view from its numeric layout id, checking the view's tag
   * first. Each id has exactly one expected tag and one binding class, and the three must stay
   * paired. Renumbering a case, renaming a layout, or swapping a constructor without updating the
   * others makes every view of that layout fail the tag check. It can also bind a view with the
   * wrong class. No binding object is created until the tag has matched. The bindingComponent and
   * view are passed straight to the constructor unchanged.
   */
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Cases run contiguously from 401 to 450, one per layout, with no shared fall-through. Each
    // block ends in return or throw, so adding a case without both would fall into the next
    // layout's check.
    switch(layoutId) {
      // Each case is braced and repeats the same pattern: compare the tag, construct on a match,
      // otherwise throw. A new layout in this range needs its own block in the same form.
      case  401: {
        // The tag must match this exact string, including the "layout/" prefix and the "_0"
        // suffix. A tag naming the same layout with another suffix is rejected. Calling equals on
        // the literal means a null tag simply fails the test instead of raising
        // NullPointerException. For example, id 405 with tag "layout/product_list_fragment_0"
        // yields ProductListFragmentBindingImpl, while id 405 with "layout/product_list_item_0"
        // throws.
        if ("layout/product_brand_dialog_list_item_0".equals(tag)) {
          return new ProductBrandDialogListItemBindingImpl(bindingComponent, view);
        }
        // A known id with the wrong tag is a hard failure, unlike an unknown id, which returns
        // null. The view does not belong to the layout the id names, and building this binding on
        // it would bind the wrong structure. The message reports the tag as received, so a missing
        // tag shows up as "Received: null".
        throw new IllegalArgumentException("The tag for product_brand_dialog_list_item is invalid. Received: " + tag);
      }
      case  402: {
        // The expected tag differs from the previous case only in the layout name. Copy-editing
        // one case into another must change the tag string, the binding class and the message name
        // together.
        if ("layout/product_brand_list_item_0".equals(tag)) {
          return new ProductBrandListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_brand_list_item is invalid. Received: " + tag);
      }
      case  403: {
        if ("layout/product_details_fragment_0".equals(tag)) {
          return new ProductDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
      }
      case  404: {
        if ("layout/product_details_with_name_list_item_0".equals(tag)) {
          return new ProductDetailsWithNameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_details_with_name_list_item is invalid. Received: " + tag);
      }
      case  405: {
        if ("layout/product_list_fragment_0".equals(tag)) {
          return new ProductListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
      }
      case  406: {
        if ("layout/product_list_item_0".equals(tag)) {
          return new ProductListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
      }
      case  407: {
        if ("layout/product_quantity_dialog_fragment_0".equals(tag)) {
          return new ProductQuantityDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_quantity_dialog_fragment is invalid. Received: " + tag);
      }
      case  408: {
        if ("layout/product_quantity_dialog_list_item_0".equals(tag)) {
          return new ProductQuantityDialogListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_quantity_dialog_list_item is invalid. Received: " + tag);
      }
      case  409: {
        if ("layout/product_quantity_list_item_0".equals(tag)) {
          return new ProductQuantityListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_quantity_list_item is invalid. Received: " + tag);
      }
      case  410: {
        if ("layout/product_target_fragment_0".equals(tag)) {
          return new ProductTargetFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_target_fragment is invalid. Received: " + tag);
      }
      case  411: {
        if ("layout/product_wise_dms_order_summary_fragment_0".equals(tag)) {
          return new ProductWiseDmsOrderSummaryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_dms_order_summary_fragment is invalid. Received: " + tag);
      }
      case  412: {
        if ("layout/product_wise_dms_order_summary_item_0".equals(tag)) {
          return new ProductWiseDmsOrderSummaryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_dms_order_summary_item is invalid. Received: " + tag);
      }
      case  413: {
        if ("layout/product_wise_invoice_summary_fragment_0".equals(tag)) {
          return new ProductWiseInvoiceSummaryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_invoice_summary_fragment is invalid. Received: " + tag);
      }
      case  414: {
        if ("layout/product_wise_invoice_summary_list_item_0".equals(tag)) {
          return new ProductWiseInvoiceSummaryListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_invoice_summary_list_item is invalid. Received: " + tag);
      }
      case  415: {
        // The spelling in the tag must match the layout name exactly. Correcting the spelling here
        // alone would reject every view of this layout.
        if ("layout/product_with_compititor_name_list_item_0".equals(tag)) {
          return new ProductWithCompititorNameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_with_compititor_name_list_item is invalid. Received: " + tag);
      }
      case  416: {
        if ("layout/product_with_count_list_item_0".equals(tag)) {
          return new ProductWithCountListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_with_count_list_item is invalid. Received: " + tag);
      }
      case  417: {
        if ("layout/profile_image_edit_dialog_0".equals(tag)) {
          return new ProfileImageEditDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_image_edit_dialog is invalid. Received: " + tag);
      }
      case  418: {
        if ("layout/profile_info_fragment_0".equals(tag)) {
          return new ProfileInfoFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + tag);
      }
      case  419: {
        if ("layout/profile_info_parent_market_name_list_item_0".equals(tag)) {
          return new ProfileInfoParentMarketNameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_parent_market_name_list_item is invalid. Received: " + tag);
      }
      case  420: {
        // The tag and class name keep "v2" as it appears in the layout name. A layout with the
        // same name but without it would not match here.
        if ("layout/profile_info_v2_market_item_0".equals(tag)) {
          return new ProfileInfoV2MarketItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_v2_market_item is invalid. Received: " + tag);
      }
      case  421: {
        if ("layout/profile_info_vehicle_item_0".equals(tag)) {
          return new ProfileInfoVehicleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_vehicle_item is invalid. Received: " + tag);
      }
      case  422: {
        if ("layout/promotional_plan_doctor_wise_list_fragment_0".equals(tag)) {
          return new PromotionalPlanDoctorWiseListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_doctor_wise_list_fragment is invalid. Received: " + tag);
      }
      case  423: {
        if ("layout/promotional_plan_doctor_wise_list_item_0".equals(tag)) {
          return new PromotionalPlanDoctorWiseListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_doctor_wise_list_item is invalid. Received: " + tag);
      }
      case  424: {
        if ("layout/promotional_plan_fragment_0".equals(tag)) {
          return new PromotionalPlanFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_fragment is invalid. Received: " + tag);
      }
      case  425: {
        if ("layout/promotional_plan_product_wise_list_fragment_0".equals(tag)) {
          return new PromotionalPlanProductWiseListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_product_wise_list_fragment is invalid. Received: " + tag);
      }
      case  426: {
        if ("layout/promotional_plan_product_wise_list_item_0".equals(tag)) {
          return new PromotionalPlanProductWiseListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_product_wise_list_item is invalid. Received: " + tag);
      }
      case  427: {
        if ("layout/promotional_plan_table_item_0".equals(tag)) {
          return new PromotionalPlanTableItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_table_item is invalid. Received: " + tag);
      }
      case  428: {
        if ("layout/quarter_target_filter_dialog_fragment_0".equals(tag)) {
          return new QuarterTargetFilterDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for quarter_target_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  429: {
        if ("layout/question_or_answer_list_item_0".equals(tag)) {
          return new QuestionOrAnswerListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for question_or_answer_list_item is invalid. Received: " + tag);
      }
      case  430: {
        if ("layout/route_add_dialog_fragment_0".equals(tag)) {
          return new RouteAddDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for route_add_dialog_fragment is invalid. Received: " + tag);
      }
      case  431: {
        if ("layout/route_manage_dialog_fragment_0".equals(tag)) {
          return new RouteManageDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for route_manage_dialog_fragment is invalid. Received: " + tag);
      }
      case  432: {
        if ("layout/rx_survey_accompany_with_list_dialog_fragment_0".equals(tag)) {
          return new RxSurveyAccompanyWithListDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_accompany_with_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  433: {
        if ("layout/rx_survey_details_fragment_0".equals(tag)) {
          return new RxSurveyDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_details_fragment is invalid. Received: " + tag);
      }
      case  434: {
        if ("layout/rx_survey_doctor_manage_fragment_0".equals(tag)) {
          return new RxSurveyDoctorManageFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_doctor_manage_fragment is invalid. Received: " + tag);
      }
      case  435: {
        if ("layout/rx_survey_edit_fragment_0".equals(tag)) {
          return new RxSurveyEditFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_edit_fragment is invalid. Received: " + tag);
      }
      case  436: {
        if ("layout/rx_survey_list_filter_dialog_fragment_0".equals(tag)) {
          return new RxSurveyListFilterDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  437: {
        if ("layout/rx_survey_list_fragment_0".equals(tag)) {
          return new RxSurveyListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_list_fragment is invalid. Received: " + tag);
      }
      case  438: {
        if ("layout/rx_survey_list_item_0".equals(tag)) {
          return new RxSurveyListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_list_item is invalid. Received: " + tag);
      }
      case  439: {
        if ("layout/rx_survey_manage_fragment_0".equals(tag)) {
          return new RxSurveyManageFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_manage_fragment is invalid. Received: " + tag);
      }
      case  440: {
        if ("layout/rx_survey_saved_list_fragment_0".equals(tag)) {
          return new RxSurveySavedListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_saved_list_fragment is invalid. Received: " + tag);
      }
      case  441: {
        if ("layout/sales_report_filter_dialog_fragment_0".equals(tag)) {
          return new SalesReportFilterDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  442: {
        if ("layout/sales_report_fragment_0".equals(tag)) {
          return new SalesReportFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_fragment is invalid. Received: " + tag);
      }
      case  443: {
        // The tag check is the same whether the layout is a fragment, a list item or, as here, a
        // standalone layout. The suffix and prefix rules do not vary by kind.
        if ("layout/sales_report_summary_layout_0".equals(tag)) {
          return new SalesReportSummaryLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_summary_layout is invalid. Received: " + tag);
      }
      case  444: {
        if ("layout/sales_return_details_fragment_0".equals(tag)) {
          return new SalesReturnDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_details_fragment is invalid. Received: " + tag);
      }
      case  445: {
        if ("layout/sales_return_details_product_item_0".equals(tag)) {
          return new SalesReturnDetailsProductItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_details_product_item is invalid. Received: " + tag);
      }
      case  446: {
        if ("layout/sales_return_invoice_list_item_0".equals(tag)) {
          return new SalesReturnInvoiceListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_invoice_list_item is invalid. Received: " + tag);
      }
      case  447: {
        if ("layout/sales_return_invoice_select_fragment_0".equals(tag)) {
          return new SalesReturnInvoiceSelectFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_invoice_select_fragment is invalid. Received: " + tag);
      }
      case  448: {
        if ("layout/sales_return_list_fragment_0".equals(tag)) {
          return new SalesReturnListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_list_fragment is invalid. Received: " + tag);
      }
      case  449: {
        if ("layout/sales_return_list_item_0".equals(tag)) {
          return new SalesReturnListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_list_item is invalid. Received: " + tag);
      }
      case  450: {
        if ("layout/sales_return_manage_fragment_0".equals(tag)) {
          return new SalesReturnManageFragmentBindingImpl(bindingComponent, view);
        }
        // This is the last id handled here. An id of 451 or above falls out of the switch and
        // returns null rather than throwing.
        throw new IllegalArgumentException("The tag for sales_return_manage_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 401 to 450, because every case either returns a
    // binding or throws. Null therefore means "not this method's id", not "bad view", and callers
    // must treat null as a miss rather than an error.
    return null;
  }

}
