package com.dalveno.generic;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.MarketProductSalesTargetAchievementOfQuarterFragmentBinding;
import databinding.MarketProductSalesTargetAchievementWithRemainingFragmentBinding;
import databinding.MarketProductSalesTargetListItemBinding;
import databinding.MarketProductSalesTargetWithRemainingListItemBinding;
import databinding.MarketProductTargetAchievementFilterDialogFragmentBinding;
import databinding.MarketProductTargetAchievementFragmentBinding;
import databinding.MarketProductTargetAchievementSummaryLayoutBinding;
import databinding.MarketSalesTargetAchievementFragmentBinding;
import databinding.MarketSalesTargetListItemBinding;
import databinding.MarketWiseInvoiceSummaryFragmentBinding;
import databinding.MarketWiseInvoiceSummaryListItemBinding;
import databinding.MarketWithArrowListItemBinding;
import databinding.MarketWithCategoryDialogFragmentBinding;
import databinding.MarketWithCategoryListItemBinding;
import databinding.MileageClaimAddFragmentBinding;
import databinding.MileageClaimDetailsFragmentBinding;
import databinding.MileageClaimListFilterDialogFragmentBinding;
import databinding.MileageClaimListFragmentBinding;
import databinding.MileageClaimListItemBinding;
import databinding.MonthYearViewLayoutBinding;
import databinding.MonthlyAllowanceDetailsExpenseItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsFilterDialogFragmentBinding;
import databinding.MonthlyAllowanceDetailsFragmentBinding;
import databinding.MonthlyAllowanceDetailsItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsMarketItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsShiftAndPlaceItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsSummatyItemLayoutBinding;
import databinding.MonthlyAllowanceSubordinateListFilterDialogFragmentBinding;
import databinding.MonthlyAllowanceSubordinateListItemBinding;
import databinding.MonthlyWeekendRequestListFilterDialogFragmentBinding;
import databinding.MonthlyWeekendRequestListFragmentBinding;
import databinding.MonthlyWeekendRequestListItemBinding;
import databinding.MpoWisePaymentCollectionDetailsFragmentBinding;
import databinding.MpoWisePaymentCollectionDetailsItemLayoutBinding;
import databinding.MpoWisePaymentCollectionListFilterDialogFragmentBinding;
import databinding.MpoWisePaymentCollectionListItemBinding;
import databinding.MultipleMarketFragmentBinding;
import databinding.MultipleMarketWithCategoryFragmentBinding;
import databinding.MultipleProductSelectionListDialogFragmentBinding;
import databinding.MultipleProductSelectionListItemBinding;
import databinding.MultipleRxSurveyImageCaptureFragmentBinding;
import databinding.NameAndDeleteLayoutBinding;
import databinding.NewChemistListDialogFragmentBinding;
import databinding.NewChemistListDialogItemBinding;
import databinding.NewDoctorListDialogFragmentBinding;
import databinding.NewDoctorListDialogItemBinding;
import databinding.NoDataLayoutBinding;
import databinding.NoDataWithAddLayoutBinding;
import databinding.NoticeDetailsFragmentBinding;
import databinding.NoticeListFragmentBinding;

/**
 * Maps layout ids to their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one of fifty layouts, ids 301 to 350, from a view already inflated with
   * that layout. The view's tag must match the layout the id names, or the call throws. Ids
   * outside 301 to 350 match no case and fall through to the null return at the end, so a null
   * result means the id is outside this range, while an exception means the id was in range but
   * the tag disagreed.
   */
  private  final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Ids run without gaps from 301 to 350 and follow the layout names in alphabetical order, from
    // market_product_sales_target_achievement_of_quarter_fragment to notice_list_fragment. Each
    // case pairs one id with one tag string and one binding class, and all three must refer to the
    // same layout. A wrong pairing compiles, and shows up only when that layout is bound and its
    // tag fails the check.
    switch(internalId) {
      // Every case has the same shape. If the tag equals the expected string, the matching binding
      // is returned. Otherwise an exception is thrown, so a case never falls through into the next
      // one.
      case  301: {
        // The string literal is on the left of equals, so a null tag just fails the comparison and
        // reaches the throw instead of causing a NullPointerException. The tag is typed as Object,
        // so a tag that is not a String never matches either. The match is exact: the "layout/"
        // prefix, the layout name and the "_0" suffix must all be present. Any other prefix or
        // suffix on the same layout name is rejected.
        if ("layout/market_product_sales_target_achievement_of_quarter_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementOfQuarterFragmentBinding(component, view);
        }
        // The message gives the layout name and the tag that was received. String concatenation
        // prints a null tag as "null", so a view with no tag still produces a readable message and
        // does not fail a second time inside the error path.
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_of_quarter_fragment is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/market_product_sales_target_achievement_with_remaining_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementWithRemainingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_with_remaining_fragment is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/market_product_sales_target_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_list_item is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/market_product_sales_target_with_remaining_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetWithRemainingListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_with_remaining_list_item is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/market_product_target_achievement_filter_dialog_fragment_0".equals(tag)) {
          return new MarketProductTargetAchievementFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/market_product_target_achievement_fragment_0".equals(tag)) {
          return new MarketProductTargetAchievementFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/market_product_target_achievement_summary_layout_0".equals(tag)) {
          return new MarketProductTargetAchievementSummaryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_summary_layout is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/market_sales_target_achievement_fragment_0".equals(tag)) {
          return new MarketSalesTargetAchievementFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/market_sales_target_list_item_0".equals(tag)) {
          return new MarketSalesTargetListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_list_item is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/market_wise_invoice_summary_fragment_0".equals(tag)) {
          return new MarketWiseInvoiceSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_invoice_summary_fragment is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/market_wise_invoice_summary_list_item_0".equals(tag)) {
          return new MarketWiseInvoiceSummaryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_invoice_summary_list_item is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/market_with_arrow_list_item_0".equals(tag)) {
          return new MarketWithArrowListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_with_arrow_list_item is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/market_with_category_dialog_fragment_0".equals(tag)) {
          return new MarketWithCategoryDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_dialog_fragment is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/market_with_category_list_item_0".equals(tag)) {
          return new MarketWithCategoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_list_item is invalid. Received: " + tag);
      }
      case  315: {
        // From 315 on, ids move from the market layouts to the mileage and monthly layouts without
        // any break in numbering. The position of a case within the switch does not matter; only
        // the id in its label does.
        if ("layout/mileage_claim_add_fragment_0".equals(tag)) {
          return new MileageClaimAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_add_fragment is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/mileage_claim_details_fragment_0".equals(tag)) {
          return new MileageClaimDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_details_fragment is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/mileage_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new MileageClaimListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/mileage_claim_list_fragment_0".equals(tag)) {
          return new MileageClaimListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_fragment is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/mileage_claim_list_item_0".equals(tag)) {
          return new MileageClaimListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_item is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/month_year_view_layout_0".equals(tag)) {
          return new MonthYearViewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_year_view_layout is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/monthly_allowance_details_expense_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsExpenseItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_expense_item_layout is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/monthly_allowance_details_filter_dialog_fragment_0".equals(tag)) {
          return new MonthlyAllowanceDetailsFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/monthly_allowance_details_fragment_0".equals(tag)) {
          return new MonthlyAllowanceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_fragment is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/monthly_allowance_details_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_item_layout is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/monthly_allowance_details_market_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsMarketItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_market_item_layout is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/monthly_allowance_details_shift_and_place_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsShiftAndPlaceItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_shift_and_place_item_layout is invalid. Received: " + tag);
      }
      case  327: {
        // This tag string and the binding class name use the same spelling of the layout name. The
        // tag must match the layout name exactly as it stands, so a change to the spelling has to
        // be made in the tag, in the class and in the message together.
        if ("layout/monthly_allowance_details_summaty_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsSummatyItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_summaty_item_layout is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/monthly_allowance_subordinate_list_filter_dialog_fragment_0".equals(tag)) {
          return new MonthlyAllowanceSubordinateListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_subordinate_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/monthly_allowance_subordinate_list_item_0".equals(tag)) {
          return new MonthlyAllowanceSubordinateListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_subordinate_list_item is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/monthly_weekend_request_list_filter_dialog_fragment_0".equals(tag)) {
          return new MonthlyWeekendRequestListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_weekend_request_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/monthly_weekend_request_list_fragment_0".equals(tag)) {
          return new MonthlyWeekendRequestListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_weekend_request_list_fragment is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/monthly_weekend_request_list_item_0".equals(tag)) {
          return new MonthlyWeekendRequestListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_weekend_request_list_item is invalid. Received: " + tag);
      }
      case  333: {
        // The "mpo" in these layout names is used as it stands, both in the tags and in the class
        // names.
        if ("layout/mpo_wise_payment_collection_details_fragment_0".equals(tag)) {
          return new MpoWisePaymentCollectionDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_details_fragment is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/mpo_wise_payment_collection_details_item_layout_0".equals(tag)) {
          return new MpoWisePaymentCollectionDetailsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_details_item_layout is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/mpo_wise_payment_collection_list_filter_dialog_fragment_0".equals(tag)) {
          return new MpoWisePaymentCollectionListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/mpo_wise_payment_collection_list_item_0".equals(tag)) {
          return new MpoWisePaymentCollectionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_list_item is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/multiple_market_fragment_0".equals(tag)) {
          return new MultipleMarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_fragment is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/multiple_market_with_category_fragment_0".equals(tag)) {
          return new MultipleMarketWithCategoryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_with_category_fragment is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/multiple_product_selection_list_dialog_fragment_0".equals(tag)) {
          return new MultipleProductSelectionListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/multiple_product_selection_list_item_0".equals(tag)) {
          return new MultipleProductSelectionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_item is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/multiple_rx_survey_image_capture_fragment_0".equals(tag)) {
          return new MultipleRxSurveyImageCaptureFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_rx_survey_image_capture_fragment is invalid. Received: " + tag);
      }
      case  342: {
        // This layout is not named as a screen or list item. It is mapped the same way as the
        // others, with its own id and its own exact tag.
        if ("layout/name_and_delete_layout_0".equals(tag)) {
          return new NameAndDeleteLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for name_and_delete_layout is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/new_chemist_list_dialog_fragment_0".equals(tag)) {
          return new NewChemistListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/new_chemist_list_dialog_item_0".equals(tag)) {
          return new NewChemistListDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_item is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/new_doctor_list_dialog_fragment_0".equals(tag)) {
          return new NewDoctorListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/new_doctor_list_dialog_item_0".equals(tag)) {
          return new NewDoctorListDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_doctor_list_dialog_item is invalid. Received: " + tag);
      }
      case  347: {
        // The two no-data layouts have separate ids and separate tags. A view inflated from one of
        // them cannot be bound with the other layout's id, because the tag check rejects it.
        if ("layout/no_data_layout_0".equals(tag)) {
          return new NoDataLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/no_data_with_add_layout_0".equals(tag)) {
          return new NoDataWithAddLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_with_add_layout is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/notice_details_fragment_0".equals(tag)) {
          return new NoticeDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_details_fragment is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/notice_list_fragment_0".equals(tag)) {
          return new NoticeListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId matches none of the cases above. Every case inside the
    // range either returns a binding or throws, so null here always means the id is outside 301 to
    // 350. It never means that a binding could not be built.
    return null;
  }

}
