package app.menu;

import android.content.Context;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import menu.ProfileMenuItem;

/** The app's main menu: the screens the home and More screens offer. */
public class MenuItemsProvider {

    public static List<ProfileMenuItem> getMenuItems(Context context) {
        ArrayList<ProfileMenuItem> list = new ArrayList<>();
        if (context == null) return list;
        // 01-core
        list.add(new ProfileMenuItem(R.string.settings_title, 0, R.id.dest_settings));
        // 02-orders-primary-secondary
        // 03-orders
        // 04-invoices-delivery
        // 05-payments
        // 06-returns
        // 07-customers-markets
        // 08-doctors
        // 09-visits
        // 10-plans-today
        list.add(new ProfileMenuItem(R.string.title_tour_plan, 0, R.id.dest_tour_plan));
        list.add(new ProfileMenuItem(R.string.title_todays_tour_plan, 0, R.id.dest_todays_task_tour_plan));
        list.add(new ProfileMenuItem(R.string.title_todays_task, 0, R.id.dest_todays_task));
        list.add(new ProfileMenuItem(R.string.title_doctor_visit_plan_calendar, 0, R.id.dest_doctor_visit_plan_calendar));
        // 11-prescriptions
        // 12-travel-claims
        // 13-allowances
        // 14-attendance-leave
        // 15-users-profile
        list.add(new ProfileMenuItem(R.string.menu_profile, R.drawable.ic_user, R.id.dest_profile));
        list.add(new ProfileMenuItem(R.string.menu_field_force, R.drawable.baseline_account_circle_24, R.id.dest_field_force_list));
        list.add(new ProfileMenuItem(R.string.menu_vehicle_management, R.drawable.ic_plus_circle, R.id.dest_vehicle_management));
        // 16-surveys-exams
        // 17-products-stock
        // 18-reports-targets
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
