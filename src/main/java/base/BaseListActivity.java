package base;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * A screen of one list: it loads its data when created, shows it in the ListView R.id.listView,
 * passes taps on a row and the search field's text to the screen.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected ListView listView;
    /** The list as a RecyclerView, for the screens whose layout has R.id.recyclerView instead. */
    protected RecyclerView recyclerView;

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.listView);
        if (listView != null) listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(position));
    }

    @Override
    protected void findViews() {
        super.findViews();
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView == null) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> onItemClick(recyclerView.getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                onSearchQuery(query);
                return true;
            }
        });
        menu.add(0, R.id.action_search, 1, R.string.ff_search).setActionView(searchView)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.add(0, R.id.action_filter, 2, R.string.invoice_filter);
        return super.onCreateOptionsMenu(menu);
    }

    /** Loads the list's data, then shows it through showList. */
    @Override
    protected void loadData() {
    }

    protected void showList() {
    }

    protected void onListItemClick(int position) {
    }

    protected void onSearchQuery(String query) {
        filterAttendance(query);
    }

    /** Narrows the list to the rows matching the search text. */
    protected void filterAttendance(String query) {
    }

    /** A page of the list's pager was chosen. */
    protected void onPageChanged(int position) {
    }

    /** Shows the tracking button the user's permissions allow. */
    protected void setupTrackingPermission() {
    }

    @Override
    protected void applyPermissions() {
        super.applyPermissions();
        setupTrackingPermission();
    }

    /** A ListView screen builds its adapter over the data each time its views are updated. */
    @Override
    protected void updateViews() {
        super.updateViews();
        if (recyclerView == null) setupAdapter();
    }

    /** Opens the list's filter screen, from the options menu's filter item. */
    protected void openFilter() {
    }

    /** Takes the filter back from the screen the list opened, and loads the list again. */
    protected void restoreState(android.os.Bundle state) {
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            openFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            restoreState(data.getExtras());
        }
    }

    /** A tap on a row of the RecyclerView. */
    protected void onItemClick(int position) {
    }

    /** Sets the RecyclerView's adapter over the loaded data. */
    protected void setupAdapter() {
    }
}
