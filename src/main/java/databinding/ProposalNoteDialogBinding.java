/*
 * Holds the note dialog's text field and its cancel and submit buttons, found by id at inflation.
 * It passes no binding component and tracks no fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class ProposalNoteDialogBinding extends ViewDataBinding {

    public final EditText etNote;
    public final Button btnCancel;
    public final Button btnSubmit;

    private ProposalNoteDialogBinding(View root) {
        super(null, root, 0);
        etNote = root.findViewById(R.id.etNote);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }

    public static ProposalNoteDialogBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached, so the caller must attach the
        // root itself.
        return new ProposalNoteDialogBinding(inflater.inflate(R.layout.proposal_note_dialog, null, false));
    }
}
