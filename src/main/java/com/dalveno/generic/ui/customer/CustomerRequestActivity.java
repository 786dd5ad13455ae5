/*
 * Collects a new customer's name, address and mobile on a form and sends them as a CustomerDTO
 * through CustomerRequestService, a Retrofit interface built by RetrofitProvider. BaseActivity's
 * hooks set the layout first and then bind the fields. The submit button drives everything else:
 * it validates, shows progress, sends the request, and on the reply either closes the screen after
 * a success dialog or shows the error.
 */
package com.dalveno.generic.ui.customer;

import android.widget.Button;
import android.widget.EditText;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.RetrofitProvider;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import services.CustomerRequestService;

/** The customer list's "new customer": the user sends the new customer's name, address and mobile for approval. */
public class CustomerRequestActivity extends BaseActivity {

    private EditText nameInput;
    private EditText addressInput;
    private EditText mobileInput;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer_request);
        setTitle(R.string.customer_request_title);
    }

    @Override
    protected void findViews() {
        nameInput = findViewById(R.id.et_name);
        addressInput = findViewById(R.id.et_address);
        mobileInput = findViewById(R.id.et_mobile);
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only the name is required; address and mobile are sent trimmed even when they are empty.
        if (nameInput.getText().toString().trim().isEmpty()) {
            showMessage(R.string.customer_request_validation_name);
            return;
        }
        CustomerDTO customer = new CustomerDTO();
        customer.setCustomerName(nameInput.getText().toString().trim());
        customer.setAddress(addressInput.getText().toString().trim());
        customer.setMobile(mobileInput.getText().toString().trim());
        // Both callbacks below hide the progress first, so the indicator is paired with this one
        // call.
        showProgress();
        RetrofitProvider.getRetrofit(this).create(CustomerRequestService.class).request(customer).enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // Any exception from checkResponse skips the success dialog and shows its
                    // message instead; the screen closes only when the user acts on the success
                    // dialog.
                    checkResponse(response.body());
                    showAlertWithAction(R.string.dialog_title_success, R.string.customer_request_successful, (dialog, which) -> finish());
                } catch (Exception e) {
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // onFailure covers transport errors such as no connection or an unreadable reply,
                // and shows the Throwable's message as it is.
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
