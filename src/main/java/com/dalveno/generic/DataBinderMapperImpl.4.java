package com.dalveno.generic;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.TourPlanItemBinding;
import databinding.TourPlanManageFragmentBinding;
import databinding.TourPlanRoutListItemBinding;
import databinding.TrainingActivityListItemBinding;
import databinding.TrainingDetailsFragmentBinding;
import databinding.TrainingListFragmentBinding;
import databinding.TrainingListItemBinding;
import databinding.UnderstandingWithDoctorAddFragmentBinding;
import databinding.UpdateAttendanceLocationFragmentBinding;
import databinding.UpdateChemistLocationFragmentBinding;
import databinding.UpdateLocationAndImageFragmentBinding;
import databinding.UserAndRoleListItemBinding;
import databinding.UserAttendanceReportFragmentBinding;
import databinding.UserLastLocationFilterDialogFragmentBinding;
import databinding.UserLastLocationUserInfoBottomSheetDialogFragmentBinding;
import databinding.UserLeaveReportFragmentBinding;
import databinding.UserLocationTimeLinePointInfoBottomSheetDialogFragmentBinding;
import databinding.UserLocationTimelineFilterDialogFragmentBinding;
import databinding.UserWithRoleListDialogFragmentBinding;
import databinding.UserWithRoleListItemBinding;
import databinding.ViewDateRangeLayoutBinding;
import databinding.ViewLocationFragmentBinding;
import databinding.VisitDetailsFragmentBinding;
import databinding.VisitListFilterDialogFragmentBinding;
import databinding.VisitListFragmentBinding;
import databinding.VisitListItemBinding;
import databinding.VisitManageFragmentBinding;
import databinding.VisitMapFragmentBinding;
import databinding.WeekdaysListItemBinding;
import databinding.WeekendCalendarDayLayoutBinding;
import databinding.WeekendCalendarFragmentBinding;
import databinding.WeekendDetailsFragmentBinding;
import databinding.WeekendManageFragmentBinding;
import databinding.WeekendRequestAddCalendarDayLayoutBinding;
import databinding.WeekendRequestAddFilterDialogFragmentBinding;
import databinding.WeekendRequestAddFragmentBinding;
import databinding.WeekendRequestListFilterDialogFragmentBinding;
import databinding.WeekendRequestListFragmentBinding;
import databinding.WeekendRequestListItemBinding;
import databinding.WeekendRequestV2ListItemBinding;

/**
 * Maps numeric layout ids and their tag strings to the binding class for each layout. Adding a
 * layout means adding a case that keeps the id, the tag string and the binding class in agreement,
 * since none of the three is checked against the others except through the tag comparison.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This builds the binding for one view from its numeric layout id and its tag object. Each
   * successful call constructs a new binding object, and nothing is cached or reused between
   * calls. The component and view arguments are not checked here and go straight to the binding
   * constructor. The only validation is the tag comparison inside each case.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
          int internalId, Object tag) {
    // The ids run without gaps from 551 to 590, one per layout, in alphabetical order of layout
    // name (forty layouts in all). Each id pairs with exactly one tag and one binding class. A
    // repeated case label will not compile. An id that points at the wrong case fails that case's
    // tag check and throws instead of returning a binding.
    switch(internalId) {
          case 551: {
            // The literal is the receiver of equals, so a null tag gives false and reaches the
            // throw below rather than a NullPointerException. The match is exact and
            // case-sensitive. The "layout/" prefix, the layout name and the "_0" suffix must all
            // be present, so a tag with any other suffix for this same layout is rejected as well.
            if ("layout/tour_plan_item_0".equals(tag)) {
              return new TourPlanItemBinding(component, view);
            }
            // Every case ends in a return or a throw, so no case falls through into the next one.
            // A new case has to keep that shape, or a tag mismatch would go on to test the
            // following layout's tag and could build the wrong binding. The message includes the
            // received tag, which prints as "null" when no tag was set.
            throw new IllegalArgumentException("The tag for tour_plan_item is invalid. Received: " + tag);
          }
          case 552: {
            if ("layout/tour_plan_manage_fragment_0".equals(tag)) {
              return new TourPlanManageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tour_plan_manage_fragment is invalid. Received: " + tag);
          }
          case 553: {
            if ("layout/tour_plan_rout_list_item_0".equals(tag)) {
              return new TourPlanRoutListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tour_plan_rout_list_item is invalid. Received: " + tag);
          }
          case 554: {
            if ("layout/training_activity_list_item_0".equals(tag)) {
              return new TrainingActivityListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_activity_list_item is invalid. Received: " + tag);
          }
          case 555: {
            if ("layout/training_details_fragment_0".equals(tag)) {
              return new TrainingDetailsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_details_fragment is invalid. Received: " + tag);
          }
          case 556: {
            if ("layout/training_list_fragment_0".equals(tag)) {
              return new TrainingListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_list_fragment is invalid. Received: " + tag);
          }
          case 557: {
            if ("layout/training_list_item_0".equals(tag)) {
              return new TrainingListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_list_item is invalid. Received: " + tag);
          }
          case 558: {
            if ("layout/understanding_with_doctor_add_fragment_0".equals(tag)) {
              return new UnderstandingWithDoctorAddFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for understanding_with_doctor_add_fragment is invalid. Received: " + tag);
          }
          case 559: {
            if ("layout/update_attendance_location_fragment_0".equals(tag)) {
              return new UpdateAttendanceLocationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + tag);
          }
          case 560: {
            if ("layout/update_chemist_location_fragment_0".equals(tag)) {
              return new UpdateChemistLocationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for update_chemist_location_fragment is invalid. Received: " + tag);
          }
          case 561: {
            if ("layout/update_location_and_image_fragment_0".equals(tag)) {
              return new UpdateLocationAndImageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for update_location_and_image_fragment is invalid. Received: " + tag);
          }
          case 562: {
            if ("layout/user_and_role_list_item_0".equals(tag)) {
              return new UserAndRoleListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_and_role_list_item is invalid. Received: " + tag);
          }
          case 563: {
            if ("layout/user_attendance_report_fragment_0".equals(tag)) {
              return new UserAttendanceReportFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_attendance_report_fragment is invalid. Received: " + tag);
          }
          case 564: {
            if ("layout/user_last_location_filter_dialog_fragment_0".equals(tag)) {
              return new UserLastLocationFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_last_location_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 565: {
            if ("layout/user_last_location_user_info_bottom_sheet_dialog_fragment_0".equals(tag)) {
              return new UserLastLocationUserInfoBottomSheetDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_last_location_user_info_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
          }
          case 566: {
            if ("layout/user_leave_report_fragment_0".equals(tag)) {
              return new UserLeaveReportFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_leave_report_fragment is invalid. Received: " + tag);
          }
          case 567: {
            if ("layout/user_location_time_line_point_info_bottom_sheet_dialog_fragment_0".equals(tag)) {
              // The layout name here spells "time_line" with an underscore, while case 568 uses
              // "timeline". The tags must be copied exactly as written, because the comparison
              // treats them as unrelated strings.
              return new UserLocationTimeLinePointInfoBottomSheetDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_location_time_line_point_info_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
          }
          case 568: {
            if ("layout/user_location_timeline_filter_dialog_fragment_0".equals(tag)) {
              return new UserLocationTimelineFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_location_timeline_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 569: {
            if ("layout/user_with_role_list_dialog_fragment_0".equals(tag)) {
              return new UserWithRoleListDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_with_role_list_dialog_fragment is invalid. Received: " + tag);
          }
          case 570: {
            // This tag differs from the one for user_with_role_list_dialog_fragment in case 569
            // only after "list_", so a view inflated from one of these layouts but passed with the
            // other's id throws rather than being bound to the neighbouring class.
            if ("layout/user_with_role_list_item_0".equals(tag)) {
              return new UserWithRoleListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_with_role_list_item is invalid. Received: " + tag);
          }
          case 571: {
            if ("layout/view_date_range_layout_0".equals(tag)) {
              return new ViewDateRangeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_date_range_layout is invalid. Received: " + tag);
          }
          case 572: {
            if ("layout/view_location_fragment_0".equals(tag)) {
              return new ViewLocationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_location_fragment is invalid. Received: " + tag);
          }
          case 573: {
            if ("layout/visit_details_fragment_0".equals(tag)) {
              return new VisitDetailsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_details_fragment is invalid. Received: " + tag);
          }
          case 574: {
            if ("layout/visit_list_filter_dialog_fragment_0".equals(tag)) {
              return new VisitListFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_list_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 575: {
            if ("layout/visit_list_fragment_0".equals(tag)) {
              return new VisitListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_list_fragment is invalid. Received: " + tag);
          }
          case 576: {
            if ("layout/visit_list_item_0".equals(tag)) {
              return new VisitListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_list_item is invalid. Received: " + tag);
          }
          case 577: {
            if ("layout/visit_manage_fragment_0".equals(tag)) {
              return new VisitManageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_manage_fragment is invalid. Received: " + tag);
          }
          case 578: {
            if ("layout/visit_map_fragment_0".equals(tag)) {
              return new VisitMapFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_map_fragment is invalid. Received: " + tag);
          }
          case 579: {
            if ("layout/weekdays_list_item_0".equals(tag)) {
              return new WeekdaysListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekdays_list_item is invalid. Received: " + tag);
          }
          case 580: {
            if ("layout/weekend_calendar_day_layout_0".equals(tag)) {
              return new WeekendCalendarDayLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_calendar_day_layout is invalid. Received: " + tag);
          }
          case 581: {
            if ("layout/weekend_calendar_fragment_0".equals(tag)) {
              return new WeekendCalendarFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_calendar_fragment is invalid. Received: " + tag);
          }
          case 582: {
            if ("layout/weekend_details_fragment_0".equals(tag)) {
              return new WeekendDetailsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_details_fragment is invalid. Received: " + tag);
          }
          case 583: {
            if ("layout/weekend_manage_fragment_0".equals(tag)) {
              return new WeekendManageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_manage_fragment is invalid. Received: " + tag);
          }
          case 584: {
            if ("layout/weekend_request_add_calendar_day_layout_0".equals(tag)) {
              return new WeekendRequestAddCalendarDayLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_add_calendar_day_layout is invalid. Received: " + tag);
          }
          case 585: {
            if ("layout/weekend_request_add_filter_dialog_fragment_0".equals(tag)) {
              return new WeekendRequestAddFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_add_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 586: {
            if ("layout/weekend_request_add_fragment_0".equals(tag)) {
              return new WeekendRequestAddFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_add_fragment is invalid. Received: " + tag);
          }
          case 587: {
            if ("layout/weekend_request_list_filter_dialog_fragment_0".equals(tag)) {
              return new WeekendRequestListFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_list_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 588: {
            if ("layout/weekend_request_list_fragment_0".equals(tag)) {
              return new WeekendRequestListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_list_fragment is invalid. Received: " + tag);
          }
          case 589: {
            if ("layout/weekend_request_list_item_0".equals(tag)) {
              return new WeekendRequestListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_list_item is invalid. Received: " + tag);
          }
          case 590: {
            // The "v2" segment is part of the expected tag. A view tagged for
            // weekend_request_list_item does not match here and throws, even though the two item
            // layouts have similar names.
            if ("layout/weekend_request_v2_list_item_0".equals(tag)) {
              return new WeekendRequestV2ListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_v2_list_item is invalid. Received: " + tag);
          }
    }
    // This is reached only when internalId lies outside 551 to 590, because every case in that
    // range either returns a binding or throws. An unknown id therefore yields null, while a known
    // id with a wrong tag yields an exception. Code that relies on null meaning "not handled here"
    // depends on keeping these two outcomes apart.
    return null;
  }

}
