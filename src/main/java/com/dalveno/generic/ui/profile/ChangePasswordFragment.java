/*
 * The change-password screen that the profile menu's "Change password" entry opens
 * (dest_change_password): the user types the current password and the new one, and
 * ChangePasswordRequest sends them for the signed-in user. A successful reply shows the success
 * dialog; a refused one shows the request's own error dialog.
 */
package com.dalveno.generic.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.user.api.ChangePasswordRequest;
import databinding.ChangePasswordFragmentBinding;
import util.DialogUtils;

public class ChangePasswordFragment extends Fragment implements ResponseListener {

    private ChangePasswordFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password_fragment, container, false);
        binding.btnChangePassword.setOnClickListener(v -> {
            ChangePasswordDTO dto = new ChangePasswordDTO();
            dto.setOldPassword(binding.etOldPassword.getText().toString());
            dto.setNewPassword(binding.etNewPassword.getText().toString());
            new ChangePasswordRequest(requireContext(), this).changePassword(dto);
        });
        return binding.getRoot();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (isAdded() && !(response.getData() instanceof ApiException)) {
            DialogUtils.showSuccessDialog(requireContext(), binding.getRoot(), R.string.dialog_title_success, R.string.change_password_done);
        }
    }
}
