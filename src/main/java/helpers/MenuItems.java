/*
 * Builds a new list of five fixed entries in a fixed order. Each entry has a title resource, icon
 * 0 and a navigation destination.
 */
package helpers;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import menu.ProfileMenuItem;

/** The screens the prescription screen offers below its capture buttons. */
public class MenuItems {

    public static List<ProfileMenuItem> getMenuItems(Context context) {
        List<ProfileMenuItem> list = new ArrayList<>();
        list.add(new ProfileMenuItem(R.string.prescription_saved_list, 0, R.id.dest_prescription_saved_list));
        list.add(new ProfileMenuItem(R.string.prescription_list, 0, R.id.dest_prescription_list));
        Bundle approval = new Bundle();
        approval.putInt("TYPE", 4);
        // Opens the same destination as the entry above, but passes TYPE 4 in its arguments, which
        // is what tells the two entries apart.
        list.add(new ProfileMenuItem(R.string.prescription_approval_list, 0, R.id.dest_prescription_list, approval));
        list.add(new ProfileMenuItem(R.string.prescription_summary, 0, R.id.dest_prescription_summary));
        list.add(new ProfileMenuItem(R.string.doctor_brand_wise_rx, 0, R.id.dest_doctor_brand_wise_rx));
        return list;
    }
}
