package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.DoctorVisitSummaryFilterDialogFragmentBinding;
import databinding.ExamQuestionFragmentBinding;
import databinding.ExpenseClaimSummaryFilterDialogFragmentBinding;
import databinding.FilterSpinnerLayoutBinding;
import databinding.DoctorVisitSummaryFragmentBinding;
import databinding.ExamQuestionLayoutBinding;
import databinding.ExpenseClaimSummaryFragmentBinding;
import databinding.FilterStatusLayoutBinding;
import databinding.ExamAnswerListFragmentBinding;
import databinding.ExamResultFragmentBinding;
import databinding.ExpenseClaimSummaryMonthlyItemBinding;
import databinding.FilterTopLayoutBinding;
import databinding.ExamAnswerListItemBinding;
import databinding.ExamResultSummaryFragmentBinding;
import databinding.FieldForceDetailsFragmentBinding;
import databinding.FragmentAddVehicleBinding;
import databinding.ExamDetailsFragmentBinding;
import databinding.ExamV2AddFragmentBinding;
import databinding.FieldForceListFilterDialogFragmentBinding;
import databinding.FragmentDashboardBinding;
import databinding.ExamListFragmentBinding;
import databinding.ExamV2AddSwipeItemBinding;
import databinding.FieldForceListFragmentBinding;
import databinding.FragmentLogViewerBinding;
import databinding.ExamListItemBinding;
import databinding.ExpenseClaimDetailsFragmentBinding;
import databinding.FieldForceListItemBinding;
import databinding.ExamListV2ActiveItemBinding;
import databinding.ExpenseClaimListFilterDialogFragmentBinding;
import databinding.FileDisplayLayoutBinding;
import databinding.DoctorVisitSummaryByBrandListItemBinding;
import databinding.ExamListV2FilterDialogFragmentBinding;
import databinding.ExpenseClaimListFragmentBinding;
import databinding.FileLayoutBinding;
import databinding.DoctorVisitSummaryByDoctorFragmentBinding;
import databinding.ExamListV2FragmentBinding;
import databinding.ExpenseClaimListItemBinding;
import databinding.FilterApprovalLayoutBinding;
import databinding.DoctorVisitSummaryByDoctorListItemBinding;
import databinding.ExamListV2ItemBinding;
import databinding.ExpenseClaimManageFragmentBinding;
import databinding.FilterCheckboxLayoutBinding;
import databinding.DoctorVisitSummaryByProductFragmentBinding;
import databinding.ExamProgressListFragmentBinding;
import databinding.ExpenseClaimSummaryDailyItemBinding;
import databinding.FilterDateRangeLayoutBinding;
import databinding.DoctorVisitSummaryByProductListItemBinding;
import databinding.ExamProgressListItemBinding;
import databinding.ExpenseClaimSummaryDailyTotalBinding;
import databinding.FilterMonthYearLayoutBinding;

/**
 * Binds one root view to its binding class, chosen by a private layout number and the tag carried
 * by that view. Each number from 201 to 250 has exactly one case below, and no other number
 * produces a binding here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The numbers run from 201 to 250 with no gaps, in the alphabetical order of the layout names.
   * Every constant must be unique, because two equal values would make duplicate case labels that
   * do not compile. To add a layout, give it a new number, add its import, and add a matching
   * case. A constant without a case makes its id return null.
   */
  private static final int LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM = 201;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT = 202;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM = 203;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT = 204;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM = 205;

  private static final int LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT = 206;

  private static final int LAYOUT_DOCTORVISITSUMMARYFRAGMENT = 207;

  private static final int LAYOUT_EXAMANSWERLISTFRAGMENT = 208;

  private static final int LAYOUT_EXAMANSWERLISTITEM = 209;

  private static final int LAYOUT_EXAMDETAILSFRAGMENT = 210;

  private static final int LAYOUT_EXAMLISTFRAGMENT = 211;

  private static final int LAYOUT_EXAMLISTITEM = 212;

  private static final int LAYOUT_EXAMLISTV2ACTIVEITEM = 213;

  private static final int LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT = 214;

  private static final int LAYOUT_EXAMLISTV2FRAGMENT = 215;

  private static final int LAYOUT_EXAMLISTV2ITEM = 216;

  private static final int LAYOUT_EXAMPROGRESSLISTFRAGMENT = 217;

  private static final int LAYOUT_EXAMPROGRESSLISTITEM = 218;

  private static final int LAYOUT_EXAMQUESTIONFRAGMENT = 219;

  private static final int LAYOUT_EXAMQUESTIONLAYOUT = 220;

  private static final int LAYOUT_EXAMRESULTFRAGMENT = 221;

  private static final int LAYOUT_EXAMRESULTSUMMARYFRAGMENT = 222;

  private static final int LAYOUT_EXAMV2ADDFRAGMENT = 223;

  private static final int LAYOUT_EXAMV2ADDSWIPEITEM = 224;

  private static final int LAYOUT_EXPENSECLAIMDETAILSFRAGMENT = 225;

  private static final int LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT = 226;

  private static final int LAYOUT_EXPENSECLAIMLISTFRAGMENT = 227;

  private static final int LAYOUT_EXPENSECLAIMLISTITEM = 228;

  private static final int LAYOUT_EXPENSECLAIMMANAGEFRAGMENT = 229;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM = 230;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL = 231;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT = 232;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT = 233;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM = 234;

  private static final int LAYOUT_FIELDFORCEDETAILSFRAGMENT = 235;

  private static final int LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT = 236;

  private static final int LAYOUT_FIELDFORCELISTFRAGMENT = 237;

  private static final int LAYOUT_FIELDFORCELISTITEM = 238;

  private static final int LAYOUT_FILEDISPLAYLAYOUT = 239;

  private static final int LAYOUT_FILELAYOUT = 240;

  private static final int LAYOUT_FILTERAPPROVALLAYOUT = 241;

  private static final int LAYOUT_FILTERCHECKBOXLAYOUT = 242;

  private static final int LAYOUT_FILTERDATERANGELAYOUT = 243;

  private static final int LAYOUT_FILTERMONTHYEARLAYOUT = 244;

  private static final int LAYOUT_FILTERSPINNERLAYOUT = 245;

  private static final int LAYOUT_FILTERSTATUSLAYOUT = 246;

  private static final int LAYOUT_FILTERTOPLAYOUT = 247;

  private static final int LAYOUT_FRAGMENTADDVEHICLE = 248;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 249;

  /**
   * This is the top of the range. The range of ids handled by the switch ends here, so a new
   * layout numbered above 250 needs its own case to be reached.
   */
  private static final int LAYOUT_FRAGMENTLOGVIEWER = 250;

  // Maps the layout tags of layout ids 201 to 250 to their generated binding classes.
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // There are three possible outcomes, and callers must tell them apart. A known id with the
    // expected tag returns a new binding. A known id with any other tag throws. An id outside 201
    // to 250 falls through to null. For example, 212 with "layout/exam_list_item_0" gives an
    // ExamListItemBinding. The same id with "layout/exam_list_item_1" throws. Id 251 returns null.
    switch(layoutId) {
      case  LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM: {
        // The literal is the receiver of equals, so a null tag or a non-String tag simply fails
        // the match instead of raising a NullPointerException. A tag is accepted only as "layout/"
        // plus the layout name plus "_0". Any other suffix, or a tag from a different layout, does
        // not match even if the id is right.
        if ("layout/doctor_visit_summary_by_brand_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByBrandListItemBinding(bindingComponent, view);
        }
        // A wrong tag for a known id is treated as an error rather than returning null, so a
        // mismatch between view and id surfaces at once. The tag is added to the message as is,
        // which shows "null" when the view had none. Every case below follows the same pattern.
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT: {
        if ("layout/doctor_visit_summary_by_doctor_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByDoctorFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM: {
        if ("layout/doctor_visit_summary_by_doctor_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByDoctorListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT: {
        if ("layout/doctor_visit_summary_by_product_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByProductFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM: {
        if ("layout/doctor_visit_summary_by_product_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByProductListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT: {
        if ("layout/doctor_visit_summary_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYFRAGMENT: {
        if ("layout/doctor_visit_summary_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMANSWERLISTFRAGMENT: {
        if ("layout/exam_answer_list_fragment_0".equals(tag)) {
          return new ExamAnswerListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_answer_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMANSWERLISTITEM: {
        if ("layout/exam_answer_list_item_0".equals(tag)) {
          return new ExamAnswerListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_answer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMDETAILSFRAGMENT: {
        if ("layout/exam_details_fragment_0".equals(tag)) {
          return new ExamDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_details_fragment is invalid. Received: " + tag);
      }
      // This id and LAYOUT_EXAMLISTV2FRAGMENT name different layouts with different tags and
      // classes. Matching is exact, so one never stands in for the other.
      case  LAYOUT_EXAMLISTFRAGMENT: {
        if ("layout/exam_list_fragment_0".equals(tag)) {
          return new ExamListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_fragment is invalid. Received: " + tag);
      }
      // The tag "layout/exam_list_item_0" differs from the v2 item tags only in its name part. A
      // view inflated from the v2 layout but passed with this id throws here.
      case  LAYOUT_EXAMLISTITEM: {
        if ("layout/exam_list_item_0".equals(tag)) {
          return new ExamListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2ACTIVEITEM: {
        if ("layout/exam_list_v2_active_item_0".equals(tag)) {
          return new ExamListV2ActiveItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_active_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT: {
        if ("layout/exam_list_v2_filter_dialog_fragment_0".equals(tag)) {
          return new ExamListV2FilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2FRAGMENT: {
        if ("layout/exam_list_v2_fragment_0".equals(tag)) {
          return new ExamListV2FragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2ITEM: {
        if ("layout/exam_list_v2_item_0".equals(tag)) {
          return new ExamListV2ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPROGRESSLISTFRAGMENT: {
        if ("layout/exam_progress_list_fragment_0".equals(tag)) {
          return new ExamProgressListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_progress_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPROGRESSLISTITEM: {
        if ("layout/exam_progress_list_item_0".equals(tag)) {
          return new ExamProgressListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_progress_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMQUESTIONFRAGMENT: {
        if ("layout/exam_question_fragment_0".equals(tag)) {
          return new ExamQuestionFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_question_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMQUESTIONLAYOUT: {
        if ("layout/exam_question_layout_0".equals(tag)) {
          return new ExamQuestionLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_question_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMRESULTFRAGMENT: {
        if ("layout/exam_result_fragment_0".equals(tag)) {
          return new ExamResultFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_result_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMRESULTSUMMARYFRAGMENT: {
        if ("layout/exam_result_summary_fragment_0".equals(tag)) {
          return new ExamResultSummaryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_result_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMV2ADDFRAGMENT: {
        if ("layout/exam_v2_add_fragment_0".equals(tag)) {
          return new ExamV2AddFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_v2_add_fragment is invalid. Received: " + tag);
      }
      // This id takes only the swipe item tag. The add fragment tag under this id is rejected with
      // the swipe item name in the message.
      case  LAYOUT_EXAMV2ADDSWIPEITEM: {
        if ("layout/exam_v2_add_swipe_item_0".equals(tag)) {
          return new ExamV2AddSwipeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_v2_add_swipe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMDETAILSFRAGMENT: {
        if ("layout/expense_claim_details_fragment_0".equals(tag)) {
          return new ExpenseClaimDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT: {
        if ("layout/expense_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new ExpenseClaimListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMLISTFRAGMENT: {
        if ("layout/expense_claim_list_fragment_0".equals(tag)) {
          return new ExpenseClaimListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMLISTITEM: {
        if ("layout/expense_claim_list_item_0".equals(tag)) {
          return new ExpenseClaimListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMMANAGEFRAGMENT: {
        if ("layout/expense_claim_manage_fragment_0".equals(tag)) {
          return new ExpenseClaimManageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_manage_fragment is invalid. Received: " + tag);
      }
      // The daily item and the daily total are separate layouts with ids 230 and 231. Swapping the
      // two ids for a view makes the tag check throw.
      case  LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM: {
        if ("layout/expense_claim_summary_daily_item_0".equals(tag)) {
          return new ExpenseClaimSummaryDailyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_daily_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL: {
        if ("layout/expense_claim_summary_daily_total_0".equals(tag)) {
          return new ExpenseClaimSummaryDailyTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_daily_total is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT: {
        if ("layout/expense_claim_summary_filter_dialog_fragment_0".equals(tag)) {
          return new ExpenseClaimSummaryFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT: {
        if ("layout/expense_claim_summary_fragment_0".equals(tag)) {
          return new ExpenseClaimSummaryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM: {
        if ("layout/expense_claim_summary_monthly_item_0".equals(tag)) {
          return new ExpenseClaimSummaryMonthlyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_monthly_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCEDETAILSFRAGMENT: {
        if ("layout/field_force_details_fragment_0".equals(tag)) {
          return new FieldForceDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT: {
        if ("layout/field_force_list_filter_dialog_fragment_0".equals(tag)) {
          return new FieldForceListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCELISTFRAGMENT: {
        if ("layout/field_force_list_fragment_0".equals(tag)) {
          return new FieldForceListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCELISTITEM: {
        if ("layout/field_force_list_item_0".equals(tag)) {
          return new FieldForceListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEDISPLAYLAYOUT: {
        if ("layout/file_display_layout_0".equals(tag)) {
          return new FileDisplayLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + tag);
      }
      // "layout/file_layout_0" is not a prefix match for "layout/file_display_layout_0", and the
      // two are checked under different ids. Each one accepts only its own full tag.
      case  LAYOUT_FILELAYOUT: {
        if ("layout/file_layout_0".equals(tag)) {
          return new FileLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERAPPROVALLAYOUT: {
        if ("layout/filter_approval_layout_0".equals(tag)) {
          return new FilterApprovalLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_approval_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERCHECKBOXLAYOUT: {
        if ("layout/filter_checkbox_layout_0".equals(tag)) {
          return new FilterCheckboxLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_checkbox_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERDATERANGELAYOUT: {
        if ("layout/filter_date_range_layout_0".equals(tag)) {
          return new FilterDateRangeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERMONTHYEARLAYOUT: {
        if ("layout/filter_month_year_layout_0".equals(tag)) {
          return new FilterMonthYearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSPINNERLAYOUT: {
        if ("layout/filter_spinner_layout_0".equals(tag)) {
          return new FilterSpinnerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSTATUSLAYOUT: {
        if ("layout/filter_status_layout_0".equals(tag)) {
          return new FilterStatusLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERTOPLAYOUT: {
        if ("layout/filter_top_layout_0".equals(tag)) {
          return new FilterTopLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDVEHICLE: {
        if ("layout/fragment_add_vehicle_0".equals(tag)) {
          return new FragmentAddVehicleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      // This is the last case in the switch. New layouts above 250 would need a case after it, or
      // they reach the null return.
      case  LAYOUT_FRAGMENTLOGVIEWER: {
        if ("layout/fragment_log_viewer_0".equals(tag)) {
          return new FragmentLogViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_log_viewer is invalid. Received: " + tag);
      }
    }
    // This line is reached only when layoutId is not one of the fifty constants. The tag is not
    // examined on this path, so null means an unknown id, never a bad tag.
    return null;
  }

}
