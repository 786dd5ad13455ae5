package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import menu.ProfileMenuItem;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The app's main menu: the screens the home and More screens offer. */
public class MenuItemsProvider {

    public static List<ProfileMenuItem> getMenuItems(Context context) {
        ArrayList<ProfileMenuItem> list = new ArrayList<>();
        if (context == null) return list;
        // 01-core
        list.add(new ProfileMenuItem(R.string.settings_title, 0, R.id.dest_settings));
        // 02-orders-primary-secondary
        list.add(new ProfileMenuItem(R.string.campaign_list_title, 0, R.id.dest_campaign_list));
        list.add(new ProfileMenuItem(R.string.menu_ps_orders, 0, R.id.dest_order_option));
        Bundle psPending = new Bundle();
        psPending.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
        list.add(new ProfileMenuItem(R.string.menu_ps_order_approval, 0, R.id.dest_order_option, psPending));
        Bundle psSaved = new Bundle();
        psSaved.putString("ORDER_TYPE", "SAVED_ORDER");
        list.add(new ProfileMenuItem(R.string.menu_ps_saved_orders, 0, R.id.dest_order_option, psSaved));
        list.add(new ProfileMenuItem(R.string.menu_ps_order_types, 0, R.id.dest_order_type));
        // 03-orders
        list.add(new ProfileMenuItem(R.string.order_menu_orders, 0, R.id.dest_order_list));
        list.add(new ProfileMenuItem(R.string.order_menu_order_summary, 0, R.id.dest_order_summary));
        list.add(new ProfileMenuItem(R.string.order_menu_saved_orders, 0, R.id.dest_saved_order_list));
        list.add(new ProfileMenuItem(R.string.order_menu_dms_orders, 0, R.id.dest_dms_order_list));
        Bundle dmsOrderApproval = new Bundle();
        dmsOrderApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.order_menu_dms_approval, 0, R.id.dest_dms_order_list, dmsOrderApproval));
        list.add(new ProfileMenuItem(R.string.order_menu_dms_saved_orders, 0, R.id.dest_dms_saved_order_list));
        list.add(new ProfileMenuItem(R.string.order_menu_alpha_orders, 0, R.id.dest_alpha_order_list));
        Bundle alphaOrderApproval = new Bundle();
        alphaOrderApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.order_menu_alpha_approval, 0, R.id.dest_alpha_order_list, alphaOrderApproval));
        list.add(new ProfileMenuItem(R.string.order_menu_alpha_saved_orders, 0, R.id.dest_alpha_saved_order_list));
        // 04-invoices-delivery
        list.add(new ProfileMenuItem(R.string.menu_invoice_option, 0, R.id.dest_invoice_option));
        list.add(new ProfileMenuItem(R.string.menu_delivery_option, 0, R.id.dest_delivery_option));
        list.add(new ProfileMenuItem(R.string.menu_alpha_invoices, 0, R.id.dest_alpha_invoice_list));
        list.add(new ProfileMenuItem(R.string.menu_dms_invoices, 0, R.id.dest_dms_invoice_list));
        list.add(new ProfileMenuItem(R.string.menu_dp_invoices, 0, R.id.dest_dms_invoice_list_for_dp));
        list.add(new ProfileMenuItem(R.string.menu_dp_collect_payment, 0, R.id.dest_dms_invoice_list_for_payment));
        // 05-payments
        Bundle paymentApproval = new Bundle();
        paymentApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.menu_payments, 0, R.id.dest_payment_list));
        list.add(new ProfileMenuItem(R.string.menu_payment_approval, 0, R.id.dest_payment_list, paymentApproval));
        list.add(new ProfileMenuItem(R.string.menu_dms_payments, 0, R.id.dest_dms_payment_list));
        list.add(new ProfileMenuItem(R.string.menu_gross_payments, 0, R.id.dest_chemist_gross_payment_list));
        list.add(new ProfileMenuItem(R.string.menu_mpo_collections, 0, R.id.dest_mpo_wise_payment_collection_list));
        // 06-returns
        list.add(new ProfileMenuItem(R.string.menu_sales_returns, 0, R.id.dest_sales_return_list));
        Bundle distributorReturns = new Bundle();
        distributorReturns.putBoolean("IS_PRIMARY", true);
        list.add(new ProfileMenuItem(R.string.menu_distributor_returns, R.drawable.ic_return, R.id.dest_return_list, distributorReturns));
        list.add(new ProfileMenuItem(R.string.menu_customer_returns, R.drawable.ic_return, R.id.dest_return_list));
        // 07-customers-markets
        list.add(new ProfileMenuItem(R.string.chemist_list_title, R.drawable.ic_chemist, R.id.dest_chemist_list));
        list.add(new ProfileMenuItem(R.string.site_list_title, 0, R.id.dest_site_list));
        list.add(new ProfileMenuItem(R.string.menu_customers, 0, R.id.dest_customer_list));
        list.add(new ProfileMenuItem(R.string.menu_distributors, 0, R.id.dest_distributor_list));
        // 08-doctors
        list.add(new ProfileMenuItem(R.string.doctor_order_list_title, 0, R.id.dest_doctor_order_list));
        list.add(new ProfileMenuItem(R.string.doctor_order_summary_title, 0, R.id.dest_doctor_order_summary));
        list.add(new ProfileMenuItem(R.string.service_proposal_list_title, 0, R.id.dest_doctor_service_proposal_list));
        list.add(new ProfileMenuItem(R.string.service_proposal_type_title, 0, R.id.dest_doctor_service_proposal_type_list));
        list.add(new ProfileMenuItem(R.string.institute_list_title, 0, R.id.dest_institute_list));
        // 09-visits
        Bundle doctorVisitApproval = new Bundle();
        doctorVisitApproval.putInt("TYPE", 5);
        Bundle chemistVisits = new Bundle();
        chemistVisits.putInt("visit_for", 1);
        Bundle visitApproval = new Bundle();
        visitApproval.putInt("TYPE", 5);
        Bundle visitCreate = new Bundle();
        visitCreate.putInt("MODE", 1);
        visitCreate.putBoolean("VISIT_MODE", true);
        list.add(new ProfileMenuItem(R.string.menu_doctor_visits, 0, R.id.dest_doctor_visit_list));
        list.add(new ProfileMenuItem(R.string.menu_doctor_visit_approval, 0, R.id.dest_doctor_visit_list, doctorVisitApproval));
        list.add(new ProfileMenuItem(R.string.menu_doctor_visit_create, 0, R.id.dest_doctor_visit_create));
        list.add(new ProfileMenuItem(R.string.menu_saved_doctor_visits, 0, R.id.dest_saved_doctor_visit_list));
        list.add(new ProfileMenuItem(R.string.menu_dcr_summary, 0, R.id.dest_doctor_visit_summary));
        list.add(new ProfileMenuItem(R.string.menu_visits, 0, R.id.dest_visit_list, chemistVisits));
        list.add(new ProfileMenuItem(R.string.menu_visit_approval, 0, R.id.dest_visit_list, visitApproval));
        list.add(new ProfileMenuItem(R.string.menu_visit_create, 0, R.id.dest_chemist_list, visitCreate));
        // 10-plans-today
        list.add(new ProfileMenuItem(R.string.title_tour_plan, 0, R.id.dest_tour_plan));
        list.add(new ProfileMenuItem(R.string.title_todays_tour_plan, 0, R.id.dest_todays_task_tour_plan));
        list.add(new ProfileMenuItem(R.string.title_todays_task, 0, R.id.dest_todays_task));
        list.add(new ProfileMenuItem(R.string.title_doctor_visit_plan_calendar, 0, R.id.dest_doctor_visit_plan_calendar));
        // 11-prescriptions
        list.add(new ProfileMenuItem(R.string.prescription_menu, 0, R.id.dest_prescription_option));
        list.add(new ProfileMenuItem(R.string.rx_survey_menu_title, 0, R.id.dest_rx_survey_list));
        list.add(new ProfileMenuItem(R.string.rx_survey_manage, 0, R.id.dest_rx_survey_manage));
        list.add(new ProfileMenuItem(R.string.rx_survey_saved_list, 0, R.id.dest_rx_survey_saved_list));
        Bundle seenRxApproval = new Bundle();
        seenRxApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.seen_rx_menu_title, 0, R.id.dest_seen_rx_list));
        list.add(new ProfileMenuItem(R.string.seen_rx_waiting_for_approval, 0, R.id.dest_seen_rx_list, seenRxApproval));
        list.add(new ProfileMenuItem(R.string.seen_rx_add, 0, R.id.dest_seen_rx_add));
        // 12-travel-claims
        Bundle claimApproval = new Bundle();
        claimApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.menu_ta_da_claim, 0, R.id.dest_ta_da_claim));
        list.add(new ProfileMenuItem(R.string.menu_ta_da_claim_list, 0, R.id.dest_ta_da_claim_list));
        list.add(new ProfileMenuItem(R.string.menu_ta_da_claim_approval, 0, R.id.dest_ta_da_claim_list, claimApproval));
        list.add(new ProfileMenuItem(R.string.expense_claim_manage_title, 0, R.id.dest_expense_claim_manage));
        list.add(new ProfileMenuItem(R.string.menu_expense_claim_list, 0, R.id.dest_expense_claim_list));
        list.add(new ProfileMenuItem(R.string.menu_expense_claim_approval, 0, R.id.dest_expense_claim_list, claimApproval));
        list.add(new ProfileMenuItem(R.string.menu_mileage_claim, 0, R.id.dest_mileage_claim_add));
        list.add(new ProfileMenuItem(R.string.menu_mileage_claim_list, 0, R.id.dest_mileage_claim_list));
        list.add(new ProfileMenuItem(R.string.menu_mileage_claim_approval, 0, R.id.dest_mileage_claim_list, claimApproval));
        // 13-allowances
        list.add(new ProfileMenuItem(R.string.menu_da_claim, 0, R.id.dest_da_claim));
        list.add(new ProfileMenuItem(R.string.menu_self_da_claim_list, 0, R.id.dest_self_da_claim_list));
        list.add(new ProfileMenuItem(R.string.menu_subordinate_da_claim_list, 0, R.id.dest_subordinate_da_claim_list));
        list.add(new ProfileMenuItem(R.string.menu_da_claim_waiting_for_approval, 0, R.id.dest_da_claim_waiting_for_approval));
        list.add(new ProfileMenuItem(R.string.menu_monthly_allowance, 0, R.id.dest_monthly_allowance));
        list.add(new ProfileMenuItem(R.string.menu_monthly_allowance_approval, 0, R.id.dest_monthly_allowance_approval));
        // 14-attendance-leave
        Bundle leaveApproval = new Bundle();
        leaveApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.menu_leave_list, 0, R.id.dest_leave_list));
        list.add(new ProfileMenuItem(R.string.menu_leave_approval, 0, R.id.dest_leave_list, leaveApproval));
        list.add(new ProfileMenuItem(R.string.menu_leave_request, 0, R.id.dest_leave_request));
        Bundle myAttendance = new Bundle();
        myAttendance.putInt("TYPE", 2);
        Bundle usersAttendance = new Bundle();
        usersAttendance.putInt("TYPE", 3);
        list.add(new ProfileMenuItem(R.string.menu_my_attendance, 0, R.id.dest_attendance_list, myAttendance));
        list.add(new ProfileMenuItem(R.string.menu_users_attendance, 0, R.id.dest_attendance_list, usersAttendance));
        list.add(new ProfileMenuItem(R.string.menu_give_attendance, 0, R.id.dest_attendance_add));
        list.add(new ProfileMenuItem(R.string.menu_my_attendance_today, 0, R.id.dest_user_attendance_report));
        list.add(new ProfileMenuItem(R.string.menu_weekend_requests, 0, R.id.dest_weekend_request_list));
        list.add(new ProfileMenuItem(R.string.menu_monthly_weekends, 0, R.id.dest_weekend_calendar));
        list.add(new ProfileMenuItem(R.string.menu_attendance_summary, 0, R.id.dest_attendance_summary));
        list.add(new ProfileMenuItem(R.string.menu_attendance_option, 0, R.id.dest_attendance_option));
        list.add(new ProfileMenuItem(R.string.menu_user_attendance, 0, R.id.dest_user_attendance));
        list.add(new ProfileMenuItem(R.string.menu_attendance_monthly_report, 0, R.id.dest_attendance_monthly_report));
        list.add(new ProfileMenuItem(R.string.menu_attendance_monthly_list, 0, R.id.dest_attendance_monthly_list));
        // 15-users-profile
        list.add(new ProfileMenuItem(R.string.menu_profile, R.drawable.ic_user, R.id.dest_profile));
        list.add(new ProfileMenuItem(R.string.menu_field_force, R.drawable.baseline_account_circle_24, R.id.dest_field_force_list));
        list.add(new ProfileMenuItem(R.string.menu_vehicle_management, R.drawable.ic_plus_circle, R.id.dest_vehicle_management));
        // 16-surveys-exams
        Bundle surveyFor = new Bundle();
        surveyFor.putInt("survey_for", 4);
        if (UserSession.getUserId(context) != null) surveyFor.putLong("employee_id", UserSession.getUserId(context));
        list.add(new ProfileMenuItem(R.string.menu_surveys, 0, R.id.dest_survey_list, surveyFor));
        list.add(new ProfileMenuItem(R.string.menu_saved_surveys, 0, R.id.dest_saved_survey_list, surveyFor));
        list.add(new ProfileMenuItem(R.string.menu_survey_answers, 0, R.id.dest_survey_answer_list));
        Bundle surveyAnswerApproval = new Bundle();
        surveyAnswerApproval.putInt("TYPE", 5);
        list.add(new ProfileMenuItem(R.string.menu_survey_answer_approval, 0, R.id.dest_survey_answer_list, surveyAnswerApproval));
        Bundle examFor = new Bundle();
        if (UserSession.getUserId(context) != null) examFor.putLong("employee_id", UserSession.getUserId(context));
        list.add(new ProfileMenuItem(R.string.menu_exams, 0, R.id.dest_exam_list, examFor));
        list.add(new ProfileMenuItem(R.string.menu_exam_answers, 0, R.id.dest_exam_answer_list));
        list.add(new ProfileMenuItem(R.string.menu_my_exams, 0, R.id.dest_exam_list_v2));
        // 17-products-stock
        list.add(new ProfileMenuItem(R.string.menu_competitor_products, 0, R.id.dest_competitor_product_list));
        list.add(new ProfileMenuItem(R.string.menu_stock, 0, R.id.dest_stock_list));
        list.add(new ProfileMenuItem(R.string.menu_sample_stock, 0, R.id.dest_sample_stock_list));
        list.add(new ProfileMenuItem(R.string.menu_sample_stock_allocation, 0, R.id.dest_sample_stock_allocation_list));
        list.add(new ProfileMenuItem(R.string.menu_sample_stock_usage, 0, R.id.dest_sample_stock_usage_list));
        // 18-reports-targets
        list.add(new ProfileMenuItem(R.string.menu_reports, 0, R.id.dest_summary));
        // 19-notices-training
        list.add(new ProfileMenuItem(com.dalveno.seliconPlus.robiSfaPlus.R.string.menu_notice_board, 0, com.dalveno.seliconPlus.robiSfaPlus.R.id.dest_notice_list));
        list.add(new ProfileMenuItem(com.dalveno.seliconPlus.robiSfaPlus.R.string.menu_notifications, 0, com.dalveno.seliconPlus.robiSfaPlus.R.id.dest_notification));
        list.add(new ProfileMenuItem(com.dalveno.seliconPlus.robiSfaPlus.R.string.menu_trainings, 0, com.dalveno.seliconPlus.robiSfaPlus.R.id.dest_training_list));
        android.os.Bundle otherTrainings = new android.os.Bundle();
        otherTrainings.putInt("TYPE", 2);
        list.add(new ProfileMenuItem(com.dalveno.seliconPlus.robiSfaPlus.R.string.menu_other_trainings, 0, com.dalveno.seliconPlus.robiSfaPlus.R.id.dest_training_list, otherTrainings));
        return list;
    }
}
