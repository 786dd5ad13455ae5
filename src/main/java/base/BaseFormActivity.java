package base;

import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * A form screen: its options menu's apply item and its Apply button (R.id.btn_apply) hand what
 * the user chose back through saveSelection.
 */
public abstract class BaseFormActivity extends BaseActivity {

    @Override
    protected void setListeners() {
        super.setListeners();
        android.view.View apply = findViewById(R.id.btn_apply);
        if (apply != null) apply.setOnClickListener(v -> saveSelection());
    }

    /** Hands what the user chose back to the screen that opened this one. */
    protected void saveSelection() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.action_apply_filter, 0, R.string.filter_apply).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_apply_filter) {
            saveSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
