package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The blocks that the claim screens' layouts repeat, found by id under the block's view. */
public class ClaimViews {

    /** The list of a claim's approvals. */
    public static class ApprovalList {
        public final LinearLayout llApprovalList;
        public final LinearLayout approvalContainer;

        public ApprovalList(View block) {
            llApprovalList = block.findViewById(R.id.llApprovalList);
            approvalContainer = llApprovalList;
        }
    }

    /** The approve and reject buttons under their claim-specific names. */
    public static class ActionButtons {
        public final Button approveButton;
        public final Button rejectButton;

        public ActionButtons(View block) {
            approveButton = block.findViewById(R.id.btnApprove);
            rejectButton = block.findViewById(R.id.btnReject);
        }
    }

    /** A filter dialog's cancel and apply buttons. */
    public static class DialogButtons {
        public final Button btnCancel;
        public final Button btnApply;

        public DialogButtons(View block) {
            btnCancel = block.findViewById(R.id.btnCancel);
            btnApply = block.findViewById(R.id.btnApply);
        }
    }

    /** One labelled spinner. */
    public static class SpinnerBlock {
        public final Spinner spinner;

        public SpinnerBlock(View block) {
            spinner = block.findViewById(R.id.spinner);
        }
    }

    /** A month and a year spinner. */
    public static class Period {
        public final SpinnerBlock layoutMonth;
        public final SpinnerBlock layoutYear;

        public Period(View block) {
            layoutMonth = new SpinnerBlock(block.findViewById(R.id.layoutMonth));
            layoutYear = new SpinnerBlock(block.findViewById(R.id.layoutYear));
        }
    }

    /** The meter photo and the buttons that take or pick it. */
    public static class MeterImage {
        public final ImageView ivMeterImage;
        public final Button btnCamera;
        public final Button btnGallery;

        public MeterImage(View block) {
            ivMeterImage = block.findViewById(R.id.ivMeterImage);
            btnCamera = block.findViewById(R.id.btnCamera);
            btnGallery = block.findViewById(R.id.btnGallery);
        }
    }

    /** The transport spinner. */
    public static class TransportBlock {
        public final Spinner spinnerTransport;

        public TransportBlock(View block) {
            spinnerTransport = block.findViewById(R.id.spinnerTransport);
        }
    }
}
