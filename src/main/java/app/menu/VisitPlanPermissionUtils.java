package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

import enums.Permission;

/** What the signed-in user may do with a doctor visit plan: change it while it is open, approve it with the right. */
public class VisitPlanPermissionUtils {

    public static boolean canApprove(Context context, DoctorVisitPlanDTO plan) {
        return plan != null && plan.getIsApproved() == null
                && PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT_PLAN);
    }

    public static boolean canEdit(Context context, DoctorVisitPlanDTO plan) {
        return plan != null && plan.getVisitId() == null && !Boolean.TRUE.equals(plan.getIsApproved());
    }

    public static boolean canDelete(Context context, DoctorVisitPlanDTO plan) {
        return canEdit(context, plan);
    }
}
