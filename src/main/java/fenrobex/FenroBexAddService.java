package fenrobex;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

/** The campaign preview of FenroBexManager under the name the invoice form uses: posts the order's rows, the order comes back with its campaign preview. */
public class FenroBexAddService extends FenroBexManager {

    public static Integer KEY = TAG;

    public FenroBexAddService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void submit(FenroBexDTO order) {
        previewCampaign(order);
    }
}
