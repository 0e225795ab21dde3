/*
 * Registers question-and-answer and teacher handlers on a StandInServer, reading and changing its
 * questions, answers, zans, askCatalogs, teachers, orgs and resources tables in place. Deleting a
 * question only sets isDelete to 1, and list, detail and answer handlers then treat it as gone.
 * Edits, deletes and the best-answer pick each check that the caller owns the row first. Teacher
 * lists filter the teachers table by orgid, by the star flag or by a name match, then page the
 * rows. A teacher's page adds that teacher's resources, shaped by StudyRoutes.resource.
 */
package com.velsatia.zgxy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velsatia.zgxy.api.ask.IAskApi;
import com.velsatia.zgxy.api.teacher.ITeacherApi;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.AskCatalogApiResponse;
import com.velsatia.zgxy.model.api.AskPreSaveQuestionApiResponse;
import com.velsatia.zgxy.model.api.AskQuestionListApiResponse;
import com.velsatia.zgxy.model.api.AskWhoUserApiResponse;
import com.velsatia.zgxy.model.api.TeacherListApiResponse;
import com.velsatia.zgxy.model.api.TeacherOrgListApiResponse;
import com.velsatia.zgxy.model.app.ask.KnowQuestionDetailEntity;
import com.velsatia.zgxy.model.app.teacher.StarTeacherListEntity;
import com.velsatia.zgxy.model.app.teacher.TeacherDetailApiResponse;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code IAskApi} (questions and answers: lists, a question's page, ask, answer, add text,
 * best answer, delete, catalogs, whom to ask) and {@code ITeacherApi} (teachers by organisation, star teachers,
 * search, a teacher's page).
 * <p>
 * A question ({@code questions}) is PENDING until its asker picks a best answer (SOLVED; FAQ ones are given). Its
 * reward ({@code goldCoins}) is taken from the asker's {@code creditPoint} when asked and given to the best
 * answer's author. Answers are in {@code answers}; praise of an answer is praise type Q with the answer's id.
 */
final class AskRoutes {

    private AskRoutes() {
    }

    static void register(final StandInServer s) {
        s.route(IAskApi.API_QUESTIONLIST, r -> questionList(s, r));
        s.route(IAskApi.API_QUESTIONDETAILS, r -> questionDetail(s, r));
        s.route(IAskApi.API_PRE_SAVE_QUESTION, r -> s.reply(AskPreSaveQuestionApiResponse.class,
                "userCreditPoint", num(r.user, "creditPoint")));
        s.route(IAskApi.API_SAVEQUESTION, r -> saveQuestion(s, r));
        s.route(IAskApi.API_SAVEQUESTIONADDTEXT, r -> addText(s, r));
        s.route(IAskApi.API_DELQUESTION, r -> deleteQuestion(s, r));
        s.route(IAskApi.API_SAVEANSWER, r -> saveAnswer(s, r));
        s.route(IAskApi.API_DELTEANSWER, r -> deleteAnswer(s, r));
        s.route(IAskApi.API_SETBESTANSWER, r -> setBest(s, r));
        s.route(IAskApi.API_QUESTIONCATALOG, r -> catalog(s, r));
        s.route(IAskApi.API_SURE_WHO, r -> s.reply(AskWhoUserApiResponse.class,
                "relationList", StandInServer.page(MineRoutes.people(s, r, r.str("searchType", "ALL")), r)));
        s.route(ITeacherApi.API_TEACHER_LIST, r -> teachersByOrg(s));
        s.route(ITeacherApi.API_TEACHERORG_LIST, r -> teachers(s, r, TeacherOrgListApiResponse.class, "org"));
        s.route(ITeacherApi.API_STARTEACHER_LIST, r -> teachers(s, r, StarTeacherListEntity.class, "star"));
        s.route(ITeacherApi.API_TEACHER_SEARCH, r -> teachers(s, r, TeacherOrgListApiResponse.class, "search"));
        s.route(ITeacherApi.API_TEACHER_DETAIL, r -> teacherDetail(s, r));
    }

    // ------------------------------------------------------------------ questions

    private static List<JsonObject> answersOf(StandInServer s, int knowQuestionId) {
        return s.where("answers", "knowQuestionId", knowQuestionId);
    }

    /**
     * A question as a list row (KnowQuestionEntity) for the user.
     */
    static JsonObject questionRow(StandInServer s, JsonObject q, int userId) {
        int id = num(q, "knowQuestionId");
        JsonObject o = s.obj("knowQuestionId", id, "title", str(q, "title"), "createDate", str(q, "createDate"),
                "goldCoins", num(q, "goldCoins"), "answerTotal", answersOf(s, id).size(),
                "knowStatus", str(q, "knowStatus"), "isDelete", num(q, "isDelete"),
                "userEntity", s.person(num(q, "userId")));
        s.withCollect(o, "Q", id, userId);
        s.withShare(o, "Q", id, userId);
        return o;
    }

    private static boolean answered(StandInServer s, int knowQuestionId, int userId) {
        for (JsonObject a : answersOf(s, knowQuestionId)) {
            if (num(a, "userId") == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * searchType ALL, MYPROVIDE (asked by me), MYANSWER (answered by me), SOLVED (with FAQ), PENDING or FAQ;
     * searchContent matches the title. Newest first.
     */
    private static ApiResponse questionList(StandInServer s, StandInServer.Req r) {
        String type = r.str("searchType", "ALL");
        int me = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : s.table("questions")) {
            String status = str(q, "knowStatus");
            int id = num(q, "knowQuestionId");
            boolean keep;
            switch (type) {
                case "MYPROVIDE":
                    keep = num(q, "userId") == me;
                    break;
                case "MYANSWER":
                    keep = answered(s, id, me);
                    break;
                case "SOLVED":
                    keep = "SOLVED".equals(status) || "FAQ".equals(status);
                    break;
                case "PENDING":
                case "FAQ":
                    keep = type.equals(status);
                    break;
                default:
                    keep = true;
                    break;
            }
            if (keep && num(q, "isDelete") != 1 && StandInServer.matches(str(q, "title"), r.str("searchContent"))) {
                rows.add(0, questionRow(s, q, me));
            }
        }
        return s.reply(AskQuestionListApiResponse.class, "knowQuestionList", StandInServer.page(rows, r));
    }

    private static JsonObject answer(StandInServer s, JsonObject a, int userId) {
        int id = num(a, "knowAnswerId");
        JsonObject o = StandInServer.copy(a);
        o.add("userEntity", s.person(num(a, "userId")));
        o.addProperty("isAuthor", num(a, "userId") == userId ? 1 : 0);
        s.withZan(o, "Q", id, userId);
        List<JsonObject> zanUsers = new ArrayList<>();
        for (JsonObject z : s.table("zans")) {
            if ("Q".equals(str(z, "targetType")) && num(z, "targetId") == id) {
                zanUsers.add(s.person(num(z, "userId")));
            }
        }
        o.add("zanList", s.array(zanUsers));
        return o;
    }

    /**
     * The question with its best answer apart and the other answers paged (page, rp), newest first.
     */
    private static ApiResponse questionDetail(StandInServer s, StandInServer.Req r) {
        JsonObject q = s.find("questions", "knowQuestionId", r.num("knowQuestionId"));
        if (q == null || num(q, "isDelete") == 1) {
            return StandInServer.fail("问题不存在或已删除");
        }
        int me = r.userId();
        int id = num(q, "knowQuestionId");
        int bestId = num(q, "bestAnswerId");
        JsonObject best = null;
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject a : answersOf(s, id)) {
            if (num(a, "knowAnswerId") == bestId) {
                best = answer(s, a, me);
            } else {
                others.add(0, answer(s, a, me));
            }
        }
        JsonObject o = StandInServer.copy(q);
        o.add("userEntity", s.person(num(q, "userId")));
        o.addProperty("isAuthor", num(q, "userId") == me ? 1 : 0);
        o.add("bestAnswerEntity", best);
        o.add("knowAnswerList", s.array(StandInServer.page(others, r)));
        s.withCollect(o, "Q", id, me);
        s.withShare(o, "Q", id, me);
        return s.reply(KnowQuestionDetailEntity.class, o);
    }

    private static ApiResponse saveQuestion(StandInServer s, StandInServer.Req r) {
        String title = r.str("title", "").trim();
        if (title.isEmpty()) {
            return StandInServer.fail("问题描述不能为空");
        }
        int goldCoins = Math.max(0, r.num("goldCoins"));
        if (goldCoins > num(r.user, "creditPoint")) {
            return StandInServer.fail("积分不足");
        }
        r.user.addProperty("creditPoint", num(r.user, "creditPoint") - goldCoins);
        JsonArray toUserIds = new JsonArray();
        for (String id : r.str("toUserIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                toUserIds.add(Integer.parseInt(id.trim()));
            }
        }
        s.table("questions").add(s.obj("knowQuestionId", s.nextId("questions", "knowQuestionId"),
                "userId", r.userId(), "title", title, "goldCoins", goldCoins, "catelogId", r.num("catelogId"),
                "toUserIds", toUserIds, "knowImgList", r.files, "knowStatus", "PENDING", "isDelete", 0,
                "createDate", StandInServer.now()));
        return s.ok();
    }

    private static JsonObject ownQuestion(StandInServer s, StandInServer.Req r) {
        JsonObject q = s.find("questions", "knowQuestionId", r.num("knowQuestionId"));
        return q == null || num(q, "userId") != r.userId() || num(q, "isDelete") == 1 ? null : q;
    }

    private static ApiResponse addText(StandInServer s, StandInServer.Req r) {
        JsonObject q = ownQuestion(s, r);
        if (q == null) {
            return StandInServer.fail("只能补充自己的问题");
        }
        if (r.str("addText", "").trim().isEmpty()) {
            return StandInServer.fail("补充内容不能为空");
        }
        q.addProperty("addText", r.str("addText").trim());
        q.addProperty("addTextCreateDate", StandInServer.now());
        return s.ok();
    }

    private static ApiResponse deleteQuestion(StandInServer s, StandInServer.Req r) {
        JsonObject q = ownQuestion(s, r);
        if (q == null) {
            return StandInServer.fail("只能删除自己的问题");
        }
        if (!"PENDING".equals(str(q, "knowStatus"))) {
            return StandInServer.fail("已解决的问题不能删除");
        }
        q.addProperty("isDelete", 1);
        return s.ok();
    }

    private static ApiResponse saveAnswer(StandInServer s, StandInServer.Req r) {
        JsonObject q = s.find("questions", "knowQuestionId", r.num("knowQuestionId"));
        if (q == null || num(q, "isDelete") == 1) {
            return StandInServer.fail("问题不存在或已删除");
        }
        if (r.str("answerText", "").trim().isEmpty() && r.files.isEmpty()) {
            return StandInServer.fail("回答内容不能为空");
        }
        s.table("answers").add(s.obj("knowAnswerId", s.nextId("answers", "knowAnswerId"),
                "knowQuestionId", num(q, "knowQuestionId"), "userId", r.userId(),
                "answerText", r.str("answerText", "").trim(), "answerImgList", r.files,
                "createDate", StandInServer.now()));
        return s.ok();
    }

    private static ApiResponse deleteAnswer(StandInServer s, StandInServer.Req r) {
        JsonObject a = s.find("answers", "knowAnswerId", r.num("knowAnswerId"));
        if (a == null || num(a, "userId") != r.userId()) {
            return StandInServer.fail("只能删除自己的回答");
        }
        JsonObject q = s.find("questions", "knowQuestionId", num(a, "knowQuestionId"));
        if (num(q, "bestAnswerId") == num(a, "knowAnswerId")) {
            return StandInServer.fail("最佳答案不能删除");
        }
        s.table("answers").remove(a);
        return s.ok();
    }

    /**
     * The asker picks the best answer: the question is SOLVED and the reward goes to the answer's author.
     */
    private static ApiResponse setBest(StandInServer s, StandInServer.Req r) {
        JsonObject q = ownQuestion(s, r);
        JsonObject a = s.find("answers", "knowAnswerId", r.num("knowAnswerId"));
        if (q == null || a == null || num(a, "knowQuestionId") != num(q, "knowQuestionId")) {
            return StandInServer.fail("只能为自己的问题设置最佳答案");
        }
        if (!"PENDING".equals(str(q, "knowStatus"))) {
            return StandInServer.fail("问题已解决");
        }
        q.addProperty("bestAnswerId", num(a, "knowAnswerId"));
        q.addProperty("knowStatus", "SOLVED");
        JsonObject author = s.user(num(a, "userId"));
        if (author != null) {
            author.addProperty("creditPoint", num(author, "creditPoint") + num(q, "goldCoins"));
        }
        return s.ok();
    }

    /**
     * The catalogs right below questionCatalogId (0: the top ones).
     */
    private static ApiResponse catalog(StandInServer s, StandInServer.Req r) {
        int parent = Math.max(0, r.num("questionCatalogId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("askCatalogs", "parentId", parent)) {
            rows.add(s.obj("catelogId", num(c, "catelogId"), "catelogName", str(c, "catelogName")));
        }
        return s.reply(AskCatalogApiResponse.class, "questionCatalogId", parent, "childCatalogList", rows);
    }

    // ------------------------------------------------------------------ teachers

    private static JsonObject teacherRow(StandInServer s, JsonObject t) {
        return s.obj("userid", num(t, "userid"), "username", str(t, "username"), "img", str(t, "img"),
                "grade", num(t, "grade"));
    }

    private static ApiResponse teachersByOrg(StandInServer s) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject org : s.table("orgs")) {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject t : s.where("teachers", "orgid", num(org, "orgid"))) {
                teachers.add(teacherRow(s, t));
            }
            orgs.add(s.obj("orgid", num(org, "orgid"), "orgname", str(org, "orgname"), "teacherList", teachers));
        }
        return s.reply(TeacherListApiResponse.class, "orgTeacherList", orgs);
    }

    /**
     * org: the teachers of orgid; star: the star teachers; search: the teachers whose name has searchContent.
     */
    private static <T extends ApiResponse> ApiResponse teachers(StandInServer s, StandInServer.Req r, Class<T> type,
                                                                String which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.table("teachers")) {
            boolean keep = "org".equals(which) ? num(t, "orgid") == r.num("orgid")
                    : "star".equals(which) ? num(t, "star") == 1
                    : StandInServer.matches(str(t, "username"), r.str("searchContent"));
            if (keep) {
                rows.add(teacherRow(s, t));
            }
        }
        return s.reply(type, "name", "明星讲师", "teacherList", StandInServer.page(rows, r));
    }

    private static ApiResponse teacherDetail(StandInServer s, StandInServer.Req r) {
        JsonObject t = s.find("teachers", "userid", r.num("id"));
        if (t == null) {
            return StandInServer.fail("讲师不存在");
        }
        List<JsonObject> resources = new ArrayList<>();
        for (JsonObject res : s.where("resources", "teacherId", num(t, "userid"))) {
            resources.add(StudyRoutes.resource(s, res, r.userId()));
        }
        return s.reply(TeacherDetailApiResponse.class, "teacher", t, "resourceList", resources);
    }
}
