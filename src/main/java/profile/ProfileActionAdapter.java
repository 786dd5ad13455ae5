/*
 * Shows profile menu entries in a RecyclerView, each with an icon, a title and, for two known
 * titles, a fixed subtitle. Tapping a row navigates through the host activity's NavController to
 * the entry's action id with the entry's arguments. Entries whose action id is 0 do nothing when
 * tapped.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import menu.ProfileMenuItem;

public class ProfileActionAdapter extends RecyclerView.Adapter<ProfileActionAdapter.ProfileActionViewHolder> {

    private Context context;
    private List<ProfileMenuItem> items;

    public ProfileActionAdapter(Context context, List<ProfileMenuItem> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Finds the NavController from the my_nav_host_fragment view of the context cast to Activity,
     * so the adapter must be built with an Activity context. An action id of 0 marks a row with no
     * destination.
     */
    private void navigateToAction(ProfileMenuItem item, View view) {
        if (item.getActionId() != 0) {
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(item.getActionId(), item.getArguments());
        }
    }

    @Override
    public void onBindViewHolder(ProfileActionViewHolder holder, final int position) {
        final ProfileMenuItem item = items.get(position);

        // A null entry is skipped entirely: nothing is bound and no click listener is set.
        if (item != null) {
            holder.icon.setImageResource(item.getIconRes());
            holder.title.setText(item.getTitleRes());
            // The subtitle is chosen by comparing the title resource id. Change-password and
            // add-vehicle rows get their own subtitle string, and every other row hides the
            // subtitle view.
            holder.subtitle.setVisibility(View.VISIBLE);
            if (item.getTitleRes() == R.string.menu_change_password) {
                holder.subtitle.setText(R.string.profile_menu_change_password_subtitle);
            } else if (item.getTitleRes() == R.string.profile_menu_add_vehicle_title) {
                holder.subtitle.setText(R.string.profile_menu_add_vehicle_subtitle);
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> navigateToAction(item, view));
        }
    }

    @Override
    public ProfileActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_profile_action_menu, parent, false);
        return new ProfileActionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so onBindViewHolder is never asked for a position.
        return items != null ? items.size() : 0;
    }

    public class ProfileActionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public ProfileActionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.tvTitle);
            subtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
