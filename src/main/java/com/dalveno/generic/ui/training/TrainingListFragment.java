/*
 * Shows a searchable list of trainings of one type. The type from the arguments is sent with
 * TrainingListRequest, the reply comes back through onApiResponse into the view model, and a
 * LiveData observer hands the list to TrainingAdapter. The search box in the options menu filters
 * the adapter in place without a new request.
 */
package com.dalveno.generic.ui.training;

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

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.TrainingListFragmentBinding;
import app.training.TrainingAdapter;
import app.training.TrainingListViewModel;
import training.TrainingListRequest;

import util.StringUtils;

import java.util.List;

public class TrainingListFragment extends Fragment implements ResponseListener {

    private TrainingListFragmentBinding binding;
    private TrainingListViewModel viewModel;
    private Context context;
    /**
     * Read from the "TYPE" argument; it stays 0 when there are no arguments or the key is missing,
     * and it is passed unchanged to loadTrainings.
     */
    private int type;
    /**
     * Null until setupRecycler runs, so onTrainingsLoaded and the search listener check it.
     */
    private TrainingAdapter adapter;

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        type = args.getInt("TYPE", 0);
    }

    private void fetchList() {
        fetchTrainings();
    }

    private void setupRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        // The divider follows the layout manager's vertical orientation.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context,
                ((LinearLayoutManager) layoutManager).getOrientation());
        binding.rvTrainings.setLayoutManager(layoutManager);
        binding.rvTrainings.addItemDecoration(itemDecoration);
        adapter = new TrainingAdapter(context);
        binding.rvTrainings.setAdapter(adapter);
    }

    private void setupList() {
        setupRecycler();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A null response is ignored, and other tags fall through without effect.
        if (response == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(response.getRequestCode(), TrainingListRequest.requestTag)) {
                // An ApiException payload is turned into a thrown exception, so the catch only
                // logs it and the list keeps its previous contents.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List<TrainingDTO> trainings = (List<TrainingDTO>) response.getData();
                viewModel.setTrainings(trainings);
            }
        }
         catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchTrainings() {
        // The answer arrives in onApiResponse under TrainingListRequest's tag.
        new TrainingListRequest(context, this).loadTrainings(type);
    }

    private void observeTrainings() {
        observeTrainingList(viewModel.getTrainings());
    }

    private void observeTrainingList(LiveData<List<TrainingDTO>> trainings) {
        // The observer is bound to the view lifecycle owner, so it stops when the view is
        // destroyed.
        trainings.observe(getViewLifecycleOwner(), this::onTrainingsLoaded);
    }

    private void onTrainingsLoaded(List<TrainingDTO> trainings) {
        if (adapter == null) {
            return;
        }
        adapter.setAllItems(trainings);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // readArguments runs before fetchList so the request uses the right type, and the adapter
        // and observer exist before any reply can arrive.
        this.viewModel = new ViewModelProvider(this).get(TrainingListViewModel.class);
        this.binding.setViewModel(viewModel);
        readArguments();
        setupList();
        observeTrainings();
        fetchList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.training_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu is not called and the search box never appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.training_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu item's action view is assumed to be a SearchView; it is cast directly.
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Filters the training list by the entered text
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }
}
