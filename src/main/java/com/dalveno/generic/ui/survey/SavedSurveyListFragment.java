/*
 * Lists surveys saved on the device. onCreateView inflates a data-bound layout; onActivityCreated
 * then gets a SavedSurveyViewModel, binds it to the layout, and passes it the survey_for argument.
 * It builds the RecyclerView and observes the view model's saved-survey LiveData, handing each new
 * list to the adapter. Text from the options-menu SearchView goes to the adapter's filter, and
 * every resume asks the hosting HomeActivity to refresh its menu.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.SavedSurvey;

import java.util.List;

import databinding.SavedSurveyListFragmentBinding;

import surveys.SavedSurveyAdapter;
import surveys.SavedSurveyViewModel;

public class SavedSurveyListFragment extends Fragment {

    private SavedSurveyListFragmentBinding binding;
    private SavedSurveyViewModel viewModel;
    private Context context;
    private boolean loaded = false;
    /**
     * Null until setupRecyclerView runs; updateList and the search listener do nothing while it is
     * null.
     */
    private SavedSurveyAdapter adapter;

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing survey_for key gives 0. With no arguments Bundle at all, setSurveyFor is
            // never called.
            int surveyFor = arguments.getInt("survey_for", 0);
            viewModel.setSurveyFor(surveyFor);
        }
    }

    /**
     * A vertical list with dividers drawn in the same orientation as the layout manager. The
     * adapter is created here, before any list is observed.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SavedSurveyAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateList(List<SavedSurvey> savedSurveys) {
        if (adapter != null) {
            adapter.setItems(savedSurveys);
        }
    }

    /**
     * Observing with the view lifecycle owner stops updates once the view is destroyed. It also
     * removes the old observer when the view is rebuilt, so observers do not pile up.
     */
    private void observeList(LiveData<List<SavedSurvey>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), this::updateList);
    }

    private void observeSavedSurveys() {
        LiveData<List<SavedSurvey>> liveData = viewModel.getSavedSurveys();
        observeList(liveData);
    }

    private void initViews() {
        setupRecyclerView();
    }

    /**
     * Order matters here. The view model must exist before the binding and readArguments use it,
     * and the adapter must exist before the observer delivers its first list.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SavedSurveyViewModel.class);
        // Lets the layout read values from the view model directly through data binding.
        binding.setViewModel(viewModel);
        readArguments();
        initViews();
        observeSavedSurveys();
        loaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // The SearchView comes from the action_search item's action view, so the menu resource
        // must give that item a SearchView.
        inflater.inflate(R.menu.saved_survey_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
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

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = (SavedSurveyListFragmentBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.saved_survey_list_fragment,
                container,
                false
        );
        // With a lifecycle owner set, LiveData values bound in the layout update the views
        // automatically.
        binding.setLifecycleOwner(this);
        // Required for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The activity is cast to HomeActivity, so hosting this fragment anywhere else throws
        // ClassCastException here.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
