/*
 * Robolectric tests drive the survey and exam screens end to end. Each test seeds the support
 * class's backend resources or the local saved-survey database, opens a screen from the home menu
 * or the activity's NavController, clicks through it, and checks on-screen texts or stored
 * records. The order is fixed: data first, then navigation, then ShadowLooper.idleMainLooper() so
 * queued fragment transactions run before shown() is read. Wherever loading is asynchronous, await
 * follows. The private helpers share the steps several tests repeat: laying out lists, waiting for
 * row counts, and walking from a details screen to its questions.
 */
package com.dalveno.generic.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SurveyDTO;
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
import com.dalveno.generic.ui.examV2.ExamListV2Fragment;

import com.google.gson.JsonObject;

import entity.SavedSurvey;

/** The survey and exam screens of the home menu: lists, details, drafts, answer sets and their filter. */
@RunWith(RobolectricTestRunner.class)
public class SurveyScreensTest extends VisitsTestSupport {

    /**
     * Lays the list out by hand so its row views exist; until then texts and getChildAt have
     * nothing to read. measure(0, 0) passes an UNSPECIFIED spec of size 0, and the 1000 × 3000
     * pixel layout bounds how many rows get bound. Tests call this before
     * getChildAt(i).performClick() for that reason.
     */
    private static List<String> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return texts(list);
    }

    /**
     * Waits on the adapter's item count, which is known before any layout. The match is exact, so
     * a list that settles at a different count never satisfies the condition.
     */
    private static void awaitRows(View root, int listId, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    @Test
    public void surveysOpenTodayForTheUserAreListedFromTheHomeMenu() throws Exception {
        // Every record here is a survey, not an answer set, so the user id matters only to the
        // screen's own filtering.
        signInAs(2);
        // Of these three surveys only this one is expected. It is for EMPLOYEE and valid through
        // 2099, while the next is for CHEMIST and the third ended 2020-12-31.
        backend.resource("survey").add(json("{'name': 'Work environment', 'active': true, 'surveyFor': 'EMPLOYEE', 'validFrom': '2020-01-01', 'validTo': '2099-12-31'}"));
        backend.resource("survey").add(json("{'name': 'Shop display', 'active': true, 'surveyFor': 'CHEMIST', 'validFrom': '2020-01-01', 'validTo': '2099-12-31'}"));
        backend.resource("survey").add(json("{'name': 'Last year', 'active': true, 'surveyFor': 'EMPLOYEE', 'validFrom': '2020-01-01', 'validTo': '2020-12-31'}"));

        View root = openFromMenu(R.string.menu_surveys).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertEquals(List.of("Work environment"), rows(root, R.id.recyclerView));
    }

    @Test
    public void anAnswerSetShowsItsSurveyAndItsApprovalNotes() throws Exception {
        // The add call returns the new record's id, which is used below to read the stored copy
        // back.
        long id = backend.resource("surveyRespondent").add(json("{'survey': {'id': 4, 'name': 'Work environment'}, 'employee': {'id': 2},"
                + " 'approvalList': [{'approvedBy': {'name': 'Salma', 'code': 'RSM-1', 'designation': 'RSM'}, 'approvalNote': 'Well done', 'createdAt': '2024-03-05T10:00:00'}]}"));
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        // The stored JSON is turned into an ElviLioDTO through Gson and passed as the Serializable
        // "survey" argument with TYPE 2.
        args.putSerializable("survey", new Gson().fromJson(backend.resource("surveyRespondent").get(id).toString(), ElviLioDTO.class));
        activity.getNavController().navigate(R.id.dest_survey_details, args);
        ShadowLooper.idleMainLooper();

        View root = shown().requireView();
        await(() -> texts(root).contains("Well done"));
        // The approval line joins name, code in brackets, designation and the createdAt
        // 2024-03-05T10:00:00, shown as "05 Mar 2024, 10:00 AM".
        assertTrue(texts(root).containsAll(List.of("Work environment", "Salma (RSM-1), RSM, 05 Mar 2024, 10:00 AM")));
    }

    @Test
    public void theUsersSavedDraftsAreListed() throws Exception {
        DalveNoApplication app = (DalveNoApplication) activity.getApplication();
        // The two drafts differ in the fifth and eighth constructor arguments (null/2L against
        // 7L/null). Only this first one, with 2L in the eighth, is expected in the list.
        app.getDatabase().savedSurveyDao().insert(new SavedSurvey(null, "Work environment", "{}", 4, null, null, null, 2L, "2024-03-05T10:00:00"));
        app.getDatabase().savedSurveyDao().insert(new SavedSurvey(null, "Shop display", "{}", 1, 7L, null, null, null, "2024-03-06T10:00:00"));

        View root = openFromMenu(R.string.menu_saved_surveys).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).contains("Work environment"));
    }

    @Test
    public void answerSetsAreListedAndNarrowedByTheFilter() throws Exception {
        // Two answer sets are created by the signed-in user 2 and one by user 3, so the unfiltered
        // list is expected to hold 2 rows. Only the first set carries isApproved true.
        signInAs(2);
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Work environment'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "', 'isApproved': true}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Shop display'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "'}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Other user'}, 'createdBy': {'id': 3, 'name': 'Rahim'}, 'createdAt': '" + TODAY + "'}"));

        Fragment screen = openFromMenu(R.string.menu_survey_answers);
        View root = screen.requireView();
        awaitRows(root, R.id.recyclerView, 2);

        // The filter is opened through the activity's options menu, and the dialog is then looked
        // up by its "filter" tag in the screen's child fragment manager.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.requireView().findViewById(R.id.spinnerStatus)).setSelection(2);
        // After status position 2 is applied, only the set with isApproved true is expected to
        // remain.
        filter.requireView().findViewById(R.id.btnApply).performClick();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).contains("Work environment"));
        assertFalse(rows(root, R.id.recyclerView).contains("Shop display"));
    }

    @Test
    public void aSubordinatesAnswerSetWaitingForApprovalIsListedForTheSupervisor() throws Exception {
        signInAs(2);
        // Shared by three sets: each was created by user 3, whose supervisor is the signed-in user
        // 2.
        String rahim = "'createdBy': {'id': 3, 'name': 'Rahim', 'supervisor': {'id': 2}}, 'createdAt': '" + TODAY + "'";
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Work environment'}, " + rahim + ", 'isApproved': true}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Shop display'}, " + rahim + ", 'submitted': true}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Own set'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "', 'submitted': true}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'name': 'Saved set'}, " + rahim + ", 'submitted': false}"));

        // Only "Shop display" is expected. It is submitted and not approved by a subordinate.
        // "Work environment" is already approved, "Own set" was written by the user himself, and
        // "Saved set" was never submitted.
        View root = openFromMenu(R.string.menu_survey_answer_approval).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).contains("Shop display"));
        assertFalse(rows(root, R.id.recyclerView).contains("Own set"));
        assertFalse(rows(root, R.id.recyclerView).contains("Saved set"));
    }

    @Test
    public void todaysExamsAreListedAndOneOpensItsDetails() throws Exception {
        // Two active exams, of which only this first one is still valid today. "Old exam" ended in
        // 2020, hence one row.
        backend.resource("exam").add(json("{'name': 'Product knowledge', 'active': true, 'examValidFrom': '2020-01-01', 'examValidTo': '2099-12-31'}"));
        backend.resource("exam").add(json("{'name': 'Old exam', 'active': true, 'examValidFrom': '2020-01-01', 'examValidTo': '2020-12-31'}"));

        View root = openFromMenu(R.string.menu_exams).requireView();
        awaitRows(root, R.id.rvExams, 1);
        RecyclerView list = root.findViewById(R.id.rvExams);
        // The result is discarded; the call is here only for its layout, so getChildAt(0) is not
        // null.
        rows(root, R.id.rvExams);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        View details = shown().requireView();
        await(() -> texts(details).contains("Product knowledge"));
        assertTrue(shown() instanceof com.dalveno.generic.ui.exam.ExamDetailsFragment);
    }

    @Test
    public void examAnswersOfTheLastWeekAreListed() throws Exception {
        // Dated today, so within the last week. The second answer, from January 2020, is not, so
        // one row is expected holding both exam name and author.
        backend.resource("examRespondent").add(json("{'survey': {'name': 'Product knowledge'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "'}"));
        backend.resource("examRespondent").add(json("{'survey': {'name': 'Old exam'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '2020-01-05T10:00:00'}"));

        View root = openFromMenu(R.string.menu_exam_answers).requireView();
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).containsAll(List.of("Product knowledge", "Karim")));
    }

    @Test
    public void examAnswersAreNarrowedByTheSearch() throws Exception {
        backend.resource("examRespondent").add(json("{'survey': {'name': 'Product knowledge'}, 'createdBy': {'id': 2, 'name': 'Karim'}, 'createdAt': '" + TODAY + "'}"));
        backend.resource("examRespondent").add(json("{'survey': {'name': 'Safety rules'}, 'createdBy': {'id': 3, 'name': 'Rahim'}, 'createdAt': '" + TODAY + "'}"));

        View root = openFromMenu(R.string.menu_exam_answers).requireView();
        awaitRows(root, R.id.recyclerView, 2);
        // Both menu items are looked up in the activity's toolbar: search must exist and filter
        // must not.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        assertTrue("no search item in the toolbar", search != null);
        assertTrue("a filter item that opens nothing", toolbar.getMenu().findItem(R.id.action_filter) == null);
        ((SearchView) search.getActionView()).setQuery("Rahim", false);
        // setQuery was called with submit false, so the narrowing must come from the text change
        // alone. "Rahim" matches the author of "Safety rules" and not "Product knowledge".
        awaitRows(root, R.id.recyclerView, 1);
        assertTrue(rows(root, R.id.recyclerView).contains("Safety rules"));
        assertFalse(rows(root, R.id.recyclerView).contains("Product knowledge"));
    }

    @Test
    public void theExamScheduleShowsUpcomingAndPastExams() throws Exception {
        // Dates are written in Backend.DATE_FORMAT with Locale.US. The first exam starts one day
        // from now and runs 90 minutes, expected as "1 h 30 min". The second started two days ago
        // with 45, expected as "45 min".
        SimpleDateFormat server = new SimpleDateFormat(Backend.DATE_FORMAT, Locale.US);
        long day = 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        backend.resource("exam").add(json("{'title': 'Product knowledge', 'liveFrom': '" + server.format(new Date(now + day)) + "', 'liveTo': '"
                + server.format(new Date(now + day + 2 * 3600_000L)) + "', 'duration': 90}"));
        backend.resource("exam").add(json("{'title': 'Last quarter', 'liveFrom': '" + server.format(new Date(now - 2 * day)) + "', 'liveTo': '"
                + server.format(new Date(now - 2 * day + 3600_000L)) + "', 'duration': 45}"));

        // The schedule opens on its upcoming list, so only the exam starting tomorrow is counted.
        View root = openFromMenu(R.string.menu_my_exams).requireView();
        awaitRows(root, R.id.rvExams, 1);
        assertTrue(rows(root, R.id.rvExams).containsAll(List.of("Product knowledge", "1 h 30 min")));

        root.findViewById(R.id.chipPast).performClick();
        // Polled through rows because the list reloads after the chip click. Each poll lays the
        // list out again so fresh rows are read.
        await(() -> rows(root, R.id.rvExams).containsAll(List.of("Last quarter", "45 min")));
        assertFalse(rows(root, R.id.rvExams).contains("Product knowledge"));
    }

    @Test
    public void anEndedExamTheUserJoinedOpensTheirOwnAnswerPaperNotAnotherUsers() throws Exception {
        signInAs(2);
        SimpleDateFormat server = new SimpleDateFormat(Backend.DATE_FORMAT, Locale.US);
        long now = System.currentTimeMillis();
        // Live from now until an hour later, with one two-option question, so the schedule offers
        // it for joining.
        long exam = backend.resource("exam").add(json("{'title': 'Product knowledge', 'liveFrom': '" + server.format(new Date(now))
                + "', 'liveTo': '" + server.format(new Date(now + 3600_000L)) + "', 'duration': 120, 'questionList': ["
                + "{'id': 1, 'question': 'Dose of A?', 'answerOptions': [{'id': 11, 'option': '5 mg'}, {'id': 12, 'option': '50 mg'}]}]}"));
        View list = openFromMenu(R.string.menu_my_exams).requireView();
        awaitRows(list, R.id.rvExams, 1);
        rows(list, R.id.rvExams);
        ((RecyclerView) list.findViewById(R.id.rvExams)).getChildAt(0).findViewById(R.id.btStart).performClick();
        ShadowLooper.idleMainLooper();
        View questions = shown().requireView();
        await(() -> ((TextView) questions.findViewById(R.id.tvExamQuestion)).getText().toString().equals("1. Dose of A?"));
        ((RadioGroup) questions.findViewById(R.id.rgExamOptions)).getChildAt(0).performClick();
        // On the only question, Next ends the exam and returns to the exam list, after option
        // index 0 ("5 mg") was chosen.
        questions.findViewById(R.id.btnExamNext).performClick();
        await(() -> shown() instanceof ExamListV2Fragment);
        // A paper from user 7 that chose "50 mg", the opposite of the user's own answer. This lets
        // the final check tell the two papers apart.
        backend.resource("examAnswer").add(json("{'examId': " + exam + ", 'userId': 7, 'questionList': [{'id': 1, 'question': 'Dose of A?',"
                + " 'answerOptions': [{'id': 11, 'option': '5 mg', 'selected': false}, {'id': 12, 'option': '50 mg', 'selected': true}]}]}"));
        // Shifts the exam to two hours ago until one hour ago, so it now counts as past.
        backend.resource("exam").get(exam).addProperty("liveFrom", server.format(new Date(now - 7200_000L)));
        backend.resource("exam").get(exam).addProperty("liveTo", server.format(new Date(now - 3600_000L)));
        // A far-future exam keeps the upcoming list at one row, so awaitRows(mine, …, 1) can
        // finish before Past is chosen.
        backend.resource("exam").add(json("{'title': 'Next quarter', 'liveFrom': '2099-01-01T10:00:00', 'liveTo': '2099-01-01T11:00:00', 'duration': 60}"));

        View mine = openFromMenu(R.string.menu_my_exams).requireView();
        awaitRows(mine, R.id.rvExams, 1);
        mine.findViewById(R.id.chipPast).performClick();
        await(() -> rows(mine, R.id.rvExams).contains("Product knowledge"));
        ((RecyclerView) mine.findViewById(R.id.rvExams)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View paper = shown().requireView();
        // Expecting "5 mg", the user's own choice, and not "50 mg" from user 7's paper.
        await(() -> texts(paper).contains("1. Dose of A?: 5 mg"));
    }

    @Test
    public void theProgressGridTellsTheExamWhichQuestionToShow() throws Exception {
        // Taken from the activity's ViewModelStore, so a screen asking the activity for this class
        // gets the same instance. Three questions with ids 1 to 3 and no options are put in its
        // map before the grid opens.
        ExamProgressViewModel exam = new ViewModelProvider(activity).get(ExamProgressViewModel.class);
        for (long id = 1; id <= 3; id++) {
            exam.getQuestionMap().put(id, new Gson().fromJson("{\"id\": " + id + ", \"answerOptions\": []}", AnsweringQuestionDto.class));
        }
        // The exam list is opened first so it sits beneath the progress grid in the back stack.
        activity.getNavController().navigate(R.id.dest_exam_list);
        activity.getNavController().navigate(R.id.dest_exam_progress);
        ShadowLooper.idleMainLooper();

        View root = shown().requireView();
        awaitRows(root, R.id.rvQuestions, 3);
        rows(root, R.id.rvQuestions);
        ((RecyclerView) root.findViewById(R.id.rvQuestions)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Child index 1 is the grid's second cell. The selected position is expected as 2, one
        // above the index, and the exam list is expected back on top.
        assertEquals(Integer.valueOf(2), exam.getSelectedPosition().getValue());
        assertTrue(shown() instanceof com.dalveno.generic.ui.exam.ExamListFragment);
    }

    /** Opens the questions from a details screen, types an answer to the first and submits; returns the answer set stored. */
    private JsonObject answerQuestions(int detailsDest, String respondents, int questionsButton) throws Exception {
        // User 1 is seeded before the questions are submitted.
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        openQuestions(detailsDest, questionsButton).findViewById(R.id.btnSubmit).performClick();
        // Two waits: the first for the backend to hold a record, the second for the question
        // screen to close. Without the second, the caller's checks on shown() could still see the
        // question screen.
        await(() -> !backend.resource(respondents).find(new JsonObject()).isEmpty());
        await(() -> !(shown() instanceof com.dalveno.generic.ui.survey.SurveyQuestionFragment));
        // Returns the first record find yields for an empty JsonObject query; each caller submits
        // one set, so it is that one.
        return backend.resource(respondents).find(new JsonObject()).get(0);
    }

    private View openQuestions(int detailsDest, int questionsButton) throws Exception {
        // Exam details read from the "exam" resource, any other destination from "survey". The
        // same record shape, one question with id 1, serves both.
        long id = backend.resource(detailsDest == R.id.dest_exam_details ? "exam" : "survey")
                .add(json("{'name': 'Work environment', 'examValidTo': '2099-12-31', 'questionList': [{'id': 1, 'question': 'How is the team?'}]}"));
        JsonObject record = backend.resource(detailsDest == R.id.dest_exam_details ? "exam" : "survey").get(id);
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        // Passed as a SurveyDTO with TYPE 1, unlike the TYPE 2 and ElviLioDTO used for an existing
        // answer set above.
        args.putSerializable("survey", new Gson().fromJson(record.toString(), SurveyDTO.class));
        activity.getNavController().navigate(detailsDest, args);
        ShadowLooper.idleMainLooper();
        // questionsButton differs by screen: R.id.btnQuestion on survey details, R.id.btnQuestions
        // on exam details.
        shown().requireView().findViewById(questionsButton).performClick();
        ShadowLooper.idleMainLooper();

        View questions = shown().requireView();
        assertTrue(texts(questions).containsAll(List.of("Work environment", "How is the team?")));
        // The answer goes into the first EditText in the tree; the caller then chooses to submit
        // or save a draft.
        findEditText(questions).setText("Very good");
        return questions;
    }

    /**
     * Depth-first, pre-order search that returns the first EditText met, or null when the tree has
     * none. Callers call setText on the result directly, so a screen without an EditText throws a
     * NullPointerException.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSurveyIsAnsweredFromItsDetailsAndTheAnswersReachTheServer() throws Exception {
        JsonObject stored = answerQuestions(R.id.dest_survey_details, "surveyRespondent", R.id.btnQuestion);
        assertEquals("Very good", stored.getAsJsonArray("questionList").get(0).getAsJsonObject().get("answer").getAsString());
        // The stored set must be flagged submitted, and the app must have moved away from the
        // survey details screen.
        assertTrue(stored.get("submitted").getAsBoolean());
        assertFalse(shown() instanceof SurveyDetailsFragment);
    }

    @Test
    public void aSurveyKeptAsADraftIsListedAndReopensWithItsAnswers() throws Exception {
        // Saves a draft instead of submitting, then reopens it from the drafts list. The typed
        // "Very good" must come back in the reopened question screen.
        openQuestions(R.id.dest_survey_details, R.id.btnQuestion).findViewById(R.id.btnSaveDraft).performClick();
        ShadowLooper.idleMainLooper();

        View drafts = openFromMenu(R.string.menu_saved_surveys).requireView();
        awaitRows(drafts, R.id.recyclerView, 1);
        rows(drafts, R.id.recyclerView);
        ((RecyclerView) drafts.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shown().requireView().findViewById(R.id.btnQuestion).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Very good", findEditText(shown().requireView()).getText().toString());
    }

    @Test
    public void anExamIsAnsweredFromItsDetailsAndTheAnswersReachTheServer() throws Exception {
        JsonObject stored = answerQuestions(R.id.dest_exam_details, "examRespondent", R.id.btnQuestions);
        assertEquals("Very good", stored.getAsJsonArray("questionList").get(0).getAsJsonObject().get("answer").getAsString());
        // The exam answer set names its exam under "survey", the same key survey answer sets use.
        assertEquals("Work environment", stored.getAsJsonObject("survey").get("name").getAsString());
    }

    @Test
    public void aLiveExamIsJoinedFromTheScheduleAndAnsweredQuestionByQuestion() throws Exception {
        SimpleDateFormat server = new SimpleDateFormat(Backend.DATE_FORMAT, Locale.US);
        long now = System.currentTimeMillis();
        // The schedule lets only an exam that starts today (by the device's date) be joined: an hour ago, or midnight if later.
        long midnight = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now))).getTime();
        backend.resource("exam").add(json("{'title': 'Product knowledge', 'liveFrom': '" + server.format(new Date(Math.max(now - 3600_000L, midnight))) + "', 'liveTo': '"
                + server.format(new Date(now + 3600_000L)) + "', 'duration': 120, 'questionList': ["
                + "{'id': 1, 'question': 'Dose of A?', 'answerOptions': [{'id': 11, 'option': '5 mg'}, {'id': 12, 'option': '50 mg'}]},"
                + "{'id': 2, 'question': 'Made by?', 'answerOptions': [{'id': 21, 'option': 'Us'}, {'id': 22, 'option': 'Them'}]}]}"));
        View list = openFromMenu(R.string.menu_my_exams).requireView();
        awaitRows(list, R.id.rvExams, 1);
        rows(list, R.id.rvExams);
        ((RecyclerView) list.findViewById(R.id.rvExams)).getChildAt(0).findViewById(R.id.btStart).performClick();
        ShadowLooper.idleMainLooper();

        View exam = shown().requireView();
        await(() -> ((TextView) exam.findViewById(R.id.tvExamQuestion)).getText().toString().equals("1. Dose of A?"));
        ((RadioGroup) exam.findViewById(R.id.rgExamOptions)).getChildAt(1).performClick();
        // Chooses "50 mg" (index 1) on question 1. Next must then show question 2 with one
        // question counted as answered.
        exam.findViewById(R.id.btnExamNext).performClick();
        await(() -> ((TextView) exam.findViewById(R.id.tvExamQuestion)).getText().toString().equals("2. Made by?"));
        assertEquals(Integer.valueOf(1), new ViewModelProvider(activity).get(ExamProgressViewModel.class).getAnsweredCount().getValue());

        // The grid holds one cell per question, two here. Tapping cell 0 returns to question 1;
        // Next then passes it unchanged.
        exam.findViewById(R.id.btnExamProgress).performClick();
        ShadowLooper.idleMainLooper();
        View grid = shown().requireView();
        awaitRows(grid, R.id.rvQuestions, 2);
        rows(grid, R.id.rvQuestions);
        ((RecyclerView) grid.findViewById(R.id.rvQuestions)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View back = shown().requireView();
        await(() -> ((TextView) back.findViewById(R.id.tvExamQuestion)).getText().toString().equals("1. Dose of A?"));
        back.findViewById(R.id.btnExamNext).performClick();
        await(() -> ((TextView) back.findViewById(R.id.tvExamQuestion)).getText().toString().equals("2. Made by?"));
        ((RadioGroup) back.findViewById(R.id.rgExamOptions)).getChildAt(0).performClick();
        // Picks "Us" on the last question. Next there ends the exam, which is expected to store
        // the paper and return to the list.
        back.findViewById(R.id.btnExamNext).performClick();
        await(() -> shown() instanceof ExamListV2Fragment);

        // The stored paper must keep question 1's "50 mg" (index 1) after the detour through the
        // grid, and question 2's "Us" (index 0).
        JsonObject paper = backend.resource("examAnswer").find(new JsonObject()).get(0);
        assertTrue(paper.getAsJsonArray("questionList").get(0).getAsJsonObject().getAsJsonArray("answerOptions").get(1).getAsJsonObject().get("selected").getAsBoolean());
        assertTrue(paper.getAsJsonArray("questionList").get(1).getAsJsonObject().getAsJsonArray("answerOptions").get(0).getAsJsonObject().get("selected").getAsBoolean());
    }

    @Test
    public void aPastExamOpensTheUsersAnswerPaper() throws Exception {
        SimpleDateFormat server = new SimpleDateFormat(Backend.DATE_FORMAT, Locale.US);
        long past = System.currentTimeMillis() - 2 * 24 * 3600_000L;
        long exam = backend.resource("exam").add(json("{'title': 'Last quarter', 'liveFrom': '" + server.format(new Date(past)) + "', 'liveTo': '"
                + server.format(new Date(past + 3600_000L)) + "', 'duration': 60}"));
        // This paper belongs to user 1 and chose "50 mg", which the paper screen must show.
        backend.resource("examAnswer").add(json("{'examId': " + exam + ", 'userId': 1, 'questionList': [{'id': 1, 'question': 'Dose of A?',"
                + " 'answerOptions': [{'id': 11, 'option': '5 mg', 'selected': false}, {'id': 12, 'option': '50 mg', 'selected': true}]}]}"));
        // Keeps the upcoming list at one row, so awaitRows(list, …, 1) can finish before Past is
        // chosen.
        backend.resource("exam").add(json("{'title': 'Next quarter', 'liveFrom': '2099-01-01T10:00:00', 'liveTo': '2099-01-01T11:00:00', 'duration': 60}"));
        View list = openFromMenu(R.string.menu_my_exams).requireView();
        awaitRows(list, R.id.rvExams, 1);
        list.findViewById(R.id.chipPast).performClick();
        await(() -> rows(list, R.id.rvExams).contains("Last quarter"));
        ((RecyclerView) list.findViewById(R.id.rvExams)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        View paper = shown().requireView();
        await(() -> texts(paper).contains("1. Dose of A?: 50 mg"));
        assertTrue(texts(paper).contains("Last quarter"));
    }
    @Test
    public void anAnswerSetThatMayBeApprovedIsApprovedFromItsAnswers() throws Exception {
        signInAs(2);
        // User 3 reports to the signed-in user 2, so the set submitted by 3 appears in user 2's
        // approval list with Approve and Reject.
        backend.resource("user").add(json("{'id': 3, 'name': 'Rahim', 'supervisor': {'id': 2}}"));
        long id = backend.resource("surveyRespondent").add(json("{'survey': {'id': 4, 'name': 'Work environment'}, 'createdBy': {'id': 3, 'name': 'Rahim'},"
                + " 'createdAt': '" + TODAY + "', 'submitted': true, 'questionList': [{'id': 1, 'question': 'How is the team?', 'answer': 'Very good'}]}"));
        View answers = answersOfTheSet(openFromMenu(R.string.menu_survey_answer_approval).requireView());
        assertTrue(texts(answers).containsAll(List.of("How is the team?", "Very good", "Approve", "Reject")));
        ((EditText) answers.findViewById(R.id.etApprovalNote)).setText("Well done");
        answers.findViewById(R.id.btnApprove).performClick();
        // Waits for the record to gain an isApproved key. The approval itself, with its note, is
        // then read from the first approvalList entry.
        await(() -> backend.resource("surveyRespondent").get(id).has("isApproved"));
        JsonObject approval = backend.resource("surveyRespondent").get(id).getAsJsonArray("approvalList").get(0).getAsJsonObject();
        assertTrue(approval.get("isApproved").getAsBoolean());
        assertEquals("Well done", approval.get("approvalNote").getAsString());
        await(() -> shown() instanceof SurveyAnswerListFragment);
    }

    @Test
    public void aSetRejectedFromTheApprovalListLeavesTheList() throws Exception {
        signInAs(2);
        // Both sets below come from Rahim (user 3), so both wait for approval by user 2 and the
        // list starts with 2 rows.
        backend.resource("user").add(json("{'id': 2, 'name': 'Karim'}"));
        backend.resource("user").add(json("{'id': 3, 'name': 'Rahim', 'supervisor': {'id': 2}}"));
        String rahim = "'createdBy': {'id': 3, 'name': 'Rahim', 'supervisor': {'id': 2}}, 'createdAt': '" + TODAY + "', 'submitted': true";
        backend.resource("surveyRespondent").add(json("{'survey': {'id': 4, 'name': 'Work environment'}, " + rahim + ", 'questionList': [{'id': 1, 'question': 'How is the team?', 'answer': 'Good'}]}"));
        backend.resource("surveyRespondent").add(json("{'survey': {'id': 5, 'name': 'Shop display'}, " + rahim + "}"));
        View list = openFromMenu(R.string.menu_survey_answer_approval).requireView();
        awaitRows(list, R.id.recyclerView, 2);
        rows(list, R.id.recyclerView);
        RecyclerView sets = list.findViewById(R.id.recyclerView);
        // The row order is not fixed by the test, so the row showing "Work environment" is found
        // by its texts and clicked.
        for (int i = 0; i < sets.getChildCount(); i++) {
            if (texts(sets.getChildAt(i)).contains("Work environment")) sets.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        View details = shown().requireView();
        await(() -> texts(details).contains("Work environment"));
        details.findViewById(R.id.btnQuestion).performClick();
        ShadowLooper.idleMainLooper();
        // Rejecting must return to the approval list with the rejected set gone and only "Shop
        // display" left.
        shown().requireView().findViewById(R.id.btnReject).performClick();
        await(() -> shown() instanceof SurveyAnswerListFragment);
        View back = shown().requireView();
        awaitRows(back, R.id.recyclerView, 1);
        assertTrue(rows(back, R.id.recyclerView).contains("Shop display"));
        assertFalse(rows(back, R.id.recyclerView).contains("Work environment"));
    }

    @Test
    public void anExamAnsweredFromTheHomeMenuIsStoredWithTheUserAndListedUnderTheirName() throws Exception {
        signInAs(2);
        backend.resource("user").add(json("{'id': 2, 'name': 'Karim', 'code': 'MPO-2'}"));
        // Active, valid through 2099 and with one question, so the exam list from the home menu
        // shows it as its only row.
        backend.resource("exam").add(json("{'name': 'Product knowledge', 'active': true, 'examValidFrom': '2020-01-01', 'examValidTo': '2099-12-31',"
                + " 'questionList': [{'id': 1, 'question': 'Dose of A?'}]}"));
        View exams = openFromMenu(R.string.menu_exams).requireView();
        awaitRows(exams, R.id.rvExams, 1);
        rows(exams, R.id.rvExams);
        ((RecyclerView) exams.findViewById(R.id.rvExams)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View details = shown().requireView();
        await(() -> texts(details).contains("Product knowledge"));
        details.findViewById(R.id.btnQuestions).performClick();
        ShadowLooper.idleMainLooper();
        findEditText(shown().requireView()).setText("5 mg");
        shown().requireView().findViewById(R.id.btnSubmit).performClick();
        await(() -> !backend.resource("examRespondent").find(new JsonObject()).isEmpty());
        await(() -> !(shown() instanceof SurveyQuestionFragment));
        // The stored exam answer set names the signed-in user 2 under "employee".
        assertEquals(2, backend.resource("examRespondent").find(new JsonObject()).get(0).getAsJsonObject("employee").get("id").getAsLong());

        View answers = openFromMenu(R.string.menu_exam_answers).requireView();
        awaitRows(answers, R.id.recyclerView, 1);
        assertTrue(rows(answers, R.id.recyclerView).containsAll(List.of("Product knowledge", "Karim")));
    }

    /** Signed in as Karim (user 2, under Salma, user 1), answers the survey open to him from the home menu and submits it. */
    private void submitASurveyFromTheHomeMenu() throws Exception {
        // Karim is signed in and seeded as reporting to Salma. The survey is the only one open to
        // him, so the list is expected to hold one row.
        signInAs(2);
        backend.resource("user").add(json("{'id': 1, 'name': 'Salma', 'code': 'RSM-1'}"));
        backend.resource("user").add(json("{'id': 2, 'name': 'Karim', 'code': 'MPO-2', 'supervisor': {'id': 1}}"));
        backend.resource("survey").add(json("{'name': 'Work environment', 'active': true, 'surveyFor': 'EMPLOYEE', 'validFrom': '2020-01-01', 'validTo': '2099-12-31',"
                + " 'questionList': [{'id': 1, 'question': 'How is the team?'}]}"));
        View surveys = openFromMenu(R.string.menu_surveys).requireView();
        awaitRows(surveys, R.id.recyclerView, 1);
        rows(surveys, R.id.recyclerView);
        ((RecyclerView) surveys.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shown().requireView().findViewById(R.id.btnQuestion).performClick();
        ShadowLooper.idleMainLooper();
        findEditText(shown().requireView()).setText("Very good");
        shown().requireView().findViewById(R.id.btnSubmit).performClick();
        await(() -> !backend.resource("surveyRespondent").find(new JsonObject()).isEmpty());
        // The same two waits as in answerQuestions: the set is stored, then the question screen
        // has closed.
        await(() -> !(shown() instanceof SurveyQuestionFragment));
    }

    /** Opens the list's only answer set ("Work environment") and, from its details, its answers. */
    private View answersOfTheSet(View list) throws Exception {
        // Expects exactly one row and opens the first child, so the list must hold only the "Work
        // environment" set.
        awaitRows(list, R.id.recyclerView, 1);
        rows(list, R.id.recyclerView);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View details = shown().requireView();
        await(() -> texts(details).contains("Work environment"));
        details.findViewById(R.id.btnQuestion).performClick();
        ShadowLooper.idleMainLooper();
        return shown().requireView();
    }

    @Test
    public void aSurveyAnsweredFromTheHomeMenuIsListedUnderTheUsersSurveyAnswers() throws Exception {
        submitASurveyFromTheHomeMenu();

        View answers = openFromMenu(R.string.menu_survey_answers).requireView();
        awaitRows(answers, R.id.recyclerView, 1);
        assertTrue(rows(answers, R.id.recyclerView).contains("Work environment"));
        // Reads record id 1, the set just submitted, and checks it was created by user 2.
        assertEquals(2, backend.resource("surveyRespondent").get(1).getAsJsonObject("createdBy").get("id").getAsLong());
    }

    @Test
    public void aSetSubmittedFromTheAppMayBeApprovedByTheAuthorsSupervisorAndNotByTheAuthor() throws Exception {
        submitASurveyFromTheHomeMenu();
        View own = answersOfTheSet(openFromMenu(R.string.menu_survey_answers).requireView());
        // The author, viewing his own set, must not see Approve.
        assertFalse(own.findViewById(R.id.btnApprove).isShown());

        // Switching to Salma, Karim's supervisor, the same set must appear for approval with both
        // buttons shown.
        signInAs(1);
        View waiting = answersOfTheSet(openFromMenu(R.string.menu_survey_answer_approval).requireView());
        assertTrue(waiting.findViewById(R.id.btnApprove).isShown());
        assertTrue(waiting.findViewById(R.id.btnReject).isShown());
    }

    @Test
    public void theExamScheduleFilterAsksForOneMarketsExams() throws Exception {
        SimpleDateFormat server = new SimpleDateFormat(Backend.DATE_FORMAT, Locale.US);
        long tomorrow = System.currentTimeMillis() + 24 * 3600_000L;
        // One active market, id 5 "Tongi". The two exams below belong to markets 5 and 6, and both
        // start tomorrow, so both are upcoming.
        backend.resource("market").add(json("{'id': 5, 'name': 'Tongi', 'active': true}"));
        for (String exam : new String[]{"'title': 'Product knowledge', 'marketId': 5", "'title': 'Safety', 'marketId': 6"}) {
            backend.resource("exam").add(json("{" + exam + ", 'liveFrom': '" + server.format(new Date(tomorrow)) + "', 'liveTo': '"
                    + server.format(new Date(tomorrow + 3600_000L)) + "', 'duration': 60}"));
        }
        Fragment screen = openFromMenu(R.string.menu_my_exams);
        View root = screen.requireView();
        awaitRows(root, R.id.rvExams, 2);
        // Both chip labels must be on screen, next to two upcoming rows.
        assertTrue(texts(root).containsAll(List.of("Past", "Upcoming")));

        root.findViewById(R.id.btnFilter).performClick();
        ShadowLooper.idleMainLooper();
        View filter = ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).requireView();
        // Waits until the market spinner holds two entries, with one market in the backend.
        await(() -> ((Spinner) filter.findViewById(R.id.spinner_market)).getCount() == 2);
        ((Spinner) filter.findViewById(R.id.spinner_market)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // After position 1 is applied, only the market-5 exam, "Product knowledge", is expected to
        // remain.
        filter.findViewById(R.id.btApply).performClick();
        awaitRows(root, R.id.rvExams, 1);
        assertTrue(rows(root, R.id.rvExams).contains("Product knowledge"));
        assertFalse(rows(root, R.id.rvExams).contains("Safety"));
    }
}
