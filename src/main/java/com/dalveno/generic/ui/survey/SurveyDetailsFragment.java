/*
 * Shows the details of one survey and opens its questions. The TYPE argument picks the source: 1
 * gives a SurveyDTO whose full details are fetched, 2 gives a ElviLioDTO that is
 * reloaded, and 3 gives a SavedSurvey whose stored JSON is parsed locally without any request.
 * Results from SurveyDetailsService or ElviLioDetailsLoader arrive in onApiResponse and
 * go into the fragment-scoped SurveyDetailsViewModel. The respondent observer then copies entity
 * ids and edit and approve rights into the activity-scoped SurveyDetailsSharedViewModel and fills
 * the approval views. A saved flag in the shared view model is handled by onSaved.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApprovalDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import entity.SavedSurvey;

import survey.SurveyDetailsService;

import app.elvilio.ElviLioDetailsLoader;

import java.io.Serializable;
import java.util.List;

import databinding.SurveyDetailsFragmentBinding;

import app.menu.ApprovalListUtils;

import surveys.SurveyDetailsSharedViewModel;
import surveys.SurveyDetailsViewModel;

public class SurveyDetailsFragment extends Fragment
        implements ResponseListener {

    private SurveyDetailsFragmentBinding binding;
    private SurveyDetailsViewModel viewModel;
    private SurveyDetailsSharedViewModel sharedViewModel;
    private Context context;
    /**
     * Set true at the end of the first onActivityCreated, so loadData fetches only once per
     * fragment instance.
     */
    private boolean loaded = false;

    private void observeViewModel() {
        observeRespondent(viewModel.getRespondent());
        observeSaved(sharedViewModel.getSavedLiveData());
    }

    private void observeSaved(LiveData<Boolean> savedLiveData) {
        savedLiveData.observe(getViewLifecycleOwner(), this::onSaved);
    }

    private void observeRespondent(LiveData<ElviLioDTO> respondentLiveData) {
        respondentLiveData.observe(
                getViewLifecycleOwner(),
                this::bindRespondent
        );
    }

    /**
     * Values are read at click time, so details fetched after the screen opened are what gets
     * sent. The survey and respondent values are cast to Serializable, and the cast throws for a
     * value that is not.
     */
    private void navigateToQuestions() {
        Bundle args = new Bundle();
        args.putInt("TYPE", viewModel.getType());
        args.putSerializable("survey", (Serializable) viewModel.getSurvey().getValue());
        args.putSerializable("survey_respondent", (Serializable) viewModel.getRespondent().getValue());
        args.putSerializable("saved_survey", viewModel.getSavedSurvey());
        Navigation.findNavController(binding.getRoot()).navigate(
                R.id.dest_survey_question, args
        );
    }

    /**
     * canEdit and canApprove start false and are always written to the shared view model. A
     * missing Bundle or an unknown type therefore resets both rights to false. Types 1 and 3 grant
     * edit only, and type 2 takes both rights from the respondent.
     */
    private void readArguments() {
        boolean canEdit = false;
        boolean canApprove = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Type 1: survey, 2: survey respondent, 3: locally saved survey
            int type = arguments.getInt("TYPE", 0);
            viewModel.setType(type);
            if (type == 1) {
                SurveyDTO surveyDTO = (SurveyDTO) arguments.getSerializable("survey");
                viewModel.setSurvey(surveyDTO);
                canEdit = true;
            } else if (type ==
                    2) {
                // The respondent is read from the "survey" key. A null respondent leaves both
                // rights false, and setting it also reaches bindRespondent once the observer is
                // registered.
                ElviLioDTO respondentDTO = (ElviLioDTO) arguments.getSerializable("survey");
                viewModel.setRespondent(respondentDTO);
                viewModel.setRespondentLoaded(true);
                if (respondentDTO != null) {
                    canEdit = StringUtils.isTrue(respondentDTO.getCanEdit());
                    canApprove = StringUtils.isTrue(respondentDTO.getCanApprove());
                }
            } else if (type ==
                    3) {
                SavedSurvey savedSurvey = (SavedSurvey) arguments.getSerializable("saved_survey");
                viewModel.setSavedSurvey(savedSurvey);
                // The survey is rebuilt from the saved JSON right away, so loadData has nothing to
                // fetch for type 3.
                bindSavedSurvey(savedSurvey);
                canEdit = true;
            }
        }
        sharedViewModel.setCanEdit(canEdit);
        sharedViewModel.setCanApprove(canApprove);
    }

    private void setupClickListeners() {
        binding.btnQuestion.setOnClickListener(this::onQuestionsClicked);
    }

    /**
     * Only types 1 and 2 fetch. Type 3 and unknown types keep what readArguments set.
     */
    private void loadData() {
        if (!loaded) {
            if (viewModel.getType() == 1) {
                fetchSurvey();
            } else if (viewModel.getType() == 2) {
                fetchRespondent();
            }
        }
    }

    private void onQuestionsClicked(View view) {
        navigateToQuestions();
    }

    /**
     * isTrue makes a null flag count as false. For types 2 and 3 the activity-scoped flag is reset
     * before the NavController call; for type 1 it stays true.
     */
    private void onSaved(Boolean saved) {
        if (StringUtils.isTrue(saved)) {
            if (viewModel.getType() == 2 || viewModel.getType() == 3) {
                sharedViewModel.setSaved(false);
            }
            Navigation.findNavController(binding.getRoot()).popBackStack();
        }
    }

    /**
     * Runs for every respondent value, including null. bindSurvey skips null, and both populate
     * methods clear their containers first, so repeated updates do not stack views.
     */
    private void bindRespondent(ElviLioDTO respondentDTO) {
        bindSurvey(respondentDTO);
        populateApprovals(respondentDTO);
        populateApprovalNotes(respondentDTO);
    }

    /**
     * Gson turns the stored JSON into a SurveyDTO. All four ids are copied from the saved record
     * as they are, including null values.
     */
    private void bindSavedSurvey(SavedSurvey savedSurvey) {
        if (savedSurvey == null) {
            return;
        }
        Gson gson = new Gson();
        SurveyDTO surveyDTO = gson.fromJson(savedSurvey.getSurveyJson(), SurveyDTO.class);
        viewModel.setSurvey(surveyDTO);
        sharedViewModel.setChemistId(savedSurvey.getChemistId());
        sharedViewModel.setSiteId(savedSurvey.getSiteId());
        sharedViewModel.setDoctorId(savedSurvey.getDoctorId());
        sharedViewModel.setEmployeeId(savedSurvey.getEmployeeId());

    }

    /**
     * The respondent's question list is copied onto its survey before the survey is stored, so the
     * survey shown and passed on carries the respondent's questions. Each id is copied only when
     * its entity is present, so an absent chemist leaves the previously stored chemist id in
     * place. The rights are always overwritten, with null counting as false.
     */
    private void bindSurvey(ElviLioDTO respondent) {
        if (respondent != null) {
            SurveyDTO surveyDTO = respondent.getSurvey();
            surveyDTO.setQuestionList(respondent.getQuestionList());
            viewModel.setSurvey(surveyDTO);

            final BaseEntityDTO chemist = respondent.getChemist();
            if (chemist != null) {
                sharedViewModel.setChemistId(chemist.getId());
            }

            final BaseEntityDTO site = respondent.getSite();
            if (site != null) {
                sharedViewModel.setSiteId(site.getId());
            }

            final BaseEntityDTO doctor = respondent.getDoctor();
            if (doctor != null) {
                sharedViewModel.setDoctorId(doctor.getId());
            }
            final BaseEntityDTO employee = respondent.getEmployee();
            if (employee != null) {
                sharedViewModel.setEmployeeId(employee.getId());
            }

            sharedViewModel.setCanEdit(StringUtils.isTrue(respondent.getCanEdit()));
            sharedViewModel.setCanApprove(StringUtils.isTrue(respondent.getCanApprove()));
        }
    }

    /**
     * The container is cleared first. With a null respondent it stays empty; otherwise
     * ApprovalListUtils fills it from the approval list.
     */
    private void populateApprovals(ElviLioDTO respondentDTO) {
        binding.layoutApprovalList.container.removeAllViews();
        if (respondentDTO != null) {
            List<ApprovalDTO> approvals = respondentDTO.getApprovalList();
            ApprovalListUtils.addApprovalViews(context, binding.layoutApprovalList.container, approvals);
        }
    }

    /**
     * Adds two TextViews for each approval that has an approver and note text. The first is a bold
     * header from the payment_approval_tv format filled with name, code, designation and creation
     * time, each passed through DialogUtils.getDisplayText; the second is the note. Example: three
     * approvals of which only one has a note give two views. When none qualify, one TextView with
     * dummy_string is added instead.
     */
    private void populateApprovalNotes(ElviLioDTO respondentDTO) {
        binding.layoutApprovalNote.container.removeAllViews();
        boolean populated = false;
        if (respondentDTO != null) {
            List<ApprovalDTO> approvals = respondentDTO.getApprovalList();
            if (StringUtils.isNotEmpty(approvals)) {
                for (ApprovalDTO approval : approvals) {
                    if (approval != null) {
                        UserDTO user = approval.getApprovedBy();
                        if (user != null && StringUtils.hasText(approval.getApprovalNote())) {
                            String name = user.getName();
                            String empId = user.getCode();
                            String designation = user.getDesignation();
                            String createdAt = DateUtils.formatDateTime(approval.getCreatedAt());
                            String note = approval.getApprovalNote();
                            String info = String.format(
                                    context.getString(R.string.payment_approval_tv),
                                    DialogUtils.getDisplayText(context, name),
                                    DialogUtils.getDisplayText(context, empId),
                                    DialogUtils.getDisplayText(context, designation),
                                    DialogUtils.getDisplayText(context, createdAt)
                            );
                            TextView textView;
                            textView = new TextView(context);
                            textView.setText(info);
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            binding.layoutApprovalNote.container.addView(textView);
                            textView = new TextView(context);
                            textView.setText(note);
                            binding.layoutApprovalNote.container.addView(textView);

                            populated = true;
                        }
                    }
                }
            }
        }
        if (!populated) {
            TextView textView = new TextView(context);
            textView.setText(R.string.dummy_string);
            binding.layoutApprovalNote.container.addView(textView);
        }
    }

    /**
     * A request goes out only for a survey with a non-null id. Otherwise nothing is sent and
     * onApiResponse is never called for it.
     */
    private void fetchSurvey() {
        SurveyDetailsService detailsService = new SurveyDetailsService(context, this);
        SurveyDTO surveyDTO = viewModel.getSurvey().getValue();
        if (surveyDTO != null && surveyDTO.getId() != null) {
            detailsService.fetchDetails(surveyDTO.getId());
        }
    }

    /**
     * Same rule as fetchSurvey: without a respondent id, no request is sent.
     */
    private void fetchRespondent() {
        ElviLioDetailsLoader detailsLoader = new ElviLioDetailsLoader(
                context,
                this
        );
        ElviLioDTO respondentDTO = viewModel.getRespondent().getValue();
        if (respondentDTO != null && respondentDTO.getId() != null) {
            detailsLoader.loadDetails(respondentDTO.getId());
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null responses are ignored, and the tag decides which view-model value gets updated.
        if (response == null) {
            return;
        }
        if (StringUtils.isEqual(response.getRequestCode(), SurveyDetailsService.requestId)) {
            try {
                // An ApiException payload or a wrong payload type ends in the catch, leaving the
                // survey unchanged.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                SurveyDTO surveyDTO = (SurveyDTO) response.getData();
                viewModel.setSurvey(surveyDTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(
                response.getRequestCode(),
                ElviLioDetailsLoader.classTag
        )) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                ElviLioDTO respondentDTO = (ElviLioDTO) response.getData();
                // Setting the respondent triggers bindRespondent, which rebinds the survey, ids,
                // rights and approval views.
                viewModel.setRespondent(respondentDTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is bound to the layout before readArguments fills it. Observers are
        // registered before loadData, so a type-2 respondent set in readArguments reaches
        // bindRespondent once the view lifecycle starts.
        viewModel = new ViewModelProvider(this).get(SurveyDetailsViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class);
        if (!loaded) {
            readArguments();
        }
        setupClickListeners();
        observeViewModel();
        loadData();
        loaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = (SurveyDetailsFragmentBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.survey_details_fragment,
                container,
                false
        );
        // With a lifecycle owner set, LiveData bound in the layout updates the views
        // automatically.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
