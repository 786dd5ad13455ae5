/*
 * Copies each edit of a text field into a MutableLiveData of String. bind attaches one new watcher
 * per call and does nothing when either argument is null.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

/** Two-way binding of a text field to a form's value: what the user types is the value. */
class NoteWatcher implements TextWatcher {

    private final MutableLiveData<String> value;

    private NoteWatcher(MutableLiveData<String> value) {
        this.value = value;
    }

    static void bind(EditText field, MutableLiveData<String> value) {
        if (field == null || value == null) return;
        // Calling bind again on the same field adds a second watcher alongside the first.
        field.addTextChangedListener(new NoteWatcher(value));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the value always holds the field's full current text; setValue
        // needs the main thread, where text watchers are called.
        value.setValue(s.toString());
    }
}
