/*
 * Appends one TextView per approval to a container, built from the approver's name, the creation
 * time and the note.
 */
package app.menu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveno.generic.dto.ApprovalDTO;

import java.util.List;

/** Shows the approvals a record went through, one line each: who, when and the note. */
public class ApprovalListUtils {

    public static void addApprovalViews(Context context, ViewGroup container, List<ApprovalDTO> approvals) {
        if (approvals == null) return;
        for (ApprovalDTO approval : approvals) {
            TextView line = new TextView(context);
            String by = approval.getApprovedBy() != null ? approval.getApprovedBy().getName() : "";
            // A missing approver, time or note becomes empty, and a note is preceded by ": ".
            // Existing children of the container stay, so a second call adds the lines again.
            line.setText(by + " " + (approval.getCreatedAt() != null ? approval.getCreatedAt() : "")
                    + (approval.getApprovalNote() != null ? ": " + approval.getApprovalNote() : ""));
            container.addView(line);
        }
    }
}
