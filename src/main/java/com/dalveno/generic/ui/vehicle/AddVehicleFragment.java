/*
 * The add-vehicle screen that the profile menu's "add a vehicle" entry opens (dest_add_vehicle):
 * the user gives the vehicle type, its registration number and whether it is a personal vehicle,
 * and VehicleAddRequest sends it for the signed-in user. A successful reply closes the screen.
 */
package com.dalveno.generic.ui.vehicle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.vehicle.UserVehicleAddRequestDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.UserSession;
import app.user.api.VehicleAddRequest;
import databinding.FragmentAddVehicleBinding;

/**
 * Sends one vehicle for each submit and closes only on a reply that is not an error.
 */
public class AddVehicleFragment extends Fragment implements ResponseListener {

  private FragmentAddVehicleBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_vehicle, container, false);
    binding.btnSubmit.setOnClickListener(v -> submit());
    return binding.getRoot();
  }

  /**
   * The registration number is the only required field; the vehicle type may be sent empty.
   */
  private void submit() {
    String registrationNumber = binding.etRegistrationNumber.getText().toString().trim();
    if (TextUtils.isEmpty(registrationNumber)) {
      // Marks the field with an error and sends nothing.
      binding.etRegistrationNumber.setError(getString(R.string.add_vehicle_registration_required));
      return;
    }
    UserVehicleAddRequestDTO dto = new UserVehicleAddRequestDTO();
    // The owner is the signed-in user from the session, not a value typed on the form.
    dto.setUserId(UserSession.getUserId(requireContext()));
    dto.setVehicleType(binding.etVehicleType.getText().toString().trim());
    dto.setRegistrationNumber(registrationNumber);
    dto.setPersonalVehicle(binding.cbPersonalVehicle.isChecked());
    new VehicleAddRequest(requireContext(), this).addVehicle(dto);
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    // Any reply whose data is not an ApiException counts as success; isAdded keeps a late reply
    // from touching a detached fragment.
    if (isAdded() && !(response.getData() instanceof ApiException)) {
      Toast.makeText(requireContext(), R.string.add_vehicle_done, Toast.LENGTH_SHORT).show();
      // Returns to the screen that opened this one.
      NavHostFragment.findNavController(this).popBackStack();
    }
  }
}
