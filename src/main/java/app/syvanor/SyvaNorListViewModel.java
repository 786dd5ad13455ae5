/*
 * Builds search criteria for active users, narrowed by the applied filter's market and role. It
 * sends them to UserApi asynchronously, maps each returned UserDTO to a UserItem and publishes the
 * rows. A missing body or a transport failure shows an error dialog and leaves the published users
 * unchanged. The filter is read once, when loadUsers is called, so a later filter change needs
 * another call.
 */
package app.syvanor;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.UserApi;
import app.menu.RetrofitProvider;
import filter.SyvaNorFilter;
import model.UserItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.DialogUtils;

/** The field force list: the active users the applied filter (market, role) keeps. */
public class SyvaNorListViewModel extends ViewModel {

    private final MutableLiveData<List<UserItem>> users = new MutableLiveData<>();

    public LiveData<List<UserItem>> getUsers() {
        return users;
    }

    /** Whether the list holds one user only, whose own last location is then shown. */
    public boolean isSingleUser() {
        // Before the first successful load the list is null, so this returns false.
        return users.getValue() != null && users.getValue().size() == 1;
    }

    public void loadUsers(Context context, LiveData<SyvaNorFilter> filterData) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // A null filter, market or type leaves that criterion out; with none set, the search
        // matches every active user. A market narrows the search to a one-element id list.
        SyvaNorFilter filter = filterData.getValue();
        if (filter != null && filter.getMarket() != null) {
            criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
        }
        if (filter != null && filter.getType() != null) {
            criteria.setUserRoleId(filter.getType().getId());
        }
        // Retrofit on Android delivers these callbacks on the main thread, which setValue
        // requires.
        RetrofitProvider.getRetrofit(context).create(UserApi.class).searchUsers(criteria).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                UserListResponse body = response.body();
                // Retrofit gives a null body for non-success HTTP codes. In that case the dialog
                // gets a null message.
                if (body == null || body.getData() == null || body.getData().getContent() == null) {
                    DialogUtils.showErrorDialog(context, R.string.dialog_title_error, body == null ? null : body.getStatusMessage());
                    return;
                }
                List<UserItem> rows = new ArrayList<>();
                for (UserDTO user : body.getData().getContent()) {
                    UserItem row = new UserItem();
                    row.setUserId(user.getId());
                    row.setName(user.getName());
                    row.setCode(user.getCode());
                    // A user without a role gets a null role name.
                    row.setRole(user.getUserRole() == null ? null : user.getUserRole().getName());
                    row.setImage(user.getImage());
                    rows.add(row);
                }
                // The new rows replace the previous list; they are not appended to it.
                users.setValue(rows);
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                DialogUtils.showErrorDialog(context, R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
