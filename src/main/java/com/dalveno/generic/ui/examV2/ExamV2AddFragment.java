/*
 * Taking an exam (dest_exam_v2_add, opened by ExamListAdapter's start button with the exam id
 * under POSITION_KEY): joins the exam through ExamJoinService, shows one question at a time with
 * its options, and sends each answer with ExamAnswerSubmitService before moving on; the last one
 * ends the exam. Its questions and the answered count go into the activity-scoped
 * ExamProgressViewModel, so the progress grid (dest_exam_progress) can show them and send the
 * user back to a question, or end the exam with its back button.
 */
package com.dalveno.generic.ui.examV2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.examV2.AnsweringOptionDto;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.exam2.ExamAnswerSubmitService;
import app.exam2.ExamJoinService;
import exam.ExamProgressViewModel;

/**
 * State lives in fields rather than in the view. When the view is recreated after the progress
 * grid, examAnswerId is already set, so the fragment redraws the current question instead of
 * joining again. onApiResponse tells replies apart by data type: a join reply, or Boolean true for
 * an accepted answer.
 */
public class ExamV2AddFragment extends Fragment implements ResponseListener {

    private ExamProgressViewModel progress;
    /**
     * Replaced by the join reply's content. The option objects inside also hold the answer state
     * through their selected flag, and the progress model's map holds these same objects.
     */
    private List<AnsweringQuestionDto> questions = new ArrayList<>();
    /**
     * Null until the join reply arrives; once it is set, onViewCreated does not join again.
     */
    private Long examAnswerId;
    /**
     * Zero-based index of the question on screen.
     */
    private int current;
    /**
     * The option checked on screen; while it is null, the next button does nothing.
     */
    private AnsweringOptionDto picked;
    private TextView question;
    private RadioGroup options;
    private Button next;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        question = new TextView(context);
        question.setId(R.id.tvExamQuestion);
        options = new RadioGroup(context);
        options.setId(R.id.rgExamOptions);
        Button grid = new Button(context);
        grid.setId(R.id.btnExamProgress);
        grid.setText(R.string.exam_progress);
        // Opening the grid leaves this fragment on the back stack, so its fields survive and the
        // grid's choices come back through the shared model.
        grid.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.dest_exam_progress));
        next = new Button(context);
        next.setId(R.id.btnExamNext);
        next.setOnClickListener(v -> answer());
        column.addView(question);
        column.addView(options);
        column.addView(grid);
        column.addView(next);
        return column;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = new ViewModelProvider(requireActivity()).get(ExamProgressViewModel.class);
        if (examAnswerId == null) {
            ExamJoinService join = new ExamJoinService(requireContext(), this);
            // The exam id is read from POSITION_KEY; getLong returns 0 if the key is absent.
            join.setExamId(requireArguments().getLong("POSITION_KEY"));
            join.request();
        } else {
            show(current);
        }
        // The observer resets the position to null after using it, so the same value is not
        // delivered again to a recreated view and does not cause a second jump.
        progress.getSelectedPosition().observe(getViewLifecycleOwner(), position -> {
            // The grid sends the question's number, counted from 1.
            if (position != null && position >= 1 && position <= questions.size()) {
                progress.setSelectedPosition(null);
                show(position - 1);
            }
        });
        progress.getFinishRequested().observe(getViewLifecycleOwner(), finish -> {
            if (Boolean.TRUE.equals(finish)) {
                // The flag goes back to false because LiveData delivers its latest value to new
                // observers, and a stale true would close the exam again.
                progress.setFinishRequested(false);
                NavHostFragment.findNavController(this).popBackStack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showToolbar();
    }

    private void show(int index) {
        // Indexes past the end are ignored, for example before the join reply while questions is
        // still empty.
        if (index >= questions.size()) return;
        current = index;
        picked = null;
        AnsweringQuestionDto dto = questions.get(index);
        question.setText((index + 1) + ". " + dto.getQuestion());
        // The listener is detached while buttons are cleared and re-checked, so those changes made
        // in code don't overwrite picked; it is attached again below.
        options.setOnCheckedChangeListener(null);
        options.removeAllViews();
        for (AnsweringOptionDto option : dto.getAnswerOptions()) {
            RadioButton button = new RadioButton(requireContext());
            // RadioGroup keeps only one button checked by telling children apart by id, so each
            // button needs a distinct one.
            button.setId(View.generateViewId());
            button.setText(option.getOption());
            // The tag carries the option back to the change listener.
            button.setTag(option);
            options.addView(button);
            // An option already marked selected from an earlier answer is checked and becomes
            // picked, so pressing next sends the same answer again.
            if (Boolean.TRUE.equals(option.getSelected())) {
                button.setChecked(true);
                picked = option;
            }
        }
        options.setOnCheckedChangeListener((group, id) -> picked = (AnsweringOptionDto) group.findViewById(id).getTag());
        // The last question's button reads as submit; for example, with 5 questions, index 4 shows
        // submit.
        next.setText(index == questions.size() - 1 ? R.string.survey_submit : R.string.exam_next);
    }

    private void answer() {
        // Nothing is sent until an option is picked.
        if (picked == null) return;
        SubmitAnswerRequest request = new SubmitAnswerRequest();
        request.setExamAnswerId(examAnswerId);
        request.setQuestionId(questions.get(current).getId());
        List<Long> ids = new ArrayList<>();
        // One option per question is sent, as a single-element list.
        ids.add(picked.getId());
        request.setOptionIdList(ids);
        new ExamAnswerSubmitService(requireContext(), this).submitAnswer(request);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies that arrive after the fragment is detached are dropped, since showing questions
        // and navigating need it attached.
        if (!isAdded()) return;
        Object data = response.getData();
        if (data instanceof AnswerJoinResponseData) {
            AnswerJoinResponseData joined = (AnswerJoinResponseData) data;
            questions = joined.getContent();
            examAnswerId = joined.getExamAnswerId();
            // The shared map is refilled with the same question objects, so later changes to their
            // options' selected flags are visible to the grid too. A fresh join resets the
            // answered count to 0.
            progress.getQuestionMap().clear();
            for (AnsweringQuestionDto dto : questions) progress.getQuestionMap().put(dto.getId(), dto);
            progress.setAnsweredCount(0);
            show(0);
        } else if (Boolean.TRUE.equals(data) && picked != null) {
            // Exactly the picked option is marked, which unmarks any earlier choice for this
            // question.
            for (AnsweringOptionDto option : questions.get(current).getAnswerOptions()) option.setSelected(option == picked);
            // The count is recomputed over all questions rather than incremented, so answering a
            // question again does not count it twice; with questions 1 and 3 answered, it gives 2.
            int answered = 0;
            for (AnsweringQuestionDto dto : questions) {
                for (AnsweringOptionDto option : dto.getAnswerOptions()) {
                    if (Boolean.TRUE.equals(option.getSelected())) { answered++; break; }
                }
            }
            progress.setAnsweredCount(answered);
            // After the last question, the screen closes whether or not earlier questions were
            // answered. Otherwise it moves to the next question, which may already be answered.
            if (current == questions.size() - 1) NavHostFragment.findNavController(this).popBackStack();
            else show(current + 1);
        }
    }
}
