/*
 * The questions of a survey or of an exam (dest_survey_question from SurveyDetailsFragment,
 * dest_exam_question from ExamDetailsFragment): each question with a box for its answer, and a
 * submit button when the user may edit (and, for a survey not yet on the server, one that keeps it
 * as a draft on the device); an answer set the user may approve (canApprove) shows a note box with
 * approve and reject buttons, sent through ElviLioApprover. A new answer set is added, one opened
 * from an answer list (it has an id) is saved; the shared view model's saved/submitted flag then
 * takes the details screen back too.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.elvilio.ElviLioApprover;
import bindings.ApproveRejectButtonLayoutBinding;
import entity.SavedSurvey;

import survey.ExamSharedViewModel;
import util.DialogUtils;
import surveys.SurveyAnswerSharedViewModel;
import surveys.SurveyDetailsSharedViewModel;

public class SurveyQuestionFragment extends Fragment implements ResponseListener {

    private final List<Map<String, Object>> questions = new ArrayList<>();
    private final List<EditText> answers = new ArrayList<>();
    private SurveyDTO survey;
    private ElviLioDTO respondent;
    private boolean exam;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = requireArguments();
        exam = NavHostFragment.findNavController(this).getCurrentDestination().getId() == R.id.dest_exam_question;
        survey = (SurveyDTO) args.getSerializable("survey");
        respondent = (ElviLioDTO) args.getSerializable("survey_respondent");
        if (survey == null && respondent != null) survey = respondent.getSurvey();

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(survey != null ? survey.getName() : null);
        column.addView(title);
        List<Object> list = survey != null && survey.getQuestionList() != null ? survey.getQuestionList()
                : respondent != null && respondent.getQuestionList() != null ? respondent.getQuestionList() : new ArrayList<>();
        for (Object item : list) {
            Map<String, Object> question = item instanceof Map ? new LinkedHashMap<>((Map<String, Object>) item) : new LinkedHashMap<>();
            questions.add(question);
            TextView text = new TextView(context);
            text.setText(String.valueOf(question.get("question")));
            column.addView(text);
            EditText answer = new EditText(context);
            answer.setHint(R.string.survey_answer_hint);
            if (question.get("answer") != null) answer.setText(String.valueOf(question.get("answer")));
            answers.add(answer);
            column.addView(answer);
        }
        Button submit = new Button(context);
        submit.setId(R.id.btnSubmit);
        submit.setText(R.string.survey_submit);
        submit.setVisibility(canEdit() ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(v -> submit());
        column.addView(submit);
        Button draft = new Button(context);
        draft.setId(R.id.btnSaveDraft);
        draft.setText(R.string.survey_save_draft);
        draft.setVisibility(!exam && args.getInt("TYPE") != 2 && canEdit() ? View.VISIBLE : View.GONE);
        draft.setOnClickListener(v -> saveDraft());
        column.addView(draft);
        EditText note = new EditText(context);
        note.setId(R.id.etApprovalNote);
        note.setHint(R.string.survey_approval_note_hint);
        ApproveRejectButtonLayoutBinding approval = DataBindingUtil.inflate(inflater, R.layout.approve_reject_button_layout, column, false);
        approval.btnApprove.setOnClickListener(v -> approve(true, note));
        approval.btnReject.setOnClickListener(v -> approve(false, note));
        boolean canApprove = !exam && new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class).isCanApprove();
        note.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        approval.getRoot().setVisibility(canApprove ? View.VISIBLE : View.GONE);
        column.addView(note);
        column.addView(approval.getRoot());
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return scroll;
    }

    private boolean canEdit() {
        return exam ? new ViewModelProvider(requireActivity()).get(ExamSharedViewModel.class).isCanEdit()
                : new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class).isCanEdit();
    }

    private List<Object> answered() {
        List<Object> answered = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            questions.get(i).put("answer", answers.get(i).getText().toString());
            answered.add(questions.get(i));
        }
        return answered;
    }

    /**
     * Keeps the survey with the answers typed so far on the device, for the saved surveys list
     * (SavedSurveyListFragment), and leaves the survey. Its kind follows the one respondent id set:
     * 1 chemist, 2 site, 3 doctor, 4 employee, as the survey list reads them.
     */
    private void saveDraft() {
        survey.setQuestionList(answered());
        SurveyDetailsSharedViewModel shared = new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class);
        int surveyFor = shared.getChemistId() != null ? 1 : shared.getSiteId() != null ? 2 : shared.getDoctorId() != null ? 3 : 4;
        String savedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        DalveNoApplication.getInstance().getDatabase().savedSurveyDao().insert(new SavedSurvey(null, survey.getName(), new Gson().toJson(survey),
                surveyFor, shared.getChemistId(), shared.getSiteId(), shared.getDoctorId(), shared.getEmployeeId(), savedAt));
        NavHostFragment.findNavController(this).popBackStack(R.id.dest_survey_details, true);
    }

    /** Approves or rejects the answer set opened, with the note typed; the reply comes back as the decision. */
    private void approve(boolean approved, EditText note) {
        new ElviLioApprover(requireContext(), this).approveRespondent(respondent.getId(), approved, note.getText().toString());
    }

    private void submit() {
        List<Object> answered = answered();
        ElviLioDTO dto = new ElviLioDTO();
        dto.setSurvey(survey);
        dto.setQuestionList(answered);
        boolean existing = respondent != null && respondent.getId() != null;
        if (existing) {
            dto.setId(respondent.getId());
            dto.setChemist(respondent.getChemist());
            dto.setSite(respondent.getSite());
            dto.setDoctor(respondent.getDoctor());
            dto.setEmployee(respondent.getEmployee());
        }
        if (exam) {
            if (!existing) dto.setEmployee(entity(new ViewModelProvider(requireActivity()).get(ExamSharedViewModel.class).getEmployeeId()));
            if (existing) new app.exam2.ElviLioSaver(requireContext(), this).save(dto);
            else new app.exam2.ElviLioCreator(requireContext(), this).create(dto);
        } else {
            if (!existing) {
                SurveyDetailsSharedViewModel shared = new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class);
                dto.setChemist(entity(shared.getChemistId()));
                dto.setSite(entity(shared.getSiteId()));
                dto.setDoctor(entity(shared.getDoctorId()));
                dto.setEmployee(entity(shared.getEmployeeId()));
            }
            if (existing) new app.elvilio.ElviLioSaver(requireContext(), this).saveRespondent(dto);
            else new app.elvilio.ElviLioCreator(requireContext(), this).addRespondent(dto);
        }
    }

    private static BaseEntityDTO entity(Long id) {
        if (id == null) return null;
        BaseEntityDTO entity = new BaseEntityDTO();
        entity.setId(id);
        return entity;
    }

    /**
     * A stored answer set (its id comes back) ends this screen and the details behind it; a failure
     * keeps it, with the answers typed. The details screen of a new survey (TYPE 1) would keep the
     * saved flag set for the next survey opened, so it is left here directly instead. An approval
     * decision (a Boolean) ends this screen and the details the same way, and has the answer list load again.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response.getData() instanceof Boolean && isAdded()) {
            DialogUtils.showToast(requireContext(), (Boolean) response.getData() ? R.string.approve_successful : R.string.reject_successful);
            new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class).setSaved(true);
            new ViewModelProvider(requireActivity()).get(SurveyAnswerSharedViewModel.class).setRefreshing(true);
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        if (!(response.getData() instanceof Long) || !isAdded()) return;
        if (!exam && requireArguments().getInt("TYPE") == 1) {
            NavHostFragment.findNavController(this).popBackStack(R.id.dest_survey_details, true);
            return;
        }
        if (exam) new ViewModelProvider(requireActivity()).get(ExamSharedViewModel.class).setSubmitted(true);
        else new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class).setSaved(true);
        NavHostFragment.findNavController(this).popBackStack();
    }
}
