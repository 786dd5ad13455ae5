/*
 * Fetches active users through UserApi with Retrofit and shows them in the list that
 * BaseListActivity manages. loadData starts loadUsers, whose callback sends each body, whether
 * from a successful response or parsed from an error body, to handleUserList; that method checks
 * it, stores the content in users and rebuilds the adapter through showList. Search text filters
 * the adapter, a row tap sends the chosen UserDTO to SyvaNorDetailsActivity, and the menu item
 * with id 0 opens SyvaNorCurrentLocationMapActivity.
 */
package com.dalveno.generic.ui.syvaNor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.tracking.SyvaNorCurrentLocationMapActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.syvanor.UserListAdapter;

import app.menu.RetrofitProvider;

import api.UserApi;

import base.BaseListActivity;

/**
 * Lists active users from UserApi. Tapping a row opens SyvaNorDetailsActivity, and the menu
 * item opens the current-location map.
 */
public class SyvaNorListActivity extends BaseListActivity {
  /**
   * Set only by handleUserList and read by showList, so it stays null until a response has been
   * handled.
   */
  private List<UserDTO> users;
  private UserListAdapter adapter;

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_field_force_list);
  }

  @Override
  protected void onListItemClick(int position) {
    Intent intent = new Intent(this, SyvaNorDetailsActivity.class);
    // Without an adapter no extra is added, and SyvaNorDetailsActivity then falls back to an
    // empty UserDTO.
    if (adapter != null) {
      UserDTO user = adapter.getItem(position);
      // The key has to match the one SyvaNorDetailsActivity reads with getSerializable.
      intent.putExtra("USER_DETAILS_KEY", user);
    }
    startActivity(intent);
  }

  @Override
  protected void onSearchQuery(String query) {
    if (adapter != null) {
      // Filtering works on the adapter's current data and sends no new request.
      adapter.getFilter().filter(query);
    }
  }

  @Override
  protected void showList() {
    // A new adapter is built on every call, so each loaded list starts unfiltered.
    adapter = new UserListAdapter(this, users);
    listView.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadUsers();
  }

  private void handleUserList(UserListResponse body) {
    try {
      // Any exception in this block, including a NullPointerException when body is null, ends in
      // the error dialog below.
      validateResponse(body);
      UserListResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      List<UserDTO> content = data.getContent();
      if (content == null) {
        throw new MissingDataException("User List");
      }
      // An empty list still goes on to showList after the no-data dialog, so the screen shows an
      // empty list.
      if (content.size() == 0) {
        showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
      }
      this.users = content;
      showList();
    } catch (Exception e) {
      // Any failed check, including the MissingDataException for missing data or content, is shown
      // as an error dialog with the exception message.
      showTextDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  private void loadUsers() {
    Retrofit retrofitServiceBuilder = RetrofitProvider.getRetrofit(this);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Only the active flag is set; other criteria fields stay as a new SearchCriteriaDTO has them.
    criteria.setActive(true);
    Call<UserListResponse> call =
        retrofitServiceBuilder.create(UserApi.class).getUsers(criteria);
    // Both callbacks hide the progress indicator before anything else.
    showProgress();
    call.enqueue(
        new Callback<UserListResponse>() {
          @Override
          public void onResponse(
              Call<UserListResponse> call, Response<UserListResponse> response) {
            hideProgress();
            // A 401 is checked before success; after refreshing the token no new request is made
            // here.
            if (response.code() == 401) {
              // Unauthorized: refresh the token and tell the user
              try {
                TokenRefresher.refreshToken(context);
                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
                showTextDialog(R.string.dialog_title_error, e.getMessage());
              }
            } else if (response.isSuccessful() || response.body() != null) {
              // Reached when the call succeeded or any body exists; a success with no body passes
              // null, which handleUserList reports as an error.
              UserListResponse body = response.body();
              handleUserList(body);
            } else {
              // The error body is read as a UserListResponse
              try {
                // If reading or parsing the error body fails, the exception is logged and shown.
                String error = response.errorBody().string();
                ObjectMapper objectMapper = new ObjectMapper();
                UserListResponse body =
                    objectMapper.readValue(error, UserListResponse.class);
                handleUserList(body);
              } catch (Exception e) {
                e.printStackTrace();
                showTextDialog(R.string.dialog_title_error, e.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<UserListResponse> call, Throwable t) {
            hideProgress();
            // Network failures and failures converting the response land here, shown with the
            // throwable's message.
            showTextDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  private void openCurrentLocationMap() {
    Intent intent = new Intent(this, SyvaNorCurrentLocationMapActivity.class);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Id 0 must match the case in onOptionsItemSelected.
    menu.add(0, 0, 0, getResources().getString(R.string.ff_current_location))
        .setIcon(R.drawable.ic_current_location)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        openCurrentLocationMap();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
