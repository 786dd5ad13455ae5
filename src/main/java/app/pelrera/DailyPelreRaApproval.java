/*
 * Sends an approve, forward or reject decision on a daily TA/DA claim through the inherited
 * postDailyPelreRa, then tells the user which outcome was recorded. approve() stores both flags
 * before posting because handleAddResponse reads them later to pick the dialog wording.
 */
package app.pelrera;

import android.content.Context;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

@Deprecated
public class DailyPelreRaApproval extends DailyPelreRaAddRequest {
    /**
     * Kept separate from the inherited requestId so this class and its parent hash to different
     * ids.
     */
    public static Integer requestId2 = DailyPelreRaApproval.class.getName().hashCode();
    private Boolean approved;
    private Boolean forwarded;

    public DailyPelreRaApproval(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    @Override
    protected void handleAddResponse(BaseAddResponse response) {
        try {
            super.handleAddResponse(response);
            // Rejected is the default title; when both flags are true, approved takes precedence
            // over forwarded.
            String title = context.getResources().getString(R.string.common_status_rejected);
            if (StringUtils.isTrue(approved)) {
                title = context.getResources().getString(R.string.common_status_approved);
            } else if (StringUtils.isTrue(forwarded)) {
                title = context.getResources().getString(R.string.common_status_forwarded);
            }
            String message = DialogUtils.getFormattedString(
                context,
                R.string.ta_da_approve_success_tv,
                title
            );
            showAlertDialogToFinishAndRefresh(R.string.dialog_title_success, message);
        } catch (Exception e) {
            // The super call rethrows validation failures as ResponseException, which lands here,
            // so no success dialog appears for a reply without data or id.
            showAlertDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    public void approve(DailyPelreRaDTO dailyPelreRaDTO, Boolean forwarded, Boolean approved) {
        this.forwarded = forwarded;
        this.approved = approved;
        // A null claim skips the flag updates but is still posted.
        if (dailyPelreRaDTO != null) {
            dailyPelreRaDTO.setForwarded(forwarded);
            dailyPelreRaDTO.setIsApproved(approved);
        }
        postDailyPelreRa(dailyPelreRaDTO);
    }
}
