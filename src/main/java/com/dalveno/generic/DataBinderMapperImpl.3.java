package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.SpinnerLayoutBinding;
import databinding.SpinnerLayoutForDialogBinding;
import databinding.StartOrEndPointManageDialogFragmentBinding;
import databinding.StartingOrEndPointDoctorOrChemistListItemBinding;
import databinding.StockListFilterDialogFragmentBinding;
import databinding.StockListFragmentBinding;
import databinding.StockListItemBinding;
import databinding.SubOrdinateDaClaimListFilterDialogFragmentBinding;
import databinding.SubordinateDaClaimListFragmentBinding;
import databinding.SubordinateDaClaimListItemBinding;
import databinding.SubordinateMonthlyAllowanceFragmentBinding;
import databinding.SummaryCountLayoutBinding;
import databinding.SurveyAnswerListFilterDialogFragmentBinding;
import databinding.SurveyAnswerListFragmentBinding;
import databinding.SurveyAnswerListItemBinding;
import databinding.SurveyDetailsFragmentBinding;
import databinding.SurveyFileLayoutBinding;
import databinding.SurveyImageLayoutBinding;
import databinding.SurveyListFragmentBinding;
import databinding.SurveyListItemBinding;
import databinding.SurveyQuestionFragmentBinding;
import databinding.SurveyQuestionLayoutBinding;
import databinding.SyncListItemBinding;
import databinding.TaDaClaimDetailsFragmentBinding;
import databinding.TaDaClaimFragmentBinding;
import databinding.TaDaClaimListFilterDialogFragmentBinding;
import databinding.TaDaClaimListFragmentBinding;
import databinding.TaDaClaimListItemBinding;
import databinding.TaDaLocationUpdateFragmentBinding;
import databinding.TargetFilterDialogFragmentBinding;
import databinding.TargetFragmentBinding;
import databinding.TestBinding;
import databinding.TestDashboardBinding;
import databinding.TextInputDoubleLayoutBinding;
import databinding.TextInputIntLayoutBinding;
import databinding.TextInputLayoutBinding;
import databinding.TextLayoutBinding;
import databinding.TitleEditLayoutBinding;
import databinding.TitleListLayoutBinding;
import databinding.ToDoListItemBinding;
import databinding.TodaysTaskDoctorVisitPlanItemBinding;
import databinding.TodaysTaskFragmentBinding;
import databinding.TodaysTaskTourPlanFragmentBinding;
import databinding.TodaysTaskTourPlanItemBinding;
import databinding.TourPlanCalendarFragmentBinding;
import databinding.TourPlanDetailsFragmentBinding;
import databinding.TourPlanDetailsItemBinding;
import databinding.TourPlanDoctorOrChemistListItemBinding;
import databinding.TourPlanFilterDialogFragmentBinding;
import databinding.TourPlanFragmentBinding;

/**
 * Maps layout ids to their binding classes. Each id in 501 to 550 matches exactly one layout, and
 * the root tag is the check that the view came from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 501 to 550 after checking the root view's tag.
    private final ViewDataBinding bindLayout(DataBindingComponent component,View view,int layoutId,Object tag) {
        // The id chooses the branch and the tag is only compared afterwards. A view whose tag
        // belongs to another layout in this range is therefore rejected, not rerouted to that
        // layout's binding.
        switch(layoutId) {
            // Pattern for every case below. For id 507 and tag "layout/stock_list_item_0" the call
            // returns a StockListItemBinding. For id 507 and tag "layout/stock_list_item_1" it
            // throws. For id 551 it returns null.
            case 501: {
                // The string literal is the receiver of equals, so a null tag is a plain mismatch
                // and causes no NullPointerException. The tag is an Object, and anything other
                // than an equal String, such as a CharSequence with the same text, also fails.
                if ("layout/spinner_layout_0".equals(tag)) {
                    // The binding is built on the given view and not a copy, so the root must
                    // already be inflated from this layout.
                    return new SpinnerLayoutBinding(component, view);
                }
                // A mismatch throws rather than falling through to the final return. Null
                // therefore never means "wrong tag", only "unknown id". String concatenation turns
                // a null tag into the text "null" in the message.
                throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
            }
            case 502: {
                if ("layout/spinner_layout_for_dialog_0".equals(tag)) {
                    return new SpinnerLayoutForDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout_for_dialog is invalid. Received: " + tag);
            }
            case 503: {
                if ("layout/start_or_end_point_manage_dialog_fragment_0".equals(tag)) {
                    return new StartOrEndPointManageDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for start_or_end_point_manage_dialog_fragment is invalid. Received: " + tag);
            }
            case 504: {
                if ("layout/starting_or_end_point_doctor_or_chemist_list_item_0".equals(tag)) {
                    return new StartingOrEndPointDoctorOrChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for starting_or_end_point_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            case 505: {
                if ("layout/stock_list_filter_dialog_fragment_0".equals(tag)) {
                    return new StockListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 506: {
                if ("layout/stock_list_fragment_0".equals(tag)) {
                    return new StockListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_fragment is invalid. Received: " + tag);
            }
            case 507: {
                if ("layout/stock_list_item_0".equals(tag)) {
                    return new StockListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_item is invalid. Received: " + tag);
            }
            case 508: {
                // This tag is spelled "sub_ordinate", while case 509 uses "subordinate". Each tag
                // has to equal its own layout's name character for character, so renaming either
                // layout means editing only its own case.
                if ("layout/sub_ordinate_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SubOrdinateDaClaimListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sub_ordinate_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 509: {
                // The spelling here is "subordinate", unlike case 508. The two strings are
                // independent of each other.
                if ("layout/subordinate_da_claim_list_fragment_0".equals(tag)) {
                    return new SubordinateDaClaimListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for subordinate_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case 510: {
                if ("layout/subordinate_da_claim_list_item_0".equals(tag)) {
                    return new SubordinateDaClaimListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for subordinate_da_claim_list_item is invalid. Received: " + tag);
            }
            case 511: {
                if ("layout/subordinate_monthly_allowance_fragment_0".equals(tag)) {
                    return new SubordinateMonthlyAllowanceFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for subordinate_monthly_allowance_fragment is invalid. Received: " + tag);
            }
            case 512: {
                if ("layout/summary_count_layout_0".equals(tag)) {
                    return new SummaryCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for summary_count_layout is invalid. Received: " + tag);
            }
            case 513: {
                if ("layout/survey_answer_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SurveyAnswerListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 514: {
                if ("layout/survey_answer_list_fragment_0".equals(tag)) {
                    return new SurveyAnswerListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_fragment is invalid. Received: " + tag);
            }
            case 515: {
                if ("layout/survey_answer_list_item_0".equals(tag)) {
                    return new SurveyAnswerListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_item is invalid. Received: " + tag);
            }
            case 516: {
                if ("layout/survey_details_fragment_0".equals(tag)) {
                    return new SurveyDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_details_fragment is invalid. Received: " + tag);
            }
            case 517: {
                if ("layout/survey_file_layout_0".equals(tag)) {
                    return new SurveyFileLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_file_layout is invalid. Received: " + tag);
            }
            case 518: {
                if ("layout/survey_image_layout_0".equals(tag)) {
                    return new SurveyImageLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_image_layout is invalid. Received: " + tag);
            }
            case 519: {
                if ("layout/survey_list_fragment_0".equals(tag)) {
                    return new SurveyListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_list_fragment is invalid. Received: " + tag);
            }
            case 520: {
                if ("layout/survey_list_item_0".equals(tag)) {
                    return new SurveyListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_list_item is invalid. Received: " + tag);
            }
            case 521: {
                if ("layout/survey_question_fragment_0".equals(tag)) {
                    return new SurveyQuestionFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_question_fragment is invalid. Received: " + tag);
            }
            case 522: {
                if ("layout/survey_question_layout_0".equals(tag)) {
                    return new SurveyQuestionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_question_layout is invalid. Received: " + tag);
            }
            case 523: {
                if ("layout/sync_list_item_0".equals(tag)) {
                    return new SyncListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
            }
            case 524: {
                if ("layout/ta_da_claim_details_fragment_0".equals(tag)) {
                    return new TaDaClaimDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_details_fragment is invalid. Received: " + tag);
            }
            case 525: {
                if ("layout/ta_da_claim_fragment_0".equals(tag)) {
                    return new TaDaClaimFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
            }
            case 526: {
                if ("layout/ta_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
                    return new TaDaClaimListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 527: {
                if ("layout/ta_da_claim_list_fragment_0".equals(tag)) {
                    return new TaDaClaimListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case 528: {
                if ("layout/ta_da_claim_list_item_0".equals(tag)) {
                    return new TaDaClaimListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_list_item is invalid. Received: " + tag);
            }
            case 529: {
                if ("layout/ta_da_location_update_fragment_0".equals(tag)) {
                    return new TaDaLocationUpdateFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_location_update_fragment is invalid. Received: " + tag);
            }
            case 530: {
                if ("layout/target_filter_dialog_fragment_0".equals(tag)) {
                    return new TargetFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 531: {
                if ("layout/target_fragment_0".equals(tag)) {
                    return new TargetFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
            }
            case 532: {
                // Short layout names follow the same rule. Only "layout/test_0" is accepted here,
                // and "layout/test_dashboard_0" belongs to case 533, not to this one.
                if ("layout/test_0".equals(tag)) {
                    return new TestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
            }
            case 533: {
                if ("layout/test_dashboard_0".equals(tag)) {
                    return new TestDashboardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test_dashboard is invalid. Received: " + tag);
            }
            case 534: {
                // The three text input cases (534 to 536) differ only in the name segment of the
                // tag, so a view from one of them passed with the id of another is rejected.
                if ("layout/text_input_double_layout_0".equals(tag)) {
                    return new TextInputDoubleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_input_double_layout is invalid. Received: " + tag);
            }
            case 535: {
                if ("layout/text_input_int_layout_0".equals(tag)) {
                    return new TextInputIntLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_input_int_layout is invalid. Received: " + tag);
            }
            case 536: {
                if ("layout/text_input_layout_0".equals(tag)) {
                    return new TextInputLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + tag);
            }
            case 537: {
                if ("layout/text_layout_0".equals(tag)) {
                    return new TextLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
            }
            case 538: {
                if ("layout/title_edit_layout_0".equals(tag)) {
                    return new TitleEditLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_edit_layout is invalid. Received: " + tag);
            }
            case 539: {
                if ("layout/title_list_layout_0".equals(tag)) {
                    return new TitleListLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
            }
            case 540: {
                if ("layout/to_do_list_item_0".equals(tag)) {
                    return new ToDoListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for to_do_list_item is invalid. Received: " + tag);
            }
            case 541: {
                if ("layout/todays_task_doctor_visit_plan_item_0".equals(tag)) {
                    return new TodaysTaskDoctorVisitPlanItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_doctor_visit_plan_item is invalid. Received: " + tag);
            }
            case 542: {
                if ("layout/todays_task_fragment_0".equals(tag)) {
                    return new TodaysTaskFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
            }
            case 543: {
                if ("layout/todays_task_tour_plan_fragment_0".equals(tag)) {
                    return new TodaysTaskTourPlanFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_tour_plan_fragment is invalid. Received: " + tag);
            }
            case 544: {
                if ("layout/todays_task_tour_plan_item_0".equals(tag)) {
                    return new TodaysTaskTourPlanItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + tag);
            }
            case 545: {
                if ("layout/tour_plan_calendar_fragment_0".equals(tag)) {
                    return new TourPlanCalendarFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_calendar_fragment is invalid. Received: " + tag);
            }
            case 546: {
                if ("layout/tour_plan_details_fragment_0".equals(tag)) {
                    return new TourPlanDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_details_fragment is invalid. Received: " + tag);
            }
            case 547: {
                if ("layout/tour_plan_details_item_0".equals(tag)) {
                    return new TourPlanDetailsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_details_item is invalid. Received: " + tag);
            }
            case 548: {
                if ("layout/tour_plan_doctor_or_chemist_list_item_0".equals(tag)) {
                    return new TourPlanDoctorOrChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            case 549: {
                if ("layout/tour_plan_filter_dialog_fragment_0".equals(tag)) {
                    return new TourPlanFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 550: {
                // 550 is the highest id handled here. A new layout needs a new case with its own
                // id and tag, because ids above 550 reach the return below.
                if ("layout/tour_plan_fragment_0".equals(tag)) {
                    return new TourPlanFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_fragment is invalid. Received: " + tag);
            }
        }
        // Reached only when no case matches, meaning the id is outside 501 to 550. The result is
        // null, not an exception, so callers must check for null before using the binding.
        return null;
    }

}
