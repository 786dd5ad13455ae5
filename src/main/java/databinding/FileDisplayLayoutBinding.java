/*
 * Shows a file field as text: its name, file value and description, each kept in its own field.
 * Every setter calls show, which rebuilds the whole text at once rather than waiting for a binding
 * pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FileDisplayLayoutBinding extends ViewDataBinding {

    public final TextView fileView;
    private String mDescription;
    private String mName;
    private String mValue;

    public FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fileView = (TextView) bindings[1];
        this.fileView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDescription(String description) {
        this.mDescription = description;
        show();
    }

    public void setName(String name) {
        this.mName = name;
        show();
    }

    public void setValue(String value) {
        this.mValue = value;
        show();
    }

    /** The field's name, its file and the file's description, one a line. */
    private void show() {
        StringBuilder text = new StringBuilder();
        // The order is always name, value, description, whatever order the setters ran in.
        for (String part : new String[]{mName, mValue, mDescription}) {
            // Null or empty parts are skipped, and a newline goes only between kept parts; for
            // example, name "Invoice", value null and description "Scan" give "Invoice\nScan".
            if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        // If all three parts are null or empty, the view gets an empty text.
        fileView.setText(text);
    }
}
