/*
 * Shows the ProfileMenuItem list passed to newInstance as a vertical RecyclerView whose adapter is
 * created inline. Each row's icon, title and enabled state are bound from its item, and a tap
 * navigates the activity's nav host to the item's action id, passing the item's arguments. A
 * fragment created without newInstance starts with an empty list.
 */
package menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

/** Shows a list of menu entries; a tap on an enabled entry navigates to its destination. */
public class MenuFragment extends Fragment {


    /**
     * Never null: it starts empty, and newInstance replaces a null argument with an empty list, so
     * getItemCount can call size() directly.
     */
    private List<ProfileMenuItem> items = new ArrayList<>();

    /**
     * Keeps the given list itself rather than a copy, so changes made to it later show up once the
     * adapter rebinds.
     */
    public static MenuFragment newInstance(ArrayList<ProfileMenuItem> items) {
        MenuFragment fragment = new MenuFragment();
        fragment.items = items != null ? items : new ArrayList<>();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is the RecyclerView itself, hence the cast; attachToRoot is false
        // because the fragment manager attaches the returned view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.menu_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                ProfileMenuItem item = items.get(position);
                // An icon id of 0 means no icon; the drawable must be cleared, or a recycled
                // holder would keep showing an earlier row's icon.
                if (item.getIconRes() != 0) holder.icon.setImageResource(item.getIconRes());
                else holder.icon.setImageDrawable(null);
                holder.title.setText(item.getTitleRes());
                holder.itemView.setEnabled(item.isEnabled());
                // Enabled and a nonzero action id are checked again when the tap happens, so an
                // item built as ProfileMenuItem(title, icon, 0) is listed but never navigates.
                holder.itemView.setOnClickListener(v -> {
                    if (item.isEnabled() && item.getActionId() != 0) {
                        // Uses the activity's nav host rather than this fragment's own controller,
                        // so the fragment must sit in an activity that contains that host.
                        Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
                                .navigate(item.getActionId(), item.getArguments());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }

    /**
     * Caches the row's icon and title views so that binding does not search the view tree on every
     * bind.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_menu_icon);
            title = view.findViewById(R.id.tv_menu_title);
        }
    }
}
