/*
 * Shows a list of users in a ListView-style adapter and narrows it by a typed keyword. The
 * constructor stores one list as both the full set (allUsers) and the shown set (users).
 * UserFilter searches allUsers by name, code or role name and swaps the result into users.
 * getCount, getItem and getView then read from users. Rows reuse a ViewHolder kept in the view's
 * tag, so each row view looks up its child views only once.
 */
package app.syvanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import util.CircleTransform;
import util.StringUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends ArrayAdapter<UserDTO> implements Filterable {

  /**
   * The list currently shown. Each filter pass replaces it, so adapter positions refer to this
   * list and not to allUsers.
   */
  private List<UserDTO> users;
  private LayoutInflater inflater;
  private Context context;
  /**
   * The source that every filter pass searches. Nothing in this class reassigns it after
   * construction.
   */
  private List<UserDTO> allUsers;
  private UserFilter filter;

  public UserListAdapter(Context context, List<UserDTO> users) {
    super(context, R.layout.listitem_field_force, users);
    this.context = context;
    this.users = users;
    // Both fields start as the same list object, so before any filtering the shown list is the
    // full list.
    this.allUsers = users;
    inflater =
        (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

    // A null argument becomes one shared empty list, so getCount and filtering never dereference
    // null.
    if (this.users == null) {
      this.users = new ArrayList<>();
      this.allUsers = this.users;
    }
  }

  @Override
  public UserDTO getItem(int position) {
    // Reads from the filtered list rather than the list handed to the base ArrayAdapter, so
    // positions match what getCount reports.
    return this.users.get(position);
  }

  @Override
  public int getCount() {
    return users.size();
  }

  @Override
  public Filter getFilter() {
    // Created on first request and reused afterwards.
    if (this.filter == null) {
      this.filter = new UserFilter();
    }
    return this.filter;
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so ids change whenever filtering reorders or removes rows.
    return position;
  }

  class ViewHolder {
    TextView name;
    TextView code;
    ImageView icon;
    TextView role;
  }

  public class UserFilter extends Filter {
    /**
     * A null user never matches. A null role only skips the role test, so name or code can still
     * match.
     */
    private boolean matches(UserDTO user, String keyword) {
      if (user != null) {
        if (StringUtils.contains(user.getName(), keyword)) {
          return true;
        }
        if (StringUtils.contains(user.getCode(), keyword)) {
          return true;
        }
        if (user.getUserRole() != null && StringUtils.contains(user.getUserRole().getName(), keyword)) {
          return true;
        }
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence keyword) {
      FilterResults results = new FilterResults();
      List<UserDTO> matchedList;
      // An empty or null keyword publishes allUsers itself, which restores the unfiltered view.
      if (keyword == null || keyword.length() == 0) {
        matchedList = UserListAdapter.this.allUsers;
        results.values = matchedList;
        results.count = UserListAdapter.this.allUsers.size();
      } else {
        // For example, with three users where only one code contains "07", the keyword "07" yields
        // a list of one and a count of 1.
        matchedList = new ArrayList<UserDTO>();
        for (UserDTO user : UserListAdapter.this.allUsers) {
          if (matches(user, keyword.toString())) {
            matchedList.add(user);
          }
        }
        results.values = matchedList;
        results.count = matchedList.size();
      }
      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence keyword, FilterResults results) {
      // A null result falls back to an empty list, so getCount stays safe.
      UserListAdapter.this.users = (List<UserDTO>) results.values;
      if (UserListAdapter.this.users == null) {
        UserListAdapter.this.users = new ArrayList<UserDTO>();
      }
      // Makes the list ask again for getCount and getView on the new list.
      notifyDataSetChanged();
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      // Inflates only when there is no recycled row to reuse.
      convertView = inflater.inflate(R.layout.listitem_field_force, null);

      holder = new ViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.iv_user);
      holder.name = (TextView) convertView.findViewById(R.id.tv_name);
      holder.code = (TextView) convertView.findViewById(R.id.tv_code);
      holder.role = (TextView) convertView.findViewById(R.id.tv_user_role);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    UserDTO user = getItem(position);
    // For a null entry the row's views are left as they were.
    if (user != null) {
      holder.name.setText(String.format("%s", user.getName()));
      String userCode = user.getCode();
      // An empty code shows the dummy_string text before it is formatted into the common_code_tv
      // template; the role below is handled the same way.
      if (StringUtils.isEmpty(userCode)) {
        userCode = context.getResources().getString(R.string.dummy_string);
      }
      holder.code.setText(String.format(context.getResources().getString(R.string.common_code_tv), userCode));
      String userRole = user.getUserRole() != null ? user.getUserRole().getName() : null;
      if(StringUtils.isEmpty(userRole)) {
        userRole = context.getResources().getString(R.string.dummy_string);
      }
      holder.role.setText(String.format(context.getResources().getString(R.string.common_user_role_tv), userRole));
      String imageUrl = StringUtils.getImageUrl(user.getImage());
      // Loads the URL built by StringUtils.getImageUrl and crops it to a circle with
      // CircleTransform before it goes into the icon.
      Picasso.get()
          .load(imageUrl)
          .placeholder(context.getResources().getDrawable(R.drawable.ic_user))
          .error(context.getResources().getDrawable(R.drawable.ic_user))
          .transform(new CircleTransform())
          .into(holder.icon);
    }
    return convertView;
  }
}
