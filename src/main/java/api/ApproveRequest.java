package api;

import android.content.Context;

import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import app.prescription.PrescriptionApproveRequest;

/** The prescription approve call under the name the prescription screens use. */
public class ApproveRequest extends PrescriptionApproveRequest {

    public ApproveRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }
}
