/*
 * Maps a three-slot layout, keeping the name text from slot 1 and the name-and-code text from slot
 * 2. Each setter writes its value straight into its view. The constructor schedules no initial
 * bind, so the views show their layout defaults until a setter runs.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoParentMarketNameListItemBindingImpl extends ProfileInfoParentMarketNameListItemBinding {

    private final TextView tvName;
    private final TextView tvNameAndCode;

    public ProfileInfoParentMarketNameListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProfileInfoParentMarketNameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvNameAndCode = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvNameAndCode.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setName(String name) {
        // Calling super keeps mName in step with the text that is shown.
        super.setName(name);
        tvName.setText(name);
    }

    @Override
    public void setNameAndCode(String nameAndCode) {
        tvNameAndCode.setText(nameAndCode);
    }
}
