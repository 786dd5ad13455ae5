package bindings;

import android.view.View;
import android.widget.LinearLayout;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** A titled list of users (view layoutUserList under the given root). */
public class UserListLayoutBinding {

    public final LinearLayout layoutUserList;

    public UserListLayoutBinding(View root) {
        this.layoutUserList = root.findViewById(R.id.layoutUserList);
    }
}
