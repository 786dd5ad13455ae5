package app.menu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.ApprovalDTO;

import java.util.List;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

/** The approval history of a record, one line per approval. */
public class ApprovalListUtils {

    public static void addApprovalViews(Context context, LinearLayout layout, List<ApprovalDTO> approvals) {
        if (StringUtils.isEmpty(approvals)) return;
        for (ApprovalDTO approval : approvals) {
            if (approval == null) continue;
            TextView tv = new TextView(context);
            String by = approval.getApprovedBy() == null ? null : approval.getApprovedBy().getName();
            tv.setText(DialogUtils.getDisplayText(context, by) + ", " + DialogUtils.getDisplayText(context, DateUtils.formatDisplayDate(approval.getCreatedAt()))
                    + (StringUtils.isNotEmpty(approval.getApprovalNote()) ? ": " + approval.getApprovalNote() : ""));
            layout.addView(tv);
        }
    }
}
