package h3;

import android.content.Context;

import database.CustomerStore;

/** The customers kept on the device: CustomerStore under the name the saved orders screen uses. */
public class CustomerRepository extends CustomerStore {

    public CustomerRepository(Context context) {
        super(context);
    }
}
