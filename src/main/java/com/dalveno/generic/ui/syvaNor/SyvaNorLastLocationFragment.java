/*
 * Shows users' last reported locations as map markers. onActivityCreated asks the child
 * SupportMapFragment for its map, starts LastLocationTask and observes the view model's list. The
 * map and the network reply can arrive in either order, so both onMapReady and the LiveData
 * observer call drawLocationMarkers, which only draws once both a map and a non-empty list exist.
 * Replies for other request codes and ApiException bodies are dropped.
 */
package com.dalveno.generic.ui.syvaNor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.syvanor.LastLocationViewModel;

import util.StringUtils;
import util.DateUtils;
import util.TextHelper;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import databinding.FieldForceLastLocationFragmentBinding;

import helper.LocationUtils;
import helper.MapUtils;

import app.location.LastLocationTask;

/**
 * Map of users' last known locations. LastLocationTask answers through onApiResponse, the list
 * is stored in LastLocationViewModel, and markers are drawn once both the map and the data exist.
 */
public class SyvaNorLastLocationFragment extends Fragment
    implements ResponseListener, OnMapReadyCallback {

  private Context context;
  private FieldForceLastLocationFragmentBinding binding;
  private LastLocationViewModel viewModel;

  private GoogleMap map;

  private void requestLastLocations() {
    LastLocationTask task = new LastLocationTask(this.context, this);
    task.request();
  }

  private void drawLocationMarkers(List<LastLocationDTO> locations) {
    // Returns early while the map isn't ready or the list is null or empty; the other of
    // onMapReady and the observer calls again once the missing piece arrives.
    if (map == null || !StringUtils.hasItems(locations)) {
      return;
    }
    // Clearing first removes markers from an earlier list, so each call shows only the current
    // one.
    map.clear();
    List<LatLng> coords = new ArrayList<>();
    for (LastLocationDTO dto : locations) {
      // Null entries are skipped and add no point to the camera bounds.
      if (dto == null) {
        continue;
      }
      LatLng latLng = new LatLng(dto.getLatitude(), dto.getLongitude());
      coords.add(latLng);
      String name = LocationUtils.getTitle(context, dto);
      String timeStamp = TextHelper.getText(context, DateUtils.formatDateTime(dto.getLocationTime()));
      map.addMarker(
          new MarkerOptions()
              .position(latLng)
              .title(String.format("%s", name))
              .snippet(String.format("%s", timeStamp))
              .icon(BitmapDescriptorFactory.defaultMarker()));
    }
    if (StringUtils.hasItems(coords)) {
      // The camera fits every drawn point, inset by the activity_padding dimension truncated to
      // whole pixels.
      LatLngBounds bounds = MapUtils.getBounds(coords);
      map.moveCamera(
          CameraUpdateFactory.newLatLngBounds(
              bounds, (int) context.getResources().getDimension(R.dimen.activity_padding)));
    }
    // Without fine location permission the markers stay but the my-location layer is not turned
    // on, since setMyLocationEnabled needs that permission.
    if (ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    map.setMyLocationEnabled(true);
  }

  private void observeLocations() {
    observeLocationData(viewModel.getLocations());
  }

  private void observeLocationData(
      LiveData<List<LastLocationDTO>> locationListLive) {
    // Tied to the view lifecycle, so lists are not drawn after the view is gone.
    locationListLive.observe(getViewLifecycleOwner(), list -> drawLocationMarkers(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fragment-scoped, so a list stored earlier survives configuration changes, although a fresh
    // request is still sent below on each call.
    viewModel = new ViewModelProvider(this).get(LastLocationViewModel.class);
    SupportMapFragment fragment =
        (SupportMapFragment)
            getChildFragmentManager().findFragmentById(R.id.map);
    if (fragment != null) {
      fragment.getMapAsync(this);
    }
    // The request goes out before the map may be ready; whichever finishes later triggers the
    // drawing.
    requestLastLocations();
    observeLocations();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FieldForceLastLocationFragmentBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) {
      return;
    }
    // Responses whose request code isn't LastLocationTask's are ignored.
    if (!StringUtils.isEqual(response.getRequestCode(), LastLocationTask.requestCode)) {
      return;
    }
    try {
      Object body = response.getData();
      // An ApiException body goes to the catch block, so the view model keeps its previous list.
      if (body instanceof ApiException) {
        throw new Exception();
      }
      // A body that isn't a List throws ClassCastException and is caught below; the element type
      // is not checked by this cast.
      List<LastLocationDTO> userList = (List<LastLocationDTO>) body;
      // The stored list reaches the map through the observer set in observeLocations.
      viewModel.setLocations(userList);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.map = googleMap;
    // Null if no reply has arrived yet, in which case drawLocationMarkers returns and the observer
    // draws later.
    List<LastLocationDTO> locations = viewModel.getLocations().getValue();
    drawLocationMarkers(locations);
  }
}
