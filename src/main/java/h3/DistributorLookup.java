package h3;

import android.content.Context;

import database.DistributorManager;

/** The distributors kept on the device: DistributorManager under the name the saved orders screen uses for secondary orders. */
public class DistributorLookup extends DistributorManager {

    public DistributorLookup(Context context) {
        super(context);
    }
}
