/*
 * The user's answer paper of an exam (dest_exam_result_summary, opened by a tap on an exam of the
 * schedule with the exam under EXAM_INFO): the exam's title, the score when the paper carries one,
 * and each question with the option the user picked. The paper comes from ExamAnswerService; an
 * exam the user never joined has no paper and shows its title alone.
 */
package com.dalveno.generic.ui.examV2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.examV2.AnsweringOptionDto;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import examresult.ExamAnswerService;

public class ExamResultSummaryFragment extends Fragment implements ResponseListener {

    private LinearLayout column;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ExamInfoDTO exam = (ExamInfoDTO) requireArguments().getSerializable("EXAM_INFO");
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        add(exam.getTitle());
        new ExamAnswerService(context, this).requestAnswerPaper(exam.getExamAnswerId());
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return scroll;
    }

    private void add(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        column.addView(view);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (!(response.getData() instanceof ExamAnswerDto) || !isAdded()) return;
        ExamAnswerDto paper = (ExamAnswerDto) response.getData();
        if (paper.getAchievedScore() != null && paper.getTotalScore() != null) {
            add(getString(R.string.exam_score, paper.getAchievedScore(), paper.getTotalScore()));
        }
        if (paper.getQuestionList() == null) return;
        int number = 1;
        for (AnsweringQuestionDto question : paper.getQuestionList()) {
            String picked = getString(R.string.exam_not_answered);
            for (AnsweringOptionDto option : question.getAnswerOptions()) {
                if (Boolean.TRUE.equals(option.getSelected())) picked = option.getOption();
            }
            add(number++ + ". " + question.getQuestion() + ": " + picked);
        }
    }
}
