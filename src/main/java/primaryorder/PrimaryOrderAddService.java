package primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

/** The campaign preview of PrimaryOrderManager under the name the invoice form uses: posts the order's rows, the order comes back with its campaign preview. */
public class PrimaryOrderAddService extends PrimaryOrderManager {

    public static Integer KEY = TAG;

    public PrimaryOrderAddService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void submit(PrimaryOrderDTO order) {
        previewCampaign(order);
    }
}
