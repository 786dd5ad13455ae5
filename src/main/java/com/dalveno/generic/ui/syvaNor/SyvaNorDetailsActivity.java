/*
 * Shows one user's photo, name, code and role, taken from a serialized UserDTO passed in the
 * intent extras under USER_DETAILS_KEY. The BaseActivity hooks split the work: initialize reads
 * the user and falls back to an empty UserDTO, initViews looks up the four views, and initData
 * binds them through bindUser, which needs both of the others to have run first.
 */
package com.dalveno.generic.ui.syvaNor;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import util.CircleTransform;
import util.StringUtils;
import util.TextHelper;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import base.BaseActivity;

public class SyvaNorDetailsActivity extends BaseActivity {

  private UserDTO user;

  private ImageView userImage;
  private TextView nameText;
  private TextView codeText;
  private TextView userRoleText;

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_field_force_details);
  }

  @Override
  protected void initialize() {
    super.initialize();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.user = (UserDTO) extras.getSerializable("USER_DETAILS_KEY");
    }
    // Covers both missing extras and a missing key, so bindUser always has a user object and null
    // fields go to TextHelper.
    if (this.user == null) {
      this.user = new UserDTO();
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    userImage = findViewById(R.id.iv_user);
    nameText = findViewById(R.id.tv_name);
    codeText = findViewById(R.id.tv_code);
    userRoleText = findViewById(R.id.tv_user_role);
  }

  @Override
  protected void initData() {
    super.initData();
    bindUser();
  }

  private void bindUser() {
    if (user == null) {
      return;
    }
    // The ic_user drawable shows while the image loads and again if loading fails; CircleTransform
    // is applied to the loaded image.
    Picasso.get()
        .load(StringUtils.getImageUrl(user.getImage()))
        .placeholder(getResources().getDrawable(R.drawable.ic_user))
        .error(getResources().getDrawable(R.drawable.ic_user))
        .transform(new CircleTransform())
        .into(userImage);
    nameText.setText(TextHelper.getText(this, user.getName()));
    codeText.setText(TextHelper.getFormattedText(this, R.string.common_code_tv, TextHelper.getText(this, user.getCode())));
    // A user without a role passes null on to TextHelper instead of failing on getName.
    String userRole = user.getUserRole() != null ? user.getUserRole().getName() : null;
    userRoleText.setText(
        TextHelper.getFormattedText(this, R.string.common_user_role_tv, TextHelper.getText(this, userRole)));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
