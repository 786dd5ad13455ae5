package com.dalveno.generic.ui.targetAndAchievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.menu.UserSession;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/** The monthly target and achievement report (legacy), started from the reports hub's entry. */
@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementActivityTest extends VisitsTestSupport {

    private void target(String type, long market, String marketName, double target, double achieved) {
        Calendar now = Calendar.getInstance();
        JsonObject row = json("{'type':'" + type + "','market':{'id':" + market + ",'name':'" + marketName + "','code':'M" + market + "'},'product':{'id':1,'name':'Napa'},'targetQuantity':0,'achievedQuantity':0}");
        row.addProperty("year", now.get(Calendar.YEAR));
        row.addProperty("month", now.get(Calendar.MONTH) + 1);
        row.addProperty("targetAmount", target);
        row.addProperty("achievedAmount", achieved);
        backend.resource("targetAchievement").add(row);
    }

    @Test
    public void showsThisMonthsSalesAndProductTargetsOfTheUsersMarkets() throws Exception {
        UserSession.savePermissions(activity, Set.of("REPORT_OF_SALES_TARGET_ACHIEVEMENT", "REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT"));
        UserDTO user = new UserDTO();
        MarketDTO mirpur = new MarketDTO();
        mirpur.setId(10L);
        user.setMarketList(Collections.singletonList(mirpur));
        UserSession.saveUser(activity, user);
        target("sales", 10, "Mirpur", 1000, 800);
        target("sales", 11, "Dhanmondi", 500, 100);
        target("product", 10, "Mirpur", 400, 100);

        activity.getNavController().navigate(R.id.dest_target_and_achievement, new Bundle());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetAndAchievementActivity.class.getName(), started.getComponent().getClassName());
        TargetAndAchievementActivity report = Robolectric.buildActivity(TargetAndAchievementActivity.class, started).setup().get();
        LinearLayout sales = report.findViewById(R.id.ll_sales_target_and_achievement_data);
        LinearLayout products = report.findViewById(R.id.ll_product_target_and_achievement_data);
        await(() -> sales.getChildCount() == 1 && products.getChildCount() == 1);
        String shown = String.join("|", texts(sales));
        assertEquals("Mirpur - M10|1,000.00|800.00|0.00|0.00|0.80", shown);
        assertTrue(String.join("|", texts(products)).contains("Napa|400.00|100.00"));
        assertEquals(View.GONE, report.findViewById(R.id.ll_misc_target_and_achievement).getVisibility());
        ShadowLooper.idleMainLooper();
    }
}
