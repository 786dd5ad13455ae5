package base;

import android.view.View;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * A filter screen: it is started with the list's current filter, shows it, and its Apply button
 * (R.id.btn_apply) hands the chosen filter back through applyFilter.
 */
public abstract class BaseFilterActivity extends BaseActivity {

    @Override
    protected void setListeners() {
        super.setListeners();
        View apply = findViewById(R.id.btn_apply);
        if (apply != null) apply.setOnClickListener(v -> applyFilter());
    }

    @Override
    protected void initData() {
        super.initData();
        setupViews();
    }

    /** Shows the current filter in the views. */
    protected void setupViews() {
    }

    /** Hands the chosen filter back to the list and closes. */
    protected abstract void applyFilter();
}
