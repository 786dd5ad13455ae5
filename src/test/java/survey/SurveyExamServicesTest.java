/*
 * Runs the survey and exam services against the inherited test backend, collecting each listener
 * reply in a shared list that awaitReply reads in order of arrival. Respondent payloads are
 * written as single-quoted JSON and parsed into ElviLioDTO by answerSet. The survey test carries
 * one respondent id through save, submit and approve, checking the stored record after each step.
 * The exam tests do the same for create and save, then join a seeded exam, answer it and read the
 * paper back. The last test checks that a missing record or a stopped backend reaches the listener
 * as an ApiException.
 */
package survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SurveyTypeDTO;
import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.elvilio.ElviLioApprover;
import app.elvilio.ElviLioCreator;
import app.elvilio.ElviLioSaver;
import app.exam2.ExamAnswerSubmitService;
import app.exam2.ExamJoinService;
import examresult.ExamAnswerService;
import surveytype.SurveyTypeListService;

/** The survey and exam calls that no screen of the checkout drives: answering, saving, approving, joining an exam, the answer paper. */
@RunWith(RobolectricTestRunner.class)
public class SurveyExamServicesTest extends VisitsTestSupport {

    /**
     * JUnit gives each test a fresh instance, so no replies carry over between tests.
     */
    private final List<ApiResponse> replies = new ArrayList<>();

    /**
     * Waits until a reply exists, then removes the oldest one and returns only its data.
     */
    private Object awaitReply() throws InterruptedException {
        await(() -> !replies.isEmpty());
        return replies.remove(0).getData();
    }

    /**
     * Swaps every single quote for a double quote so the JSON can be written inside Java strings
     * without escapes. An apostrophe inside a value would be swapped too.
     */
    private static ElviLioDTO answerSet(String json) {
        return new Gson().fromJson(json.replace('\'', '"'), ElviLioDTO.class);
    }

    @Test
    public void surveyAnswersAreSavedSubmittedAndApproved() throws Exception {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        // The survey type is seeded without an id, yet id 1 is expected back. This test relies on
        // the backend numbering records from 1.
        backend.resource("surveyType").add(json("{'name': 'Market feedback', 'active': true}"));
        new SurveyTypeListService(activity, replies::add).request();
        assertEquals(1L, (long) ((List<SurveyTypeDTO>) awaitReply()).get(0).getId());

        // Saving stores a respondent that is not yet submitted and replies with its new id.
        new ElviLioSaver(activity, replies::add).saveRespondent(answerSet("{'survey': {'id': 4}, 'chemist': {'id': 7}}"));
        long id = (Long) awaitReply();
        assertTrue(!backend.resource("surveyRespondent").get(id).get("submitted").getAsBoolean());

        // When the payload carries the saved id, addRespondent is expected to mark that same
        // record submitted and to reply with the id unchanged.
        new app.elvilio.ElviLioCreator(activity, replies::add).addRespondent(answerSet("{'id': " + id + ", 'survey': {'id': 4}, 'chemist': {'id': 7}}"));
        assertEquals(id, awaitReply());
        assertTrue(backend.resource("surveyRespondent").get(id).get("submitted").getAsBoolean());

        // An empty note is passed. The assertion below expects it to be stored as a JSON null
        // approvalNote.
        new ElviLioApprover(activity, replies::add).approveRespondent(id, true, "");
        assertEquals(Boolean.TRUE, awaitReply());
        JsonObject approved = backend.resource("surveyRespondent").get(id);
        assertTrue(approved.get("isApproved").getAsBoolean());
        assertTrue(approved.getAsJsonArray("approvalList").get(0).getAsJsonObject().get("approvalNote").isJsonNull());
    }

    @Test
    public void examAnswersAreKeptThroughTheRespondentCalls() throws Exception {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        // This ElviLioCreator is the one in app.exam2, not the app.elvilio class imported above,
        // so it is named in full. Its reply is the new examRespondent id.
        new app.exam2.ElviLioCreator(activity, replies::add).create(answerSet("{'survey': {'id': 9}, 'achievedScore': 5.0}"));
        long id = (Long) awaitReply();
        // Saving with the existing id overwrites the stored achievedScore of 5.0 with 8.0, and the
        // reply echoes the id.
        new app.exam2.ElviLioSaver(activity, replies::add).save(answerSet("{'id': " + id + ", 'survey': {'id': 9}, 'achievedScore': 8.0}"));
        assertEquals(id, awaitReply());
        // A delta of 0 makes the comparison exact, which suits a value that only round-trips
        // through JSON.
        assertEquals(8.0, backend.resource("examRespondent").get(id).get("achievedScore").getAsDouble(), 0);
    }

    @Test
    public void anExamIsJoinedAnsweredAndItsPaperShowsTheAnswer() throws Exception {
        // add returns the id it assigned to the new exam, and the join below uses that id.
        long examId = backend.resource("exam").add(json("{'name': 'Product knowledge', 'active': true, 'questionList': [{'id': 1, 'question': 'Dose of Napa?',"
                + " 'answerOptions': [{'id': 11, 'option': '500 mg'}, {'id': 12, 'option': '5 g'}]}]}"));
        ExamJoinService join = new ExamJoinService(activity, replies::add);
        // The exam id is set on the service before request, because request takes no arguments.
        join.setExamId(examId);
        join.request();
        AnswerJoinResponseData joined = (AnswerJoinResponseData) awaitReply();
        assertEquals("Dose of Napa?", joined.getContent().get(0).getQuestion());
        // Joining is expected to create an answer paper record. The test takes the first
        // examAnswer found with an empty query object as that paper.
        long paperId = backend.resource("examAnswer").find(new JsonObject()).get(0).get("id").getAsLong();

        SubmitAnswerRequest answer = new SubmitAnswerRequest();
        answer.setExamAnswerId(paperId);
        answer.setQuestionId(1L);
        // Selects option 11 of question 1, so option 12 should stay unselected.
        answer.setOptionIdList(List.of(11L));
        new ExamAnswerSubmitService(activity, replies::add).submitAnswer(answer);
        assertEquals(Boolean.TRUE, awaitReply());

        new ExamAnswerService(activity, replies::add).requestAnswerPaper(paperId);
        ExamAnswerDto paper = (ExamAnswerDto) awaitReply();
        // The options come back in the order seeded, so index 0 is option 11, which was chosen,
        // and index 1 is option 12, which was not.
        assertEquals(Boolean.TRUE, paper.getQuestionList().get(0).getAnswerOptions().get(0).getSelected());
        assertEquals(Boolean.FALSE, paper.getQuestionList().get(0).getAnswerOptions().get(1).getSelected());
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallReportsAnError() throws Exception {
        new SurveyDetailsService(activity, replies::add).fetchDetails(404L);
        assertTrue(awaitReply() instanceof ApiException);
        assertTrue(lastMessage().contains("No record with id 404"));

        // A missing answer paper fails the same way as a missing survey.
        new ExamAnswerService(activity, replies::add).requestAnswerPaper(404L);
        assertTrue(awaitReply() instanceof ApiException);

        backend.stop();
        // With the backend stopped, the list call is expected to reach the listener as an
        // ApiException rather than throw.
        new SurveyListService(activity, replies::add).request();
        assertTrue(awaitReply() instanceof ApiException);
    }
}
