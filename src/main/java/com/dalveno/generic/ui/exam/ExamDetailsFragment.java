/*
 * Shows one exam, either as a fresh survey to take or as a submitted answer set. The
 * FROM_ANSWER_LIST argument decides which. The arguments seed the fragment-scoped SurveyViewModel,
 * which drives data binding and supplies the ids for the server requests. Replies come back
 * through onApiResponse and are written to that same view model, and its respondent LiveData then
 * rebinds the survey, approvals and approval notes. Edit, approve, employee and validity flags go
 * to the activity-scoped ExamSharedViewModel model. A true submitted flag there runs the NavController call
 * in handleSubmitted, and the questions button hands the current survey and respondent to the
 * question destination.
 */
package com.dalveno.generic.ui.exam;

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
import androidx.navigation.NavController;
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

import app.exam2.ExamDetailsService;
import app.exam2.ExamRespondentDetailsLoader;
import app.exam2.UserHasAnyExamChecker;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import databinding.ExamDetailsFragmentBinding;

import app.menu.ApprovalListUtils;

import survey.ExamSharedViewModel;
import survey.SurveyViewModel;

public class ExamDetailsFragment extends Fragment implements ResponseListener {

    private Context context;
    private ExamDetailsFragmentBinding binding;

    private SurveyViewModel viewModel;
    private ExamSharedViewModel sharedViewModel;

    /**
     * True when the arguments carry a submitted answer (a ElviLioDTO) rather than a
     * survey. It selects which requests fetchData sends and is forwarded to the question
     * destination.
     */
    private boolean fromAnswerList = false;
    /**
     * Set only at the end of onActivityCreated. When the same fragment instance gets a new view,
     * for example on return from the back stack, this keeps the data from being requested again.
     */
    private boolean dataLoaded = false;

    /**
     * OBSERVE DATA
     */

    private void observeData() {
        // Respondent changes rebind the details, and submitted changes decide whether
        // handleSubmitted runs the navigation call.
        observeRespondent(viewModel.getElviLio());
        observeCanEdit(sharedViewModel.getSubmitted());
    }

    private void observeCanEdit(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::handleSubmitted);
    }

    private void observeRespondent(LiveData<ElviLioDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::bindRespondent);
    }

    private void openExamQuestions() {
        Bundle bundle = new Bundle();
        // Either value may still be null if neither the arguments nor a response has set it yet.
        bundle.putSerializable("survey", viewModel.getSurvey().getValue());
        bundle.putSerializable("survey_respondent", viewModel.getElviLio().getValue());
        bundle.putBoolean("FROM_ANSWER_LIST", fromAnswerList);

        NavController controller = Navigation.findNavController(binding.getRoot());
        controller.navigate(R.id.dest_exam_question, bundle);
    }


    /**
     * READ ARGUMENTS
     */
    private void readArguments() {
        // Stays false when there are no arguments, so the shared model then reports the exam as
        // not editable.
        boolean canEdit = false;

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.fromAnswerList = bundle.getBoolean("FROM_ANSWER_LIST", false);

            // The same "survey" key carries a ElviLioDTO in answer-list mode and a
            // SurveyDTO otherwise, so which cast is done depends on the flag read just above.
            Serializable s = bundle.getSerializable("survey");
            if (this.fromAnswerList) {
                ElviLioDTO dto = (ElviLioDTO) s;
                viewModel.setElviLio(dto);
                viewModel.setFromAnswerList(true);

                // A submitted answer is editable only if its own canEdit value is true, while a
                // new survey is always editable at this point.
                canEdit = StringUtils.isTrue(dto.getCanEdit());
            } else {
                SurveyDTO dto = (SurveyDTO) s;
                viewModel.setSurvey(dto);
                canEdit = true;
            }
        }

        // Always written, so it overwrites any value an earlier screen left in the activity-scoped
        // model.
        sharedViewModel.setCanEdit(canEdit);

    }

    /**
     * SETUP UI
     */

    private void setupListeners() {
        binding.btnQuestions.setOnClickListener(this::onOpenQuestionsClick);
    }

    private void fetchData() {
        // The requests read the ids that readArguments put into the view model, so this must run
        // after it.
        if (!dataLoaded) {
            // Answer-list mode reloads only the respondent. Otherwise both the editable check and
            // the survey details are requested, and their replies can arrive in either order.
            if (fromAnswerList) {
                requestRespondent();
            } else {
                requestEditable();
                requestSurvey();
            }
        }
    }
    /**
     * EVENT HANDLERS
     */

    private void onOpenQuestionsClick(View view) {
        openExamQuestions();
    }

    private void handleSubmitted(Boolean submitted) {
        if (StringUtils.isTrue(submitted)) {
            // In answer-list mode the flag is cleared here. Otherwise it stays true, so other
            // observers of the shared model, such as ExamListFragment, also see it and clear it
            // themselves.
            if (fromAnswerList) {
                sharedViewModel.setSubmitted(false);
            }
            NavController controller = Navigation.findNavController(binding.getRoot());
            controller.popBackStack();
        }
    }
    /**
     * BIND
     */
    private void bindRespondent(ElviLioDTO respondent) {
        // Runs for every respondent value, including null, so each helper handles null on its own.
        applySurvey(respondent);
        showApprovals(respondent);
        showApprovalNotes(respondent);
    }

    private void applySurvey(ElviLioDTO respondent) {
        if(respondent != null) {
            SurveyDTO survey = respondent.getSurvey();
            // The question list arrives on the respondent, so it is copied onto the respondent's
            // own SurveyDTO object before that survey is published to the view model.
            survey.setQuestionList(respondent.getQuestionList());

            viewModel.setSurvey(survey);

            BaseEntityDTO employee = respondent.getEmployee();

            if (employee != null) {
                sharedViewModel.setEmployeeId(employee.getId());
            }

            // These server values replace the canEdit flag set from the arguments once the
            // respondent loads.
            boolean canEdit = StringUtils.isTrue(respondent.getCanEdit());
            sharedViewModel.setCanEdit(canEdit);

            boolean canApprove = StringUtils.isTrue(respondent.getCanApprove());
            sharedViewModel.setCanApprove(canApprove);
        }
    }
    private void showApprovals(ElviLioDTO respondent) {
        // Cleared first so that each rebind replaces the approval rows instead of appending to
        // them. With a null respondent the container stays empty.
        binding.layoutApproval.llContainer.removeAllViews();
        if (respondent != null) {
            ApprovalListUtils.addApprovalViews(context, binding.layoutApproval.llContainer, respondent.getApprovalList());
        }
    }
    private void showApprovalNotes(ElviLioDTO respondent) {
        binding.layoutApprovalNote.llContainer.removeAllViews();

        // An approval adds rows only when it has an approver and a note with text. For example,
        // three approvals where only one has a note give one bold label plus one note view.
        boolean hasNote = false;
        if (respondent != null) {
            List<ApprovalDTO> approvalList = respondent.getApprovalList();
            if (StringUtils.isNotEmpty(approvalList)) {
                for (ApprovalDTO approval : approvalList) {
                    if (approval == null) continue;
                    UserDTO approvedBy = approval.getApprovedBy();
                    String approvalNote = approval.getApprovalNote();
                    if (approvedBy == null || !StringUtils.hasText(approvalNote)) continue;
                    // The label fills the payment_approval_tv format with the approver's name,
                    // code and designation and the formatted creation time, each passed through
                    // DialogUtils.getDisplayText.
                    String approvalText = String.format(context.getString(R.string.payment_approval_tv),
                            DialogUtils.getDisplayText(context, approvedBy.getName()),
                            DialogUtils.getDisplayText(context, approvedBy.getCode()),
                            DialogUtils.getDisplayText(context, approvedBy.getDesignation()),
                            DialogUtils.getDisplayText(context, DateUtils.formatDateTime(approval.getCreatedAt())));
                    TextView labelTV = new TextView(context);
                    labelTV.setText(approvalText);
                    labelTV.setTypeface(labelTV.getTypeface(), Typeface.BOLD);
                    TextView noteTV = new TextView(context);
                    noteTV.setText(approvalNote);
                    binding.layoutApprovalNote.llContainer.addView(labelTV);
                    binding.layoutApprovalNote.llContainer.addView(noteTV);
                    hasNote = true;
                }
            }
        }
        // When no approval qualified, a single placeholder line is shown instead of an empty
        // container.
        if (!hasNote) {
            TextView emptyTV = new TextView(context);
            emptyTV.setText(R.string.dummy_string);
            binding.layoutApprovalNote.llContainer.addView(emptyTV);
        }
    }

    /**
     * REQUEST DATA
     */

    private void requestSurvey() {
        // A new service is made on each call, with this fragment as the listener. Nothing is sent
        // if the survey or its id is missing.
        ExamDetailsService service = new ExamDetailsService(context, this);
        SurveyDTO survey =  viewModel.getSurvey().getValue();
        if (survey != null && survey.getId() != null) {
            service.loadDetails(survey.getId());
        }
    }

    private void requestRespondent() {
        ExamRespondentDetailsLoader service = new ExamRespondentDetailsLoader(context, this);
        ElviLioDTO respondent =  viewModel.getElviLio().getValue();
        if (respondent != null && respondent.getId() != null) {
            service.loadDetails(respondent.getId());
        }
    }

    private void requestEditable() {
        UserHasAnyExamChecker service = new UserHasAnyExamChecker(context, this);
        SurveyDTO survey =  viewModel.getSurvey().getValue();
        if (survey != null && survey.getId() != null) {
            // The reply is routed by onApiResponse into the view model's userHasAnyExam value.
            service.check(survey.getId());
        }
    }


    /**
     * SERVICE RESPONSE
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;

        // Replies are told apart by request code. An ApiException payload is turned into an
        // exception so the catch only logs it and the view model stays unchanged.
        try {
            if(StringUtils.isEqual(response.getRequestCode(), UserHasAnyExamChecker.requestCode)) {
                if(response.getData() instanceof ApiException) throw new Exception();
                Boolean result = (Boolean) response.getData();
                viewModel.setUserHasAnyExam(result);
            } else if(StringUtils.isEqual(response.getRequestCode(), ExamDetailsService.requestId)) {
                if(response.getData() instanceof ApiException) throw new Exception();
                SurveyDTO survey = (SurveyDTO) response.getData();
                viewModel.setSurvey(survey);
            } else if(StringUtils.isEqual(response.getRequestCode(), ExamRespondentDetailsLoader.requestCode)) {
                if(response.getData() instanceof ApiException) throw new Exception();
                ElviLioDTO respondent = (ElviLioDTO) response.getData();

                // CHECK IF EDITABLE
                Calendar dueDate = DateUtils.toCalendar(respondent.getSurvey().getExamValidTo());
                Calendar currentDate = Calendar.getInstance();
                // The exam is valid only while now is before examValidTo. A due date of tomorrow
                // gives true and yesterday gives false. A null Calendar also gives false, because
                // Calendar.before returns true only for a Calendar argument.
                boolean isEditable = currentDate.before(dueDate);

                sharedViewModel.setExamValid(isEditable);

                // Publishing the respondent triggers bindRespondent through the observer
                // registered in observeData.
                viewModel.setElviLio(respondent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * BASE FUNCTIONS
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the services, views and strings created later.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_details_fragment, container, false);
        // Lets binding expressions in the layout observe LiveData from the view model.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The survey view model is scoped to this fragment. ExamSharedViewModel is scoped to the activity,
        // so it is shared with other fragments such as ExamListFragment.
        viewModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExamSharedViewModel.class);

        // Order matters here. The arguments seed the view model, the observers are registered, and
        // only then are requests sent using the seeded ids.
        if (!dataLoaded) {
            readArguments();
        }
        setupListeners();
        observeData();
        fetchData();

        dataLoaded = true;
    }
}
