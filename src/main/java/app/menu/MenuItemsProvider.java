package app.menu;

import android.content.Context;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import menu.ProfileMenuItem;

/** The app's main menu: the screens the home and More screens offer. */
public class MenuItemsProvider {

    public static List<ProfileMenuItem> getMenuItems(Context context) {
        ArrayList<ProfileMenuItem> list = new ArrayList<>();
        if (context == null) return list;
        // 01-core
        // 02-orders-primary-secondary
        // 03-orders
        // 04-invoices-delivery
        // 05-payments
        // 06-returns
        // 07-customers-markets
        // 08-doctors
        // 09-visits
        // 10-plans-today
        // 11-prescriptions
        // 12-travel-claims
        // 13-allowances
        // 14-attendance-leave
        // 15-users-profile
        list.add(new ProfileMenuItem(R.string.menu_profile, R.drawable.ic_user, R.id.dest_profile));
        list.add(new ProfileMenuItem(R.string.menu_vehicle_management, R.drawable.ic_plus_circle, R.id.dest_vehicle_management));
        // 16-surveys-exams
        // 17-products-stock
        // 18-reports-targets
        // 19-notices-training
        return list;
    }
}
