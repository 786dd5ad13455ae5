/*
 * Returns a fixed list of seven report entries for the summary hub, each with a title string and a
 * navigation destination. The list does not depend on the user or on permissions.
 */
package app.menu;

import android.content.Context;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import menu.ProfileMenuItem;

/** The reports the summary hub offers. */
public class SummaryHelper {

    public static List<ProfileMenuItem> getMenus(Context context) {
        List<ProfileMenuItem> list = new ArrayList<>();
        // A null context gives an empty list, even though the entries never read the context.
        if (context == null) return list;
        // Entries are added in the order they are meant to show, so a new report goes in at its
        // intended position.
        list.add(new ProfileMenuItem(R.string.invoice_summary_title, 0, R.id.dest_invoice_summary));
        list.add(new ProfileMenuItem(R.string.sales_report_title, 0, R.id.dest_sales_report));
        list.add(new ProfileMenuItem(R.string.target_achievement_title, 0, R.id.dest_market_product_target_achievement));
        list.add(new ProfileMenuItem(R.string.target_and_achievement_title, 0, R.id.dest_target_and_achievement));
        list.add(new ProfileMenuItem(R.string.product_target_title, 0, R.id.dest_product_target));
        list.add(new ProfileMenuItem(R.string.invoice_and_due_title, 0, R.id.dest_invoice_and_due_report));
        list.add(new ProfileMenuItem(R.string.target_title, 0, R.id.dest_target));
        return list;
    }
}
