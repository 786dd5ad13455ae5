/*
 * Lists notice board entries fetched from the server and lets the user filter them from a search
 * box in the options menu. A fragment-scoped view model holds the list; the fragment observes it
 * and hands each new value to a single recycler adapter created once during setup. The request
 * result arrives through onApiResponse, which writes into the view model and so reaches the
 * adapter through the observer. When opened from a notice notification, it also records the
 * current time in preferences.
 */
package com.dalveno.generic.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.NoticeListFragmentBinding;
import notice.NoticeListViewModel;
import app.notice.NoticeBoardAdapter;
import notice.board.NoticeBoardList;
import utils.PreferenceUtils;
import util.StringUtils;

public class NoticeListFragment extends Fragment implements ResponseListener {
  private NoticeListFragmentBinding binding;
  private NoticeListViewModel viewModel;
  private NoticeBoardAdapter adapter;
  private Context context;

  /**
   * The timestamp is written only when the argument flag is present and true; a missing bundle or
   * a false flag changes nothing.
   */
  private void markNoticeClick() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("clicked_from_notice_notification")) {
        if (bundle.getBoolean("clicked_from_notice_notification")) {
          PreferenceUtils.putLong(
              context,
              "notice_notification_click_timestamp",
              System.currentTimeMillis());
        }
      }
    }
  }

  private void fetchNotices() {
    requestNotices();
  }

  private void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.rvNoticeList.setLayoutManager(layoutManager);
    binding.rvNoticeList.addItemDecoration(dividerItemDecoration);
    // One adapter is kept for the fragment's life, so the search filter and the observer always
    // act on the same instance.
    adapter = new NoticeBoardAdapter(context);
    binding.rvNoticeList.setAdapter(adapter);
  }

  private void setupList() {
    setupRecycler();
  }

  /** API CALL */
  private void requestNotices() {
    NoticeBoardList service = new NoticeBoardList(context, this);
    service.request();
  }

  private void observeNotices() {
    LiveData<List<NoticeBoardDTO>> data = viewModel.getNotices();
    observeData(data);
  }

  private void observeData(LiveData<List<NoticeBoardDTO>> data) {
    // Observing with the view lifecycle owner ends delivery when the view is destroyed, and the
    // current value is delivered as soon as the view is started.
    data.observe(getViewLifecycleOwner(), this::showNotices);
  }

  private void showNotices(List<NoticeBoardDTO> list) {
    // The null check covers emissions that could arrive before setupRecycler has created the
    // adapter.
    if (adapter != null) {
      adapter.setAllNotices(list);
    }
  }

  @Override
  public void onApiResponse(ApiResponse apiResponse) {
    if (apiResponse == null) {
      return;
    }
    /* FETCH NOTICE BOARD LIST */
    if (StringUtils.isEqual(apiResponse.getRequestCode(), NoticeBoardList.requestTag)) {
      try {
        // An ApiException payload is thrown so it lands in the same catch as a failed cast; in
        // either case the trace is printed and the view model keeps its previous list.
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        // This cast is unchecked, so elements of another type would fail only when the adapter
        // later reads them.
        List<NoticeBoardDTO> noticeList = (List<NoticeBoardDTO>) apiResponse.getData();
        viewModel.setNotices(noticeList);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /*****************/
  /** UI OVERRIDE */
  /*****************/

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    /* INITIALIZE VIEW MODEL */
    viewModel = new ViewModelProvider(this).get(NoticeListViewModel.class);
    /* BIND VIEW MODEL TO BINDING */
    binding.setViewModel(viewModel);

    // Setup order matters: the recycler and adapter exist before the observer runs, and the
    // observer is attached before the request, so the first result is shown.
    markNoticeClick();

    setupList();

    observeNotices();

    fetchNotices();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.notice_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);

    MenuItem item = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) item.getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            // Each call passes the full current text to the adapter's filter, and the null check
            // covers a menu created before the adapter exists.
            if (adapter != null) {
              adapter.getFilter().filter(newText);
            }
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String newText) {
            return false;
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    /* INFLATE USING DATA BINDING */
    binding =
        (NoticeListFragmentBinding)
            DataBindingUtil.inflate(inflater, R.layout.notice_list_fragment, container, false);
    /* ATTACH LIFE-CYCLE-OWNER (REQUIRED FOR DATA BINDING WITH LIVE DATA) */
    binding.setLifecycleOwner(this);

    // Without this call the fragment's onCreateOptionsMenu is not invoked, so the search box would
    // never be set up.
    setHasOptionsMenu(true);

    return binding.getRoot();
  }
}
