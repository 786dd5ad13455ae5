/*
 * Part of the backend stand-in (see Backend): the calls of surveys and exams — the surveys open
 * today for a chemist, site, doctor or employee; survey answer sets (list, details, submit, save,
 * approve); survey types; today's exams, the user's exam schedule (upcoming or past, of a market,
 * only those given), their answer sets and whether the user answered one;
 * joining an exam, answering its questions and the answer paper (a scheduled exam names the
 * user's answer paper of it once joined).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.Predicate;

class SurveysApi {

    static void register(Backend backend) {
        Resource surveys = backend.resource("survey")
                .filter("chemistId", (r, v) -> "CHEMIST".equals(text(r, "surveyFor")))
                .filter("siteId", (r, v) -> "SITE".equals(text(r, "surveyFor")))
                .filter("doctorId", (r, v) -> "DOCTOR".equals(text(r, "surveyFor")))
                .filter("employeeId", (r, v) -> "EMPLOYEE".equals(text(r, "surveyFor")))
                .filter("fromDate", (r, v) -> !r.has("validTo") || ReturnsApi.day(r.get("validTo")).compareTo(ReturnsApi.day(v)) >= 0)
                .filter("toDate", (r, v) -> !r.has("validFrom") || ReturnsApi.day(r.get("validFrom")).compareTo(ReturnsApi.day(v)) <= 0);
        backend.post("api/survey/list", r -> surveys.list(r.body));
        backend.get("api/survey/{id}", r -> Map.of("survey", surveys.get(r.id())));

        Resource types = backend.resource("surveyType");
        backend.post("api/survey-type/list", r -> types.list(r.body));

        Resource users = backend.resource("user");
        Resource answers = respondents(backend.resource("surveyRespondent"))
                .filter("surveyTypeId", (r, v) -> r.has("survey") && v.equals(r.getAsJsonObject("survey").get("surveyTypeId")))
                .filter("approveFilter", (r, v) -> "ALL".equals(v.getAsString()) || v.getAsString().equals(approval(r)));
        Predicate<JsonObject> waiting = a -> "WAITING_FOR_APPROVAL".equals(approval(a));
        backend.post("api/survey-respondent/list", r -> UsersApi.approvablePage(answers.list(r.body), "createdBy", waiting));
        backend.get("api/survey-respondent/{id}", r -> Map.of("surveyRespondent", UsersApi.approvable(answers.get(r.id()), "createdBy", waiting)));
        backend.post("api/survey-respondent/add", r -> Map.of("id", store(answers, users, r, true)));
        backend.post("api/survey-respondent/save", r -> Map.of("id", store(answers, users, r, false)));
        backend.post("api/survey-respondent/approve", r -> {
            JsonObject answer = answers.get(r.body.get("id").getAsLong());
            JsonObject approval = new JsonObject();
            approval.add("isApproved", r.body.get("isApproved"));
            approval.add("approvalNote", r.body.get("approvalNote"));
            approval.addProperty("createdAt", now());
            JsonObject approver = new JsonObject();
            approver.addProperty("id", r.user);
            users.find(approver).forEach(user -> approval.add("approvedBy", user));
            if (!answer.has("approvalList")) answer.add("approvalList", new JsonArray());
            answer.getAsJsonArray("approvalList").add(approval);
            answer.add("isApproved", r.body.get("isApproved"));
            return Map.of("success", true);
        });

        Resource papers = backend.resource("examAnswer");
        Resource exams = backend.resource("exam")
                .filter("examFromDate", (r, v) -> !r.has("examValidTo") || ReturnsApi.day(r.get("examValidTo")).compareTo(ReturnsApi.day(v)) >= 0)
                .filter("examToDate", (r, v) -> !r.has("examValidFrom") || ReturnsApi.day(r.get("examValidFrom")).compareTo(ReturnsApi.day(v)) <= 0);
        Resource examAnswers = respondents(backend.resource("examRespondent"));
        backend.post("api/exam/list", r -> exams.list(r.body));
        backend.get("api/exam/{id}", r -> Map.of("exam", exams.get(r.id())));
        backend.get("api/exam/user-has-any-exam/{id}", r -> {
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", r.user);
            boolean any = examAnswers.find(mine).stream().anyMatch(a -> a.has("survey")
                    && a.getAsJsonObject("survey").get("id").getAsLong() == r.id());
            return Map.of("userHasAnyExam", any);
        });
        backend.post("api/exam/my-exam/list", r -> {
            String now = now();
            boolean past = r.body.has("past") && r.body.get("past").getAsBoolean();
            // The filter: the exams of one market (marketId), only those the user has given (an answer paper of theirs).
            JsonElement market = r.body.get("marketId");
            boolean given = r.body.has("given") && r.body.get("given").getAsBoolean();
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", r.user);
            JsonArray content = new JsonArray();
            exams.find(new JsonObject()).stream().filter(e -> e.has("liveTo") && (e.get("liveTo").getAsString().compareTo(now) < 0) == past)
                    .filter(e -> market == null || market.isJsonNull() || market.equals(e.get("marketId")))
                    .sorted((a, b) -> a.get("liveFrom").getAsString().compareTo(b.get("liveFrom").getAsString())).forEach(e -> {
                        JsonObject exam = e.deepCopy();
                        papers.find(mine).stream().filter(p -> p.get("examId").equals(e.get("id")))
                                .forEach(p -> exam.add("examAnswerId", p.get("id")));
                        if (!given || exam.has("examAnswerId")) content.add(exam);
                    });
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("last", true);
            page.addProperty("serverTimeStamp", now);
            return page;
        });
        backend.post("api/exam-respondent/list", r -> UsersApi.approvablePage(examAnswers.list(r.body), "createdBy", waiting));
        backend.get("api/exam-respondent/{id}", r -> Map.of("examRespondent", UsersApi.approvable(examAnswers.get(r.id()), "createdBy", waiting)));
        backend.post("api/exam-respondent/add", r -> Map.of("id", store(examAnswers, users, r, true)));
        backend.post("api/exam-respondent/save", r -> Map.of("id", store(examAnswers, users, r, false)));

        backend.post("api/exam/join", r -> {
            JsonObject exam = exams.get(r.body.get("examId").getAsLong());
            JsonArray questions = exam.has("questionList") ? exam.getAsJsonArray("questionList").deepCopy() : new JsonArray();
            JsonObject paper = new JsonObject();
            paper.add("examId", exam.get("id"));
            paper.addProperty("userId", r.user);
            paper.add("questionList", questions);
            long paperId = papers.add(paper);
            JsonObject page = new JsonObject();
            page.add("content", questions);
            page.addProperty("examAnswerId", paperId);
            page.addProperty("last", true);
            return page;
        });
        backend.post("api/exam/submit-answer", r -> {
            JsonObject paper = papers.get(r.body.get("examAnswerId").getAsLong());
            for (JsonElement q : paper.getAsJsonArray("questionList")) {
                JsonObject question = q.getAsJsonObject();
                if (!question.get("id").equals(r.body.get("questionId"))) continue;
                if (r.body.has("answer")) question.add("answer", r.body.get("answer"));
                JsonArray picked = r.body.has("optionIdList") ? r.body.getAsJsonArray("optionIdList") : new JsonArray();
                if (question.has("answerOptions")) {
                    for (JsonElement o : question.getAsJsonArray("answerOptions")) {
                        o.getAsJsonObject().addProperty("selected", picked.contains(o.getAsJsonObject().get("id")));
                    }
                }
                return Map.of("value", true);
            }
            throw new Backend.NotFound("No question " + r.body.get("questionId") + " in answer paper " + paper.get("id"));
        });
        backend.get("api/exam-result/my-answer-paper/{id}", r -> Map.of("examAnswer", papers.get(r.id())));
    }

    /** Answer sets filtered by respondent, by the kind of respondent they need, by author (or only those of users who report to the signed-in user) and by creation day. */
    private static Resource respondents(Resource resource) {
        for (String kind : new String[]{"chemist", "site", "doctor", "employee"}) {
            resource.filter(kind + "Id", (r, v) -> r.has(kind) && v.equals(r.getAsJsonObject(kind).get("id")));
        }
        return resource
                .filter("customerRequired", (r, v) -> r.has("chemist"))
                .filter("siteRequired", (r, v) -> r.has("site"))
                .filter("doctorRequired", (r, v) -> r.has("doctor"))
                .filter("employeeRequired", (r, v) -> r.has("employee"))
                .filter("subOrdinatesOnly", (r, v) -> !v.getAsBoolean() || UsersApi.reportsToSignedIn(r.get("createdBy")))
                .filter("userId", (r, v) -> r.has("createdBy") && v.equals(r.getAsJsonObject("createdBy").get("id")))
                .filter("active", (r, v) -> true)
                .filter("fromDate", (r, v) -> r.has("createdAt") && ReturnsApi.day(r.get("createdAt")).compareTo(ReturnsApi.day(v)) >= 0)
                .filter("toDate", (r, v) -> r.has("createdAt") && ReturnsApi.day(r.get("createdAt")).compareTo(ReturnsApi.day(v)) <= 0);
    }

    /**
     * A submitted answer set waits for approval; a saved one stays a draft. Either replaces the record of its id.
     * Its employee, sent by id, is kept as the user of that id; it is created by the signed-in user.
     */
    private static long store(Resource resource, Resource users, Backend.Request request, boolean submitted) {
        JsonObject record = request.body.deepCopy();
        record.addProperty("submitted", submitted);
        if (!record.has("createdBy") || record.get("createdBy").isJsonNull()) record.add("createdBy", UsersApi.signedIn(users, request));
        if (record.has("employee") && record.get("employee").isJsonObject()) {
            JsonObject byId = new JsonObject();
            byId.add("id", record.getAsJsonObject("employee").get("id"));
            users.find(byId).forEach(user -> record.add("employee", user));
        }
        if (!record.has("createdAt")) record.addProperty("createdAt", now());
        if (record.has("id") && !record.get("id").isJsonNull()) {
            return resource.save(record.get("id").getAsLong(), record).get("id").getAsLong();
        }
        return resource.add(record);
    }

    private static String approval(JsonObject answer) {
        if (!answer.has("isApproved") || answer.get("isApproved").isJsonNull()) {
            return new JsonPrimitive(true).equals(answer.get("submitted")) ? "WAITING_FOR_APPROVAL" : null;
        }
        return answer.get("isApproved").getAsBoolean() ? "APPROVED" : "REJECTED";
    }

    private static String text(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : null;
    }

    private static String now() {
        return new SimpleDateFormat(Backend.DATE_FORMAT).format(new Date());
    }
}
