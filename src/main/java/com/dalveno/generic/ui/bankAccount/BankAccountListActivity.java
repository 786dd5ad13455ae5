/*
 * Lets the user pick one bank account from a searchable list and hands it back to the caller as an
 * activity result. The intent extras decide the source. When IS_PRIMARY is true, which is the
 * default, organization accounts are requested, optionally narrowed by distributor and product
 * line. Otherwise the chosen distributor's own accounts are requested. Each request runs
 * asynchronously through Retrofit, and every callback path ends in a handler that validates the
 * response, stores the list in bankAccounts and rebuilds the adapter. The filters read in
 * readIntentExtras are the ones loadBankAccounts uses, so they have to be set before fetchData
 * fires.
 */
package com.dalveno.generic.ui.bankAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import com.dalveno.generic.response.DistributorBankAccountListResponseData;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import service.DistributorBankAccountService;
import service.OrganizationBankAccountService;

import base.BaseActivity;

import app.ui.bankaccount.BankAccountAdapter;

public class BankAccountListActivity extends BaseActivity {

    private ListView listView;
    private EditText searchEditText;
    private BankAccountAdapter adapter;
    /**
     * Holds the last loaded list. The wildcard type lets either the organization or the
     * distributor DTO list be stored, and updateAdapter always rebuilds from this field.
     */
    private List<? extends BankAccountDTO> bankAccounts;

    /**
     * Starts true, so an intent without extras loads organization accounts.
     */
    private boolean isPrimary = true;
    private DistributorDTO distributor;
    private ProductLineDTO productLine;

    /**
     * Checks the response with checkResponse first. A null data block or null content then raises
     * MissingDataException, and the catch turns any such exception into an error dialog showing
     * its message. For null content that message is the localized no-account text. An empty list
     * is not treated as an error: an informational dialog appears, and the empty list still
     * replaces the adapter so the view clears.
     */
    private void handleDistributorResponse(DistributorBankAccountListResponse response) {
        try {
            checkResponse(response);
            DistributorBankAccountListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            List<DistributorBankAccountDTO> bankAccounts = data.getContent();
            if (bankAccounts == null) {
                String message = getResources().getString(R.string.payment_no_bank_account);
                throw new MissingDataException(message);
            }
            if(bankAccounts.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.payment_no_bank_account);
            }
            this.bankAccounts = bankAccounts;
            updateAdapter();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Takes the item from the adapter at the clicked position rather than indexing bankAccounts,
     * so the lookup follows whatever the adapter currently holds. It returns the item under
     * BANK_ACCOUNT_DETAILS_KEY with RESULT_OK and closes the screen.
     */
    private void returnSelectedAccount(int position) {
        Intent intent = new Intent();
        intent.putExtra("BANK_ACCOUNT_DETAILS_KEY", adapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Mirrors handleDistributorResponse for organization accounts, with the same null, empty and
     * exception handling.
     */
    private void handleOrganizationResponse(OrganizationBankAccountListResponse response) {
        try {
            checkResponse(response);
            OrganizationBankAccountListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            List<OrganizationBankAccountDTO> bankAccounts = data.getContent();
            if (bankAccounts == null) {
                String message = getResources().getString(R.string.payment_no_bank_account);
                throw new MissingDataException(message);
            }
            if(bankAccounts.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.payment_no_bank_account);
            }
            this.bankAccounts = bankAccounts;
            updateAdapter();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Builds a fresh adapter on every call. Any filter applied to the previous adapter is dropped,
     * and the text still in the search box is not reapplied.
     */
    private void updateAdapter() {
        adapter = new BankAccountAdapter(this, bankAccounts);
        listView.setAdapter(adapter);
    }

    private void loadBankAccounts() {
        if (isPrimary) {
            loadOrganizationAccounts();
        } else {
            loadDistributorAccounts();
        }
    }

    /**
     * Without a distributor no request is made and the current list stays as it is. Only active
     * accounts are requested.
     */
    private void loadDistributorAccounts() {
        if(distributor == null) return;
        DistributorBankAccountService service =
                RetrofitProvider.getRetrofit(this).create(DistributorBankAccountService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setDistributorId(distributor.getId());
        searchCriteria.setActive(true);
        Call<DistributorBankAccountListResponse> call = service.getBankAccountList(searchCriteria);
        // The progress indicator is shown before enqueueing, and every callback path hides it
        // first.
        showProgress();
        call.enqueue(new Callback<DistributorBankAccountListResponse>() {
            @Override
            public void onResponse(Call<DistributorBankAccountListResponse> call, Response<DistributorBankAccountListResponse> response) {
                hideProgress();

                // Unauthorized: refresh the token and tell the user
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        showTextDialog(R.string.dialog_title_error, exception.getMessage());
                    }
                } else {
                    // Any response with a body goes to the handler, even a non-2xx one, and
                    // checkResponse there deals with error statuses.
                    if (response.isSuccessful() || response.body() != null) {
                        // got data
                        DistributorBankAccountListResponse distributorListResponse = response.body();
                        handleDistributorResponse(distributorListResponse);
                    } else {
                        // got response but as an error
                        try {
                            // The error body is parsed with Jackson into the same response type,
                            // so a server error payload takes the same handler path. Failures to
                            // read or parse it show an error dialog.
                            String errorBody = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorBankAccountListResponse distributorListResponse =
                                    mapper.readValue(errorBody, DistributorBankAccountListResponse.class);
                            handleDistributorResponse(distributorListResponse);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorBankAccountListResponse> call, Throwable exception) {
                hideProgress();
                // Transport failures such as no network show the throwable's message in an error
                // dialog.
                showTextDialog(R.string.dialog_title_error, exception.getMessage());
            }
        });
    }

    /**
     * Both the distributor filter and the product line filter are optional, and each is added only
     * when set. The product line is only read from the extras in primary mode, so it never narrows
     * a distributor request.
     */
    private void loadOrganizationAccounts() {
        OrganizationBankAccountService service =
                RetrofitProvider.getRetrofit(this).create(OrganizationBankAccountService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (distributor != null) {
            searchCriteria.setDistributorId(distributor.getId());
        }
        if (productLine != null) {
            searchCriteria.setProductLineId(productLine.getId());
        }
        searchCriteria.setActive(true);
        Call<OrganizationBankAccountListResponse> call = service.getBankAccountList(searchCriteria);
        showProgress();
        call.enqueue(new Callback<OrganizationBankAccountListResponse>() {
            @Override
            public void onResponse(Call<OrganizationBankAccountListResponse> call, Response<OrganizationBankAccountListResponse> response) {
                hideProgress();

                // Unauthorized: refresh the token and tell the user
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    // Same routing as the distributor callback: any body goes to the handler, and
                    // otherwise the error body is parsed.
                    if (response.isSuccessful() || response.body() != null) {
                        // got data
                        OrganizationBankAccountListResponse distributorListResponse = response.body();
                        handleOrganizationResponse(distributorListResponse);
                    } else {
                        // got response but as an error
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            OrganizationBankAccountListResponse distributorListResponse =
                                    mapper.readValue(errorBody, OrganizationBankAccountListResponse.class);
                            handleOrganizationResponse(distributorListResponse);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrganizationBankAccountListResponse> call, Throwable exception) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, exception.getMessage());
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_bank_account_list);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        // A tap ends the screen at once with the selected account as the result.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnSelectedAccount(position);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke. The null check covers typing before any adapter
                // exists.
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        loadBankAccounts();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // IS_PRIMARY defaults to true when missing. The distributor may come back null, and in
            // that case the distributor path loads nothing.
            isPrimary = extras.getBoolean("IS_PRIMARY", true);
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            if(isPrimary) {
                // Read only in primary mode because only the organization request uses a product
                // line.
                productLine = (ProductLineDTO) extras.getSerializable("PRODUCT_LINE_KEY");
            }
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = (ListView) findViewById(R.id.list);
        searchEditText = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // Rebuilds the list from whatever bankAccounts holds at this point.
        updateAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
