package h3;

import android.content.Context;

import database.DistributorManager;

/** The distributors kept on the device: DistributorManager under the name the saved orders screen uses. */
public class DistributorRepository extends DistributorManager {

    public DistributorRepository(Context context) {
        super(context);
    }
}
