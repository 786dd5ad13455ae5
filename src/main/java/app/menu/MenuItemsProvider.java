package app.menu;

import android.content.Context;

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
        // 03-orders
        // 04-invoices-delivery
        // 05-payments
        // 06-returns
        // 07-customers-markets
        list.add(new ProfileMenuItem(R.string.chemist_list_title, R.drawable.ic_chemist, R.id.dest_chemist_list));
        list.add(new ProfileMenuItem(R.string.site_list_title, 0, R.id.dest_site_list));
        // 08-doctors
        // 09-visits
        // 10-plans-today
        // 11-prescriptions
        // 12-travel-claims
        // 13-allowances
        // 14-attendance-leave
        // 15-users-profile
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
