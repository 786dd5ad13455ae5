/*
 * Starts its only request in the constructor: a user search by the given id, whose first result
 * becomes a UserItem in the user LiveData. Factory carries the application and id to that
 * constructor, which takes arguments and is package-private. Observers of getUser see nothing
 * until the reply arrives, and nothing at all when the request fails or finds no match.
 */
package com.dalveno.generic.ui.syvaNor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;

import java.util.ArrayList;
import java.util.List;

import api.UserApi;
import app.menu.RetrofitProvider;
import menu.ProfileMenuItem;
import model.UserItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One field force member, fetched by id, and the actions offered on them. */
public class SyvaNorDetailsViewModel extends ViewModel {

    private final MutableLiveData<UserItem> user = new MutableLiveData<>();

    SyvaNorDetailsViewModel(Application application, Long userId) {
        // A null id starts no request and leaves the user LiveData empty.
        if (userId == null) return;
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(userId);
        RetrofitProvider.getRetrofit(application).create(UserApi.class).searchUsers(criteria).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                UserListResponse body = response.body();
                // A missing body, data page or content list, or an empty page, leaves the LiveData
                // untouched; only the first match is used.
                if (body == null || body.getData() == null || body.getData().getContent() == null
                        || body.getData().getContent().isEmpty()) return;
                UserDTO found = body.getData().getContent().get(0);
                UserItem row = new UserItem();
                row.setUserId(found.getId());
                row.setName(found.getName());
                row.setCode(found.getCode());
                // The role name, or null when the user has no role.
                row.setRole(found.getUserRole() == null ? null : found.getUserRole().getName());
                row.setImage(found.getImage());
                user.setValue(row);
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
            }
        });
    }

    public LiveData<UserItem> getUser() {
        return user;
    }

    /** No action screen for a member is in this checkout yet. */
    public List<ProfileMenuItem> getMenuData() {
        return new ArrayList<>();
    }

    /**
     * Lets ViewModelProvider build a model whose constructor needs the application and a user id.
     */
    public static class Factory implements ViewModelProvider.Factory {

        private final Application application;
        private final Long userId;

        public Factory(Application application, Long userId) {
            this.application = application;
            this.userId = userId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds a new SyvaNorDetailsViewModel whatever class is asked for, so callers must
            // request this class.
            return (T) new SyvaNorDetailsViewModel(application, userId);
        }
    }
}
