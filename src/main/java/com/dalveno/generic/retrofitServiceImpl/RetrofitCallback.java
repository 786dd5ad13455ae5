/*
 * Adapts Retrofit's Callback so subclasses implement one-argument onResponse and onFailure; the
 * two-argument overrides drop the Call and forward.
 */
package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback whose two outcomes are told without the call. */
public abstract class RetrofitCallback<T> implements Callback<T> {

    public RetrofitCallback(Context context) {
    }

    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(Throwable t);

    /**
     * Retrofit invokes this override; it passes only the response on to the subclass's
     * one-argument method.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponse(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(t);
    }
}
