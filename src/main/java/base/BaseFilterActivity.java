package base;

import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * A filter screen: it shows the filter it was started with, and its options menu's apply item
 * and its Apply button (R.id.btn_apply) hand the chosen filter back through applyFilter.
 */
public abstract class BaseFilterActivity extends BaseActivity {

    @Override
    protected void setListeners() {
        super.setListeners();
        android.view.View apply = findViewById(R.id.btn_apply);
        if (apply != null) apply.setOnClickListener(v -> applyFilter());
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        bindFilterFragment();
        updateFragmentDates();
        setupViews();
    }

    /** Shows the filter's dates in the date range part. */
    protected void bindFilterFragment() {
    }

    /** Shows the filter's dates in the date range part. */
    protected void updateFragmentDates() {
    }

    /** Fills the filter's choices. */
    protected void setupViews() {
    }

    /** Hands the chosen filter back to the screen that opened this one. */
    protected void applyFilter() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.action_apply_filter, 0, R.string.filter_apply).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_apply_filter) {
            applyFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
