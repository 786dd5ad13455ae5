/*
 * Looks up the dialog's three buttons once by id at inflation and keeps the root for the caller,
 * without using the data binding library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The views of profile_image_option_dialog: take a picture, pick one, or cancel. */
public class ProfileImageOptionDialogBinding {

    private final View root;
    public final Button btnGallery;
    public final Button btnCamera;
    public final Button btnCancel;

    private ProfileImageOptionDialogBinding(View root) {
        this.root = root;
        this.btnGallery = root.findViewById(R.id.btnGallery);
        this.btnCamera = root.findViewById(R.id.btnCamera);
        this.btnCancel = root.findViewById(R.id.btnCancel);
    }

    public static ProfileImageOptionDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot()
        // itself. Without a parent, the root's layout params from the XML are not applied.
        return new ProfileImageOptionDialogBinding(inflater.inflate(R.layout.profile_image_option_dialog, null, false));
    }

    public View getRoot() {
        return root;
    }
}
