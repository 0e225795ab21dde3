/*
 * Serves the exam and survey calls of IExamineApi from the in-memory tables of the StandInServer
 * it is registered on (exams, examEnrolls, examHistories, surveys, surveyHistories), so each
 * handler reads and changes state that the other handlers see. An exam attempt runs in order:
 * start only reports whether the user may test, giving history id 0 for a fresh attempt; the first
 * save of either kind with id 0 creates the history record; a final save marks it and closes it.
 * List status, final score, remaining attempts and button are recomputed from the stored histories
 * on every request. A survey takes one submission per user, and option ratios are counted across
 * all stored submissions.
 */
package com.velsatia.zgxy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsatia.zgxy.api.examine.IExamineApi;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ExamineEnrollApiResponse;
import com.velsatia.zgxy.model.api.ExamineQuestionResultApiResponse;
import com.velsatia.zgxy.model.api.ExamineSaveTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineSurveyListApiResponse;
import com.velsatia.zgxy.model.api.ExamineSurveySaveApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestDetailApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestHistoryApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestListApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code IExamineApi}: exam lists, an exam's detail, enrol, start, the question paper,
 * the autosave and the final submission (marked against the stored right answers), the history, the answer sheet,
 * and the surveys (list, paper, submission).
 * <p>
 * An exam ({@code exams}) holds its question paper in {@code categoryList} with the right answers ({@code
 * chopCorrect}, {@code chopCorrectAnswer} of blanks, and for an essay {@code questionAnswer}: the phrase a right
 * answer contains). Each attempt is kept in {@code examHistories} with the answers as the app posted them; a
 * user's attendance of an exam ({@code actTestAttId}) is {@code moduleId * 1000 + userId}. Exams with {@code unlisted}
 * 1 (a course's pre- or after-test, a training class's survey or exams) are left out of the exam lists.
 */
final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(final StandInServer s) {
        s.route(IExamineApi.API_EXAMINE_TEST_LIST, r -> testList(s, r, false));
        s.route(IExamineApi.API_EXAMINE_MY_TEST_LIST, r -> testList(s, r, true));
        s.route(IExamineApi.API_EXAMINE_TEST_DETAIL, r -> detail(s, r));
        s.route(IExamineApi.API_EXAMINE_TEST_ENROLL, r -> enroll(s, r));
        s.route(IExamineApi.API_EXAMINE_TEST_START, r -> start(s, r));
        s.route(IExamineApi.API_EXAMINE_TEST_ANSWER, r -> answerList(s, r));
        s.route(IExamineApi.API_EXAMINE_TEST_POLLING_SAVE, r -> save(s, r, false));
        s.route(IExamineApi.API_EXAMINE_TEST_SAVE, r -> save(s, r, true));
        s.route(IExamineApi.API_EXAMINE_TEST_HISTORY, r -> historyList(s, r));
        s.route(IExamineApi.API_EXAMINE_TEST_SEARCH, r -> resultList(s, r));
        s.route(IExamineApi.API_EXAMINE_SURVEY_LIST, r -> surveyList(s, r));
        s.route(IExamineApi.API_EXAMINE_SURVEY_ANSWER, r -> surveyAnswerList(s, r));
        s.route(IExamineApi.API_EXAMINE_SURVEY_SAVE, r -> surveySave(s, r));
    }

    static int actTestAttId(int moduleId, int userId) {
        return moduleId * 1000 + userId;
    }

    // ------------------------------------------------------------------ the user's state of an exam

    private static boolean enrolled(StandInServer s, JsonObject exam, int userId) {
        if (num(exam, "needEnroll") != 1) {
            return true;
        }
        for (JsonObject e : s.where("examEnrolls", "userId", userId)) {
            if (num(e, "examActivityId") == num(exam, "examActivityId")) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> histories(StandInServer s, int moduleId, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : s.where("examHistories", "userId", userId)) {
            if (num(h, "moduleId") == moduleId) {
                out.add(h);
            }
        }
        return out;
    }

    private static JsonObject openHistory(StandInServer s, int moduleId, int userId) {
        for (JsonObject h : histories(s, moduleId, userId)) {
            if (num(h, "isSubmit") == 0) {
                return h;
            }
        }
        return null;
    }

    private static List<JsonObject> submitted(StandInServer s, int moduleId, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : histories(s, moduleId, userId)) {
            if (num(h, "isSubmit") == 1) {
                out.add(h);
            }
        }
        return out;
    }

    /**
     * The attempt that counts under the exam's score policy (F first, L last, M best, A: the last, with the
     * average as its score), or null.
     */
    private static JsonObject counted(StandInServer s, JsonObject exam, int userId) {
        List<JsonObject> done = submitted(s, num(exam, "moduleId"), userId);
        if (done.isEmpty()) {
            return null;
        }
        String policy = str(exam, "scorePolicy");
        if ("F".equals(policy)) {
            return done.get(0);
        }
        if ("M".equals(policy)) {
            JsonObject best = done.get(0);
            for (JsonObject h : done) {
                if (h.get("finalScore").getAsDouble() > best.get("finalScore").getAsDouble()) {
                    best = h;
                }
            }
            return best;
        }
        return done.get(done.size() - 1);
    }

    private static double finalScore(StandInServer s, JsonObject exam, int userId) {
        List<JsonObject> done = submitted(s, num(exam, "moduleId"), userId);
        if ("A".equals(str(exam, "scorePolicy")) && !done.isEmpty()) {
            double sum = 0;
            for (JsonObject h : done) {
                sum += h.get("finalScore").getAsDouble();
            }
            return sum / done.size();
        }
        JsonObject h = counted(s, exam, userId);
        return h == null ? 0 : h.get("finalScore").getAsDouble();
    }

    private static int restAttempts(StandInServer s, JsonObject exam, int userId) {
        int counts = num(exam, "attemptCounts");
        if (counts == 99) {
            return 99;
        }
        return Math.max(0, counts - submitted(s, num(exam, "moduleId"), userId).size());
    }

    /**
     * The list status: NOTCOMMIT_TEST (an attempt is open), NOTSTART, P or F.
     */
    static String examStatus(StandInServer s, JsonObject exam, int userId) {
        int moduleId = num(exam, "moduleId");
        if (openHistory(s, moduleId, userId) != null) {
            return "NOTCOMMIT_TEST";
        }
        if (counted(s, exam, userId) == null) {
            return "NOTSTART";
        }
        return finalScore(s, exam, userId) >= exam.get("passingScore").getAsDouble() ? "P" : "F";
    }

    /**
     * The detail's button: SIGNUP, STARTTEST or TESTAGIN (with no attempt left, starting is then refused with a tip).
     */
    private static String buttonStatus(StandInServer s, JsonObject exam, int userId) {
        int moduleId = num(exam, "moduleId");
        if (!enrolled(s, exam, userId)) {
            return "SIGNUP";
        }
        if (openHistory(s, moduleId, userId) != null || submitted(s, moduleId, userId).isEmpty()) {
            return "STARTTEST";
        }
        return "TESTAGIN";
    }

    private static double totalScore(JsonObject exam) {
        double total = 0;
        for (JsonElement c : exam.getAsJsonArray("categoryList")) {
            for (JsonElement q : c.getAsJsonObject().getAsJsonArray("questionList")) {
                total += q.getAsJsonObject().get("questionScore").getAsDouble();
            }
        }
        return total;
    }

    private static JsonObject detailEntity(StandInServer s, JsonObject exam, int userId) {
        JsonObject o = StandInServer.copy(exam);
        o.remove("categoryList");
        o.addProperty("score", (int) totalScore(exam));
        o.addProperty("finalScore", finalScore(s, exam, userId));
        o.addProperty("restAttemptCounts", restAttempts(s, exam, userId));
        o.addProperty("actTestAttId", actTestAttId(num(exam, "moduleId"), userId));
        o.addProperty("buttonStatus", buttonStatus(s, exam, userId));
        return o;
    }

    // ------------------------------------------------------------------ lists and detail

    private static ApiResponse testList(StandInServer s, StandInServer.Req r, boolean mine) {
        int projectId = r.num("projectId");
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject exam : s.table("exams")) {
            if (projectId > 0 && num(exam, "projectId") > 0 && num(exam, "projectId") != projectId) {
                continue;
            }
            if (num(exam, "unlisted") == 1 || mine && !mine(s, exam, userId)) {
                continue;
            }
            rows.add(exam);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject exam : StandInServer.page(rows, r)) {
            out.add(listRow(s, exam, userId));
        }
        return s.reply(ExamineTestListApiResponse.class, "testList", out);
    }

    /**
     * An exam is the user's when it is assigned to them ({@code userIds}), they enrolled or they took it.
     */
    private static boolean mine(StandInServer s, JsonObject exam, int userId) {
        JsonArray assigned = exam.getAsJsonArray("userIds");
        if (assigned != null && assigned.contains(new com.google.gson.JsonPrimitive(userId))) {
            return true;
        }
        return num(exam, "needEnroll") == 1 && enrolled(s, exam, userId)
                || !histories(s, num(exam, "moduleId"), userId).isEmpty();
    }

    static JsonObject listRow(StandInServer s, JsonObject exam, int userId) {
        return s.obj("examineTopic", str(exam, "examActivityName"),
                "examineContent", str(exam, "examDesc"),
                "examineScore", totalScore(exam),
                "examinePlace", str(exam, "examinePlace"),
                "examineStartTime", str(exam, "examStartDate"),
                "examineEndTime", str(exam, "examEndDate"),
                "allowEnter", 1,
                "examCatalogName", str(exam, "examCatalogName"),
                "examActivityId", num(exam, "examActivityId"),
                "examStatus", examStatus(s, exam, userId),
                "moduleId", num(exam, "moduleId"),
                "examMethod", num(exam, "examMethod"));
    }

    private static ApiResponse detail(StandInServer s, StandInServer.Req r) {
        JsonObject exam = s.find("exams", "moduleId", r.num("moduleId"));
        if (exam == null) {
            return StandInServer.fail("考试不存在");
        }
        return s.reply(ExamineTestDetailApiResponse.class, "examActivityEntity", detailEntity(s, exam, r.userId()));
    }

    private static ApiResponse enroll(StandInServer s, StandInServer.Req r) {
        JsonObject exam = s.find("exams", "examActivityId", r.num("examActivityId"));
        if (exam == null) {
            return StandInServer.fail("考试不存在");
        }
        JsonObject o;
        if (enrolled(s, exam, r.userId())) {
            o = detailEntity(s, exam, r.userId());
            o.addProperty("tip", "您已报名");
        } else {
            s.table("examEnrolls").add(s.obj("userId", r.userId(), "examActivityId", num(exam, "examActivityId"),
                    "enrollDate", StandInServer.now()));
            o = detailEntity(s, exam, r.userId());
            o.addProperty("tip", "报名成功");
        }
        return s.reply(ExamineEnrollApiResponse.class, "examActivityEntity", o);
    }

    // ------------------------------------------------------------------ taking a test

    private static boolean withinDates(JsonObject exam) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        try {
            String start = str(exam, "examStartDate");
            String end = str(exam, "examEndDate");
            return (start == null || f.parse(start).getTime() <= now) && (end == null || f.parse(end).getTime() >= now);
        } catch (ParseException e) {
            return true;
        }
    }

    private static int nextHistoryId(StandInServer s) {
        return Math.max(s.nextId("examHistories", "actTestHistoryId"), s.nextId("surveyHistories", "actTestHistoryId"));
    }

    /**
     * Admits the user to the exam within its dates: the open attempt, or, while attempts are left, a fresh one with
     * history id 0, which its first save creates.
     */
    private static ApiResponse start(StandInServer s, StandInServer.Req r) {
        JsonObject exam = s.find("exams", "moduleId", r.num("moduleId"));
        if (exam == null) {
            return StandInServer.fail("考试不存在");
        }
        int userId = r.userId();
        int moduleId = num(exam, "moduleId");
        JsonObject o = s.obj("testId", moduleId, "moduleId", moduleId, "examActivityId", num(exam, "examActivityId"),
                "actTestAttId", actTestAttId(moduleId, userId), "answerTime", num(exam, "answerTime"),
                "buttonStatus", buttonStatus(s, exam, userId), "allowTest", false);
        JsonObject h = openHistory(s, moduleId, userId);
        String tip = null;
        if (!enrolled(s, exam, userId)) {
            tip = "请先报名参加考试";
        } else if (!withinDates(exam)) {
            tip = "不在考试时间内";
        } else if (h == null && restAttempts(s, exam, userId) <= 0) {
            tip = "考试次数已用完";
        }
        if (tip != null) {
            o.addProperty("tip", tip);
            return s.reply(ExamineStartTestApiResponse.class, "examActivityEntity", o);
        }
        long startTimestamp = h == null ? System.currentTimeMillis() : h.get("startTimestamp").getAsLong();
        int answerTime = num(exam, "answerTime");
        int spent = (int) ((System.currentTimeMillis() - startTimestamp) / 60000);
        int historyId = h == null ? 0 : num(h, "actTestHistoryId");
        o.addProperty("allowTest", true);
        o.addProperty("actTestHistoryId", historyId);
        o.addProperty("mobileInfoLogId", historyId);
        o.addProperty("startTimestamp", startTimestamp);
        o.addProperty("remainingTime", answerTime == 0 ? 0 : Math.max(1, answerTime - spent));
        return s.reply(ExamineStartTestApiResponse.class, "examActivityEntity", o);
    }

    /**
     * The key the app posts a question's answer under: tag_categoryId_questionId.
     */
    private static String answerKey(JsonObject category, JsonObject question) {
        String tag;
        switch (String.valueOf(str(category, "categoryType"))) {
            case "M":
                tag = "multi_que";
                break;
            case "N":
                tag = "unmu_que";
                break;
            case "F":
                tag = "fill_que";
                break;
            case "S":
                tag = "sin_que";
                break;
            case "J":
                tag = "jurge_que";
                break;
            default:
                tag = "word_que";
                break;
        }
        return tag + "_" + num(category, "categoryId") + "_" + num(question, "questionId");
    }

    /**
     * The answer part of a posted value "serial~optionIds~answer" (or "serial~answer" when the question has no
     * options).
     */
    private static String answerPart(JsonObject question, String value) {
        if (value == null) {
            return "";
        }
        JsonArray options = question.getAsJsonArray("chopOptionList");
        boolean hasOptions = options != null && options.size() > 0;
        String[] parts = value.split("~", hasOptions ? 3 : 2);
        return parts.length == (hasOptions ? 3 : 2) ? parts[parts.length - 1] : "";
    }

    private static Set<Integer> chosen(String answer) {
        Set<Integer> ids = new HashSet<>();
        for (String id : answer.split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    ids.add((int) Double.parseDouble(id.trim()));
                } catch (NumberFormatException e) {
                    // not an option id
                }
            }
        }
        return ids;
    }

    /**
     * The blanks of a fill-in answer "chopId@text||chopId@text" by option id.
     */
    private static Map<Integer, String> blanks(String answer) {
        Map<Integer, String> out = new java.util.HashMap<>();
        for (String part : answer.split("\\|\\|")) {
            int at = part.indexOf('@');
            if (at > 0) {
                try {
                    out.put((int) Double.parseDouble(part.substring(0, at)), part.substring(at + 1));
                } catch (NumberFormatException e) {
                    // not a blank
                }
            }
        }
        return out;
    }

    /**
     * Whether an answer is right against the stored right answers.
     */
    private static boolean right(JsonObject question, String answer) {
        String type = str(question, "questionType");
        JsonArray options = question.getAsJsonArray("chopOptionList");
        if ("Q".equals(type)) {
            String key = str(question, "questionAnswer");
            return !answer.trim().isEmpty() && (key == null || answer.contains(key));
        }
        if ("F".equals(type)) {
            Map<Integer, String> given = blanks(answer);
            for (JsonElement e : options) {
                JsonObject o = e.getAsJsonObject();
                String want = String.valueOf(str(o, "chopCorrectAnswer")).trim();
                String got = String.valueOf(given.get(num(o, "chopId"))).trim();
                boolean matchCase = o.has("chopMatchCase") && o.get("chopMatchCase").getAsBoolean();
                if (matchCase ? !want.equals(got) : !want.equalsIgnoreCase(got)) {
                    return false;
                }
            }
            return true;
        }
        Set<Integer> want = new HashSet<>();
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("chopCorrect") && o.get("chopCorrect").getAsBoolean()) {
                want.add(num(o, "chopId"));
            }
        }
        return want.equals(chosen(answer));
    }

    /**
     * The question paper: the user's saved answers filled in; with {@code review}, the marks and, when the exam
     * allows, the right answers.
     */
    static List<JsonObject> paper(StandInServer s, JsonObject test, JsonObject answers, boolean review,
                                  boolean showRight) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement ce : test.getAsJsonArray("categoryList")) {
            JsonObject category = StandInServer.copy(ce.getAsJsonObject());
            double categoryFinal = 0;
            double categoryScore = 0;
            JsonArray questions = new JsonArray();
            for (JsonElement qe : category.getAsJsonArray("questionList")) {
                JsonObject q = qe.getAsJsonObject();
                String answer = answerPart(q, answers == null ? null : str(answers, answerKey(category, q)));
                boolean isRight = right(q, answer);
                String type = str(q, "questionType");
                Set<Integer> picked = chosen(answer);
                Map<Integer, String> filled = blanks(answer);
                JsonArray options = q.getAsJsonArray("chopOptionList");
                if (options != null) {
                    for (JsonElement oe : options) {
                        JsonObject o = oe.getAsJsonObject();
                        int chopId = num(o, "chopId");
                        o.addProperty("chopChecked", !"F".equals(type) && picked.contains(chopId));
                        o.addProperty("chopUserAnswer", filled.containsKey(chopId) ? filled.get(chopId) : "");
                        if (!showRight) {
                            o.remove("chopCorrect");
                            o.remove("chopCorrectAnswer");
                        }
                    }
                }
                if ("Q".equals(type)) {
                    q.addProperty("userAnswerText", answer);
                    // the answer field of an open attempt shows the saved text again
                    JsonArray typed = new JsonArray();
                    if (!review && !answer.isEmpty()) {
                        typed.add(answer);
                    }
                    q.add("userAnswer", typed);
                }
                double score = q.has("questionScore") ? q.get("questionScore").getAsDouble() : 0;
                categoryScore += score;
                if (review) {
                    q.addProperty("questionCorrect", isRight);
                    q.addProperty("questionFinalScore", isRight ? score : 0);
                    categoryFinal += isRight ? score : 0;
                }
                if (!showRight) {
                    q.remove("questionAnswer");
                }
                q.addProperty("categoryTitle", str(category, "categoryTitle"));
                questions.add(q);
            }
            category.add("questionList", questions);
            category.addProperty("categoryScore", categoryScore);
            category.addProperty("categoryFinalScore", categoryFinal);
            category.addProperty("questionNumber", questions.size());
            categories.add(category);
        }
        return categories;
    }

    private static double mark(JsonObject test, JsonObject answers) {
        double total = 0;
        for (JsonElement ce : test.getAsJsonArray("categoryList")) {
            JsonObject category = ce.getAsJsonObject();
            for (JsonElement qe : category.getAsJsonArray("questionList")) {
                JsonObject q = qe.getAsJsonObject();
                if (right(q, answerPart(q, str(answers, answerKey(category, q))))) {
                    total += q.get("questionScore").getAsDouble();
                }
            }
        }
        return total;
    }

    /**
     * actTestHistoryId 0: the open attempt to answer, or a blank paper for a fresh one; otherwise that attempt
     * (submitted: to review).
     */
    private static ApiResponse answerList(StandInServer s, StandInServer.Req r) {
        JsonObject exam = s.find("exams", "moduleId", r.num("moduleId"));
        if (exam == null) {
            return StandInServer.fail("考试不存在");
        }
        int historyId = r.num("actTestHistoryId");
        JsonObject h = historyId > 0 ? s.find("examHistories", "actTestHistoryId", historyId)
                : openHistory(s, num(exam, "moduleId"), r.userId());
        if (historyId > 0 && (h == null || num(h, "userId") != r.userId())) {
            return StandInServer.fail("没有可作答的考试");
        }
        boolean review = h != null && num(h, "isSubmit") == 1;
        boolean displayAnswer = review && exam.has("displayAnswer") && exam.get("displayAnswer").getAsBoolean();
        List<JsonObject> categories = paper(s, exam, h == null ? null : h.getAsJsonObject("answers"), review, displayAnswer);
        if (review) {
            List<JsonObject> submitted = s.where("examHistories", "moduleId", num(exam, "moduleId"));
            submitted.removeIf(a -> num(a, "isSubmit") != 1);
            ratios(submitted, categories);
        }
        return s.reply(ExamineTestAnswerApiResponse.class,
                "startTimestamp", h == null ? System.currentTimeMillis() : h.get("startTimestamp").getAsLong(),
                "testHistoryEntity", s.obj("displayAnswer", displayAnswer),
                "categoryList", categories);
    }

    /**
     * Keeps the posted answers on the attempt (history id 0: the open one, else a new one while attempts are left,
     * begun at the posted startTimestamp); the final save marks it.
     */
    private static ApiResponse save(StandInServer s, StandInServer.Req r, boolean submit) {
        JsonObject exam = s.find("exams", "moduleId", r.num("moduleId"));
        int historyId = r.num("actTestHistoryId");
        int userId = r.userId();
        JsonObject h = historyId > 0 || exam == null ? s.find("examHistories", "actTestHistoryId", historyId)
                : openHistory(s, num(exam, "moduleId"), userId);
        if (h == null && historyId == 0 && exam != null && enrolled(s, exam, userId)
                && restAttempts(s, exam, userId) > 0) {
            h = s.obj("actTestHistoryId", nextHistoryId(s), "userId", userId, "moduleId", num(exam, "moduleId"),
                    "actTestAttId", actTestAttId(num(exam, "moduleId"), userId),
                    "startTimestamp", r.time("startTimestamp"), "isSubmit", 0, "historyStatus", "NOTCOMMIT_TEST",
                    "finalScore", 0, "answers", new JsonObject());
            s.table("examHistories").add(h);
        }
        if (exam == null || h == null || num(h, "userId") != userId) {
            return StandInServer.fail("考试记录不存在");
        }
        if (num(h, "isSubmit") == 1) {
            return StandInServer.fail("试卷已提交");
        }
        JsonObject answers = new JsonObject();
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (e.getKey().contains("_que_")) {
                answers.addProperty(e.getKey(), e.getValue());
            }
        }
        h.add("answers", answers);
        double finalScore = mark(exam, answers);
        String status = finalScore >= exam.get("passingScore").getAsDouble() ? "P" : "F";
        if (submit) {
            h.addProperty("isSubmit", 1);
            h.addProperty("submitDate", StandInServer.now());
            h.addProperty("finalScore", finalScore);
            h.addProperty("historyStatus", status);
        }
        return s.reply(ExamineSaveTestApiResponse.class, "examResultEntity", s.obj(
                "examStatus", submit ? examStatus(s, exam, userId) : "NOTCOMMIT_TEST",
                "score", totalScore(exam),
                "finalScore", submit ? finalScore(s, exam, userId) : 0,
                "passingScore", exam.get("passingScore").getAsDouble(),
                "scorePolicy", str(exam, "scorePolicy"),
                "toPage", "HISTORY",
                "actTestAttId", actTestAttId(num(exam, "moduleId"), userId),
                "examActivityId", num(exam, "examActivityId"),
                "moduleId", num(exam, "moduleId"),
                "actTestHistoryId", num(h, "actTestHistoryId"),
                "displayScore", 1));
    }

    private static ApiResponse historyList(StandInServer s, StandInServer.Req r) {
        JsonObject exam = s.find("exams", "moduleId", r.num("moduleId"));
        if (exam == null) {
            return StandInServer.fail("考试不存在");
        }
        int userId = r.userId();
        JsonObject current = counted(s, exam, userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : histories(s, num(exam, "moduleId"), userId)) {
            rows.add(0, s.obj("actTestHistoryId", num(h, "actTestHistoryId"),
                    "submitDate", str(h, "submitDate"),
                    "isSubmit", num(h, "isSubmit"),
                    "historyStatus", str(h, "historyStatus"),
                    "historyFinalScore", h.get("finalScore").getAsDouble(),
                    "isCurrent", h == current ? 1 : 0));
        }
        String status = examStatus(s, exam, userId);
        return s.reply(ExamineTestHistoryApiResponse.class,
                "examResultEntity", s.obj("examStatus", status, "score", totalScore(exam),
                        "finalScore", finalScore(s, exam, userId),
                        "passingScore", exam.get("passingScore").getAsDouble(),
                        "scorePolicy", str(exam, "scorePolicy"),
                        "actTestAttId", actTestAttId(num(exam, "moduleId"), userId),
                        "examActivityId", num(exam, "examActivityId"),
                        "moduleId", num(exam, "moduleId"),
                        "actTestHistoryId", num(current, "actTestHistoryId"), "displayScore", 1),
                "historyList", StandInServer.page(rows, r));
    }

    /**
     * The answer sheet of an attempt: each question with isCorrect 1 when answered right.
     */
    private static ApiResponse resultList(StandInServer s, StandInServer.Req r) {
        JsonObject h = s.find("examHistories", "actTestHistoryId", r.num("actTestHistoryId"));
        if (h == null || num(h, "userId") != r.userId()) {
            return StandInServer.fail("考试记录不存在");
        }
        JsonObject exam = s.find("exams", "moduleId", num(h, "moduleId"));
        JsonObject answers = h.getAsJsonObject("answers");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement ce : exam.getAsJsonArray("categoryList")) {
            JsonObject category = ce.getAsJsonObject();
            for (JsonElement qe : category.getAsJsonArray("questionList")) {
                JsonObject q = qe.getAsJsonObject();
                boolean isRight = right(q, answerPart(q, str(answers, answerKey(category, q))));
                rows.add(s.obj("questionId", num(q, "questionId"), "isCorrect", isRight ? 1 : 0));
            }
        }
        return s.reply(ExamineQuestionResultApiResponse.class, "questionResultList", rows);
    }

    // ------------------------------------------------------------------ surveys

    static JsonObject surveyHistory(StandInServer s, int testId, int userId) {
        for (JsonObject h : s.where("surveyHistories", "userId", userId)) {
            if (num(h, "testId") == testId) {
                return h;
            }
        }
        return null;
    }

    private static ApiResponse surveyList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject survey : StandInServer.page(s.table("surveys"), r)) {
            JsonObject h = surveyHistory(s, num(survey, "testId"), r.userId());
            rows.add(s.obj("testId", num(survey, "testId"), "qnId", num(survey, "qnId"),
                    "qnName", str(survey, "qnName"), "endDate", str(survey, "endDate"),
                    "qnStatus", h == null ? "NOTSTART" : "C", "actTestHistoryId", num(h, "actTestHistoryId")));
        }
        return s.reply(ExamineSurveyListApiResponse.class, "questionNaireList", rows);
    }

    /**
     * A survey's questions; with an actTestHistoryId, with the user's submitted answers.
     */
    private static ApiResponse surveyAnswerList(StandInServer s, StandInServer.Req r) {
        JsonObject survey = s.find("surveys", "testId", r.num("testId"));
        if (survey == null) {
            return StandInServer.fail("问卷不存在");
        }
        JsonObject h = r.num("actTestHistoryId") > 0 ? s.find("surveyHistories", "actTestHistoryId", r.num("actTestHistoryId")) : null;
        if (h != null && num(h, "userId") != r.userId()) {
            h = null;
        }
        List<JsonObject> categories = paper(s, survey, h == null ? null : h.getAsJsonObject("answers"), false, false);
        if (h != null) {
            ratios(s.where("surveyHistories", "testId", num(survey, "testId")), categories);
        }
        return s.reply(ExamineTestAnswerApiResponse.class,
                "startTimestamp", System.currentTimeMillis(),
                "testHistoryEntity", s.obj("displayAnswer", false),
                "categoryList", categories);
    }

    /**
     * Sets each option's chopRatio: the percentage of the given submissions that chose it.
     */
    private static void ratios(List<JsonObject> all, List<JsonObject> categories) {
        for (JsonObject category : categories) {
            for (JsonElement qe : category.getAsJsonArray("questionList")) {
                JsonObject q = qe.getAsJsonObject();
                for (JsonElement oe : q.getAsJsonArray("chopOptionList")) {
                    JsonObject o = oe.getAsJsonObject();
                    int chose = 0;
                    for (JsonObject h : all) {
                        String value = str(h.getAsJsonObject("answers"), answerKey(category, q));
                        if (chosen(answerPart(q, value)).contains(num(o, "chopId"))) {
                            chose++;
                        }
                    }
                    o.addProperty("chopRatio", String.valueOf(all.isEmpty() ? 0 : chose * 100 / all.size()));
                }
            }
        }
    }

    private static ApiResponse surveySave(StandInServer s, StandInServer.Req r) {
        JsonObject survey = s.find("surveys", "testId", r.num("testId"));
        if (survey == null) {
            return StandInServer.fail("问卷不存在");
        }
        JsonObject h = surveyHistory(s, num(survey, "testId"), r.userId());
        if (h != null) {
            return StandInServer.fail("问卷已提交");
        }
        JsonObject answers = new JsonObject();
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (e.getKey().contains("_que_")) {
                answers.addProperty(e.getKey(), e.getValue());
            }
        }
        int id = nextHistoryId(s);
        s.table("surveyHistories").add(s.obj("actTestHistoryId", id, "userId", r.userId(),
                "testId", num(survey, "testId"), "qnId", num(survey, "qnId"), "answers", answers,
                "submitDate", StandInServer.now()));
        return s.reply(ExamineSurveySaveApiResponse.class, "actTestHistoryId", id);
    }
}
