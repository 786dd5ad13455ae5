package com.dalveno.generic.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.ViewModelProvider;
import backend.Backend;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import exam.ExamProgressViewModel;

import entity.SavedSurvey;

/** The survey and exam screens of the home menu: lists, details, drafts, answer sets and their filter. */
@RunWith(RobolectricTestRunner.class)
public class SurveyScreensTest extends VisitsTestSupport {

    private static List<String> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return texts(list);
    }

    private static void awaitRows(View root, int listId, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    @Test
    public void surveysOpenTodayForTheUserAreListedFromTheHomeMenu() throws Exception {
        signInAs(2);
        backend.resource("survey").add(json("{'name': 'Work environment', 'active': true, 'surveyFor': 'EMPLOYEE', 'validFrom': '2020-01-01', 'validTo': '2099-12-31'}"));
        backend.resource("survey").add(json("{'name': 'Shop display', 'active': true, 'surveyFor': 'CHEMIST', 'validFrom': '2020-01-01', 'validTo': '2099-12-31'}"));
        backend.resource("survey").add(json("{'name': 'Last year', 'active': true, 'surveyFor': 'EMPLOYEE', 'validFrom': '2020-01-01', 'validTo': '2020-12-31'}"));

        View root = openFromMenu(R.string.menu_surveys).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertEquals(List.of("Work environment"), rows(root, R.id.recyclerView));
    }

    @Test
    public void anAnswerSetShowsItsSurveyAndItsApprovalNotes() throws Exception {
        long id = backend.resource("surveyRespondent").add(json("{'survey': {'id': 4, 'name': 'Work environment'}, 'employee': {'id': 2},"
                + " 'approvalList': [{'approvedBy': {'name': 'Salma', 'code': 'RSM-1', 'designation': 'RSM'}, 'approvalNote': 'Well done', 'createdAt': '2024-03-05T10:00:00'}]}"));
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putSerializable("survey", new Gson().fromJson(backend.resource("surveyRespondent").get(id).toString(), ElviLioDTO.class));
        activity.getNavController().navigate(R.id.dest_survey_details, args);
        ShadowLooper.idleMainLooper();

        View root = shown().requireView();
        await(() -> texts(root).contains("Well done"));
        assertTrue(texts(root).containsAll(List.of("Work environment", "Salma (RSM-1), RSM, 05 Mar 2024, 10:00 AM")));
    }

    @Test
    public void theUsersSavedDraftsAreListed() throws Exception {
        DalveNoApplication app = (DalveNoApplication) activity.getApplication();
        app.getDatabase().savedSurveyDao().insert(new SavedSurvey(null, "Work environment", "{}", 4, null, null, null, 2L, "2024-03-05T10:00:00"));
        app.getDatabase().savedSurveyDao().insert(new SavedSurvey(null, "Shop display", "{}", 1, 7L, null, null, null, "2024-03-06T10:00:00"));

        View root = openFromMenu(R.string.menu_saved_surveys).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).contains("Work environment"));
    }

    @Test
    public void answerSetsAreListedAndNarrowedByTheFilter() throws Exception {
        signInAs(2);
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Work environment'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "', 'isApproved': true}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Shop display'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "'}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Other user'}, 'createdBy': {'id': 3, 'name': 'Rahim'}, 'createdAt': '" + TODAY + "'}"));

        Fragment screen = openFromMenu(R.string.menu_survey_answers);
        View root = screen.requireView();
        awaitRows(root, R.id.recyclerView, 2);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.requireView().findViewById(R.id.spinnerStatus)).setSelection(2);
        filter.requireView().findViewById(R.id.btnApply).performClick();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).contains("Work environment"));
        assertFalse(rows(root, R.id.recyclerView).contains("Shop display"));
    }

    @Test
    public void todaysExamsAreListedAndOneOpensItsDetails() throws Exception {
        backend.resource("exam").add(json("{'name': 'Product knowledge', 'active': true, 'examValidFrom': '2020-01-01', 'examValidTo': '2099-12-31'}"));
        backend.resource("exam").add(json("{'name': 'Old exam', 'active': true, 'examValidFrom': '2020-01-01', 'examValidTo': '2020-12-31'}"));

        View root = openFromMenu(R.string.menu_exams).requireView();
        awaitRows(root, R.id.rvExams, 1);
        RecyclerView list = root.findViewById(R.id.rvExams);
        rows(root, R.id.rvExams);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        View details = shown().requireView();
        await(() -> texts(details).contains("Product knowledge"));
        assertTrue(shown() instanceof com.dalveno.generic.ui.exam.ExamDetailsFragment);
    }

    @Test
    public void examAnswersOfTheLastWeekAreListed() throws Exception {
        backend.resource("examRespondent").add(json("{'survey': {'name': 'Product knowledge'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "'}"));
        backend.resource("examRespondent").add(json("{'survey': {'name': 'Old exam'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '2020-01-05T10:00:00'}"));

        View root = openFromMenu(R.string.menu_exam_answers).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).containsAll(List.of("Product knowledge", "Karim")));
    }

    @Test
    public void theExamScheduleShowsUpcomingAndPastExams() throws Exception {
        SimpleDateFormat server = new SimpleDateFormat(Backend.DATE_FORMAT, Locale.US);
        long day = 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        backend.resource("exam").add(json("{'title': 'Product knowledge', 'liveFrom': '" + server.format(new Date(now + day)) + "', 'liveTo': '"
                + server.format(new Date(now + day + 2 * 3600_000L)) + "', 'duration': 90}"));
        backend.resource("exam").add(json("{'title': 'Last quarter', 'liveFrom': '" + server.format(new Date(now - 2 * day)) + "', 'liveTo': '"
                + server.format(new Date(now - 2 * day + 3600_000L)) + "', 'duration': 45}"));

        View root = openFromMenu(R.string.menu_my_exams).requireView();
        awaitRows(root, R.id.rvExams, 1);
        assertTrue(rows(root, R.id.rvExams).containsAll(List.of("Product knowledge", "1 h 30 min")));

        root.findViewById(R.id.chipPast).performClick();
        await(() -> rows(root, R.id.rvExams).containsAll(List.of("Last quarter", "45 min")));
        assertFalse(rows(root, R.id.rvExams).contains("Product knowledge"));
    }

    @Test
    public void theProgressGridTellsTheExamWhichQuestionToShow() throws Exception {
        ExamProgressViewModel exam = new ViewModelProvider(activity).get(ExamProgressViewModel.class);
        for (long id = 1; id <= 3; id++) {
            exam.getQuestionMap().put(id, new Gson().fromJson("{\"id\": " + id + ", \"answerOptions\": []}", AnsweringQuestionDto.class));
        }
        activity.getNavController().navigate(R.id.dest_exam_list);
        activity.getNavController().navigate(R.id.dest_exam_progress);
        ShadowLooper.idleMainLooper();

        View root = shown().requireView();
        awaitRows(root, R.id.rvQuestions, 3);
        rows(root, R.id.rvQuestions);
        ((RecyclerView) root.findViewById(R.id.rvQuestions)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(2), exam.getSelectedPosition().getValue());
        assertTrue(shown() instanceof com.dalveno.generic.ui.exam.ExamListFragment);
    }
}
