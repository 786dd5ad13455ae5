package app.binding;

import android.view.View;
import android.widget.TextView;

import com.dalveno.generic.dto.ApprovalDTO;

import java.util.List;

import util.DateUtils;

/** How the bound screens show a value: visible or not, after a label, and an approval state. */
public class BindingAdapters {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setLabeledText(TextView view, String label, String value) {
        view.setText(label + ": " + (value == null ? "-" : value));
    }

    public static void setLabeledDate(TextView view, String label, String date) {
        setLabeledText(view, label, date == null ? null : DateUtils.formatDateTime(date));
    }

    public static void setLabeledCount(TextView view, String label, Integer count) {
        setLabeledText(view, label, count == null ? "0" : String.valueOf(count));
    }

    /** Approved or rejected once decided; pending, or forwarded when someone has passed it on, before. */
    public static void setApprovalStatus(TextView view, Boolean approved, List<ApprovalDTO> approvals) {
        if (approved != null) {
            view.setText(approved ? "Approved" : "Rejected");
        } else {
            view.setText(approvals == null || approvals.isEmpty() ? "Pending" : "Forwarded");
        }
    }
}
