/*
 * Builds the two menu entries for a site, each with a title string, a destination and a Bundle of
 * arguments.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import menu.ProfileMenuItem;
import model.Site;

/** The actions a site's details screen offers on it: update its location, its surveys. */
public class MenuItemFactory {

    public static List<ProfileMenuItem> createMenuItems(Context context, Site site) {
        List<ProfileMenuItem> items = new ArrayList<>();
        // A null site gives an empty list rather than entries without arguments.
        if (site == null) return items;
        Bundle arguments = new Bundle();
        arguments.putSerializable("site", site);
        items.add(new ProfileMenuItem(R.string.site_update_location, 0, R.id.dest_site_update_location, arguments));
        // The survey list gets survey_for set to 2 and the site's id, rather than the serialized
        // site.
        Bundle surveyFor = new Bundle();
        surveyFor.putInt("survey_for", 2);
        surveyFor.putLong("site_id", site.getId());
        items.add(new ProfileMenuItem(R.string.menu_surveys, 0, R.id.dest_survey_list, surveyFor));
        return items;
    }
}
