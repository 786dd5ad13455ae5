/*
 * Shows one log entry in a single text view, taken from slot 1 of a two-slot tag map. setDto
 * writes the text straight away, with no rebind step.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.dalveno.generic.dto.logViewer.LogViewerDto;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LogViewerListItemBinding extends ViewDataBinding {

    public final TextView text;

    /** One log entry: when, its tag and user, and the message. */
    public void setDto(LogViewerDto dto) {
        // Time, tag and user code share the first line, two spaces apart, with the message on the
        // next line. For example, "10:00", "SYNC", "U1" and "done" give "10:00  SYNC  U1" and then
        // "done". A null dto empties the view.
        text.setText(dto == null ? "" : String.format("%s  %s  %s\n%s",
                dto.getLogTime(), dto.getLogTag(), dto.getUserCode(), dto.getMessage()));
    }


    public LogViewerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        text = (TextView) mapBindings(bindingComponent, root, 2, null, null)[1];
        text.setTag(null);
        setRootTag(root);
    }
}
