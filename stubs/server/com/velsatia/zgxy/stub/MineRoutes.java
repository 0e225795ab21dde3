package com.velsatia.zgxy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velsatia.zgxy.api.mine.IMineApi;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.IntegralApiResponse;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.api.MineCollectAskApiResponse;
import com.velsatia.zgxy.model.api.MineCollectCourseApiResponse;
import com.velsatia.zgxy.model.api.MineCollectNoteApiResponse;
import com.velsatia.zgxy.model.api.MineDetailApiResponse;
import com.velsatia.zgxy.model.api.MineNoteApiResponse;
import com.velsatia.zgxy.model.api.MineNoteDetailApiResponse;
import com.velsatia.zgxy.model.api.MineStudyApiResponse;
import com.velsatia.zgxy.model.api.MineTrainApiResponse;
import com.velsatia.zgxy.model.api.MineTypeApiResponse;
import com.velsatia.zgxy.model.api.MyCertificateListApiResponse;
import com.velsatia.zgxy.model.api.UpdateUserInfoApiResponse;
import com.velsatia.zgxy.model.app.mine.CertificateDetailEntity;
import com.velsatia.zgxy.model.app.mine.OtherCertificateDetailEntity;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code IMineApi}: the user's details and their changes (nickname, sign, avatar,
 * background, password), follows and finding people, notes, collections by tag, the points ranking, who praised
 * me, the study and training histories, certificates, feedback and logging out.
 * <p>
 * Two of its paths are another interface's too and are answered there: {@code API_GET_APK_VERSION} (AppRoutes'
 * newest APK) and {@code API_MINE_TEST_HISTORY} (ExamRoutes' "my exams", whose reply has the same testList).
 * Follows are kept in {@code follows} ({userId, targetUserId}); people's groups for finding them in {@code
 * searchTypes} ({searchType EXPERT, TALENT, DEPART or POSIT, typeId, typeName}) and the users' {@code expertTypeId},
 * {@code talentTypeId}, {@code departId}, {@code postId}.
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(final StandInServer s) {
        s.route(IMineApi.API_MINE_DETAIL, r -> detail(s, r));
        s.route(IMineApi.API_MINE_NICKNAME, r -> updateUser(s, r, "nickName", r.str("nickName", "").trim(), "昵称不能为空"));
        s.route(IMineApi.API_MINE_SIGN, r -> updateUser(s, r, "sign", r.str("sign", ""), null));
        s.route(IMineApi.API_MINE_HEAD_IMG, r -> updateUser(s, r, "userImg", r.files.isEmpty() ? "" : r.files.get(0), "请选择图片"));
        s.route(IMineApi.API_MINE_BACKGROUND_IMG, r -> updateUser(s, r, "bgImg", r.files.isEmpty() ? "" : r.files.get(0), "请选择图片"));
        s.route(IMineApi.API_MINE_UPDATE_PASSWORD, r -> updatePassword(s, r));
        s.route(IMineApi.API_MINE_LOGOUT, r -> {
            s.dropToken(r.str("token"));
            return s.ok();
        });
        s.route(IMineApi.API_MINE_FEEDBACK, r -> feedback(s, r));
        s.route(IMineApi.API_MINE_ATTENTION, r -> attentionList(s, r));
        s.route(IMineApi.API_MINE_ATTENTION_CANCEL, r -> follow(s, r));
        s.route(IMineApi.API_MINE_FIND, r -> findList(s, r));
        s.route(IMineApi.API_MINE_RECOMMEND_TALENT, r -> recommendTalents(s, r));
        s.route(IMineApi.API_MINE_TYPE, r -> typeList(s, r));
        s.route(IMineApi.API_MINE_ZANUSERLIST, r -> zanUsers(s, r));
        s.route(IMineApi.API_MINE_NOTE, r -> noteList(s, r));
        s.route(IMineApi.API_MINE_NOTE_DETAIL, r -> noteDetail(s, r));
        s.route(IMineApi.API_MINE_SAVE_NOTE, r -> saveNote(s, r));
        s.route(IMineApi.API_MINE_DELETE_NOTE, r -> deleteNote(s, r));
        s.route(IMineApi.API_MINE_COLLECT, r -> collectList(s, r));
        s.route(IMineApi.API_MINE_INTEGRAL_RANK, r -> integral(s, r));
        s.route(IMineApi.API_MINE_STUDY_HISTORY, r -> studyHistory(s, r));
        s.route(IMineApi.API_MINE_TRAIN_HISTORY, r -> s.reply(MineTrainApiResponse.class,
                "courseList", TrainRoutes.myFtfClasses(s, r)));
        s.route(IMineApi.API_MINE_CERTIFICATE, r -> certificateList(s, r));
        s.route(IMineApi.API_MINE_CERTIFICATEDETAIL, r -> certificateDetail(s, r, CertificateDetailEntity.class));
        s.route(IMineApi.API_MINE_OTHERCERTIFICATEDET, r -> certificateDetail(s, r, OtherCertificateDetailEntity.class));
    }

    // ------------------------------------------------------------------ the user

    /**
     * friendId 0 (or one's own id): oneself; otherwise that user, with how one follows them.
     */
    private static ApiResponse detail(StandInServer s, StandInServer.Req r) {
        int id = r.num("friendId");
        if (id <= 0) {
            id = r.userId();
        }
        if (s.user(id) == null) {
            return StandInServer.fail("用户不存在");
        }
        JsonObject person = s.person(id);
        person.addProperty("attentionStatus", attentionStatus(s, r.userId(), id));
        return s.reply(MineDetailApiResponse.class, "userEntity", person);
    }

    private static ApiResponse updateUser(StandInServer s, StandInServer.Req r, String field, String value,
                                          String emptyMessage) {
        if (emptyMessage != null && value.isEmpty()) {
            return StandInServer.fail(emptyMessage);
        }
        r.user.addProperty(field, value);
        JsonObject body = s.person(r.userId());
        body.addProperty("codeDesc", "修改成功");
        return s.reply(UpdateUserInfoApiResponse.class, body);
    }

    /**
     * oldPassword and newPassword come Des3-encoded, like the login's.
     */
    private static ApiResponse updatePassword(StandInServer s, StandInServer.Req r) {
        if (!str(r.user, "password").equals(r.str("oldPassword"))) {
            return StandInServer.fail("原密码错误");
        }
        String newPassword = r.str("newPassword", "");
        if (newPassword.isEmpty()) {
            return StandInServer.fail("新密码不能为空");
        }
        r.user.addProperty("password", newPassword);
        r.user.addProperty("firstLogin", 0);
        return s.ok();
    }

    private static ApiResponse feedback(StandInServer s, StandInServer.Req r) {
        if (r.str("content", "").trim().isEmpty()) {
            return StandInServer.fail("反馈内容不能为空");
        }
        s.table("feedbacks").add(s.obj("userId", r.userId(), "content", r.str("content"), "system", r.str("system"),
                "models", r.str("models"), "version", r.str("version"), "brand", r.str("brand"),
                "createDate", StandInServer.now()));
        return s.ok();
    }

    // ------------------------------------------------------------------ follows and people

    static boolean follows(StandInServer s, int userId, int targetUserId) {
        for (JsonObject f : s.where("follows", "userId", userId)) {
            if (num(f, "targetUserId") == targetUserId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 not followed, 1 followed, 2 friends (following each other).
     */
    static int attentionStatus(StandInServer s, int userId, int targetUserId) {
        if (!follows(s, userId, targetUserId)) {
            return 0;
        }
        return follows(s, targetUserId, userId) ? 2 : 1;
    }

    /**
     * A person as a MineRelationEntity row for the viewer.
     */
    static JsonObject relation(StandInServer s, JsonObject u, int viewerId) {
        String depart = str(s.find("searchTypes", "typeId", num(u, "departId")), "typeName");
        String post = str(s.find("searchTypes", "typeId", num(u, "postId")), "typeName");
        String departPosition = ((depart == null ? "" : depart) + " " + (post == null ? "" : post)).trim();
        return s.obj("userId", num(u, "userId"), "nickName", str(u, "nickName"), "userImg", str(u, "userImg"),
                "departPosition", departPosition, "attentionStatus", attentionStatus(s, viewerId, num(u, "userId")));
    }

    private static boolean named(JsonObject u, String keyword) {
        return StandInServer.matches(str(u, "nickName"), keyword) || StandInServer.matches(str(u, "userName"), keyword);
    }

    /**
     * searchType FRIEND (both follow), CARE (I follow), ATTENTION (follow me), ALL (everyone), STRANGE (not
     * followed), ALREADY (I follow); searchContent filters by name.
     */
    static List<JsonObject> people(StandInServer s, StandInServer.Req r, String type) {
        int me = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.table("users")) {
            int id = num(u, "userId");
            if (id == me || !named(u, r.str("searchContent"))) {
                continue;
            }
            boolean iFollow = follows(s, me, id);
            boolean followsMe = follows(s, id, me);
            boolean keep;
            switch (type) {
                case "FRIEND":
                    keep = iFollow && followsMe;
                    break;
                case "CARE":
                case "ALREADY":
                    keep = iFollow;
                    break;
                case "ATTENTION":
                    keep = followsMe;
                    break;
                case "STRANGE":
                    keep = !iFollow;
                    break;
                case "EXPERT":
                    keep = num(u, "expertTypeId") > 0;
                    break;
                case "TALENT":
                    keep = num(u, "talentTypeId") > 0;
                    break;
                case "DEPART":
                    keep = num(u, "departId") > 0 && num(u, "departId") == num(r.user, "departId");
                    break;
                default:
                    keep = true;
                    break;
            }
            if (keep) {
                rows.add(relation(s, u, me));
            }
        }
        return rows;
    }

    private static ApiResponse attentionList(StandInServer s, StandInServer.Req r) {
        return s.reply(MineAttentionApiResponse.class,
                "relationList", StandInServer.page(people(s, r, r.str("searchType", "ALL")), r));
    }

    /**
     * Follows the user, or stops following; answers the new attentionStatus.
     */
    private static ApiResponse follow(StandInServer s, StandInServer.Req r) {
        int target = r.num("targetUserId");
        if (s.user(target) == null || target == r.userId()) {
            return StandInServer.fail("用户不存在");
        }
        if (follows(s, r.userId(), target)) {
            s.table("follows").removeIf(f -> num(f, "userId") == r.userId() && num(f, "targetUserId") == target);
        } else {
            s.table("follows").add(s.obj("userId", r.userId(), "targetUserId", target, "createDate", StandInServer.now()));
        }
        return s.reply(MineAttentionApiResponse.class, "attentionStatus", attentionStatus(s, r.userId(), target),
                "relationList", new ArrayList<>());
    }

    /**
     * searchType EXPERT or TALENT with searchId a type id (empty: all of them), DEPART or POSIT with searchId a
     * department or post id (empty: one's own).
     */
    private static ApiResponse findList(StandInServer s, StandInServer.Req r) {
        String type = r.str("searchType", "");
        int searchId = r.num("searchId");
        String field;
        switch (type) {
            case "EXPERT":
                field = "expertTypeId";
                break;
            case "TALENT":
                field = "talentTypeId";
                break;
            case "DEPART":
                field = "departId";
                break;
            default:
                field = "postId";
                break;
        }
        int want = searchId > 0 ? searchId : ("DEPART".equals(type) || "POSIT".equals(type) ? num(r.user, field) : 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.table("users")) {
            if (num(u, "userId") == r.userId() || num(u, field) <= 0) {
                continue;
            }
            if (want > 0 && num(u, field) != want) {
                continue;
            }
            rows.add(relation(s, u, r.userId()));
        }
        return s.reply(MineAttentionApiResponse.class, "relationList", StandInServer.page(rows, r));
    }

    private static ApiResponse recommendTalents(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.table("users")) {
            int id = num(u, "userId");
            if (id != r.userId() && num(u, "talentTypeId") > 0 && !follows(s, r.userId(), id)) {
                rows.add(relation(s, u, r.userId()));
            }
        }
        return s.reply(MineAttentionApiResponse.class, "relationList", rows);
    }

    private static ApiResponse typeList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.table("searchTypes")) {
            if (r.str("searchType", "").equals(str(t, "searchType"))) {
                rows.add(s.obj("typeId", num(t, "typeId"), "typeName", str(t, "typeName")));
            }
        }
        return s.reply(MineTypeApiResponse.class, "typeList", rows);
    }

    /**
     * The people who praised me (praise type P).
     */
    private static ApiResponse zanUsers(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject z : s.table("zans")) {
            if ("P".equals(str(z, "targetType")) && num(z, "targetId") == r.userId()) {
                JsonObject u = s.user(num(z, "userId"));
                if (u != null) {
                    rows.add(0, relation(s, u, r.userId()));
                }
            }
        }
        return s.reply(MineAttentionApiResponse.class, "relationList", StandInServer.page(rows, r));
    }

    // ------------------------------------------------------------------ notes

    /**
     * A note as the user sees it (praise N, collect N, share N).
     */
    static JsonObject note(StandInServer s, JsonObject n, int userId) {
        int noteId = num(n, "noteId");
        JsonObject o = StandInServer.copy(n);
        o.addProperty("isAuthor", num(n, "userId") == userId ? 1 : 0);
        s.withZan(o, "N", noteId, userId);
        s.withCollect(o, "N", noteId, userId);
        s.withShare(o, "N", noteId, userId);
        return o;
    }

    private static ApiResponse noteList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.where("notes", "userId", r.userId())) {
            if (StandInServer.matches(str(n, "title"), r.str("searchContent"))
                    || StandInServer.matches(str(n, "content"), r.str("searchContent"))) {
                rows.add(0, note(s, n, r.userId()));
            }
        }
        return s.reply(MineNoteApiResponse.class, "noteList", StandInServer.page(rows, r));
    }

    private static ApiResponse noteDetail(StandInServer s, StandInServer.Req r) {
        JsonObject n = s.find("notes", "noteId", r.num("noteId"));
        if (n == null || num(n, "userId") != r.userId() && num(n, "isPublic") != 1) {
            return StandInServer.fail("笔记不存在");
        }
        return s.reply(MineNoteDetailApiResponse.class, note(s, n, r.userId()));
    }

    /**
     * noteId 0 (or one that is not the user's): a new note; otherwise an update of it.
     */
    private static ApiResponse saveNote(StandInServer s, StandInServer.Req r) {
        String title = r.str("title", "").trim();
        String content = r.str("content", "").trim();
        if (title.isEmpty() && content.isEmpty()) {
            return StandInServer.fail("笔记内容不能为空");
        }
        JsonObject n = s.find("notes", "noteId", r.num("noteId"));
        if (n == null || num(n, "userId") != r.userId()) {
            n = s.obj("noteId", s.nextId("notes", "noteId"), "userId", r.userId(),
                    "noteType", r.str("noteType", "KNOWLEDGE"), "targetId", r.num("targetId"),
                    "isPublic", 1, "isAllowLearn", 1, "isDelete", 0);
            s.table("notes").add(n);
        } else if (r.str("noteType") != null) {
            n.addProperty("noteType", r.str("noteType"));
        }
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createDate", StandInServer.now());
        return s.reply(MineNoteApiResponse.class, "noteId", num(n, "noteId"));
    }

    private static ApiResponse deleteNote(StandInServer s, StandInServer.Req r) {
        JsonObject n = s.find("notes", "noteId", r.num("noteId"));
        if (n == null || num(n, "userId") != r.userId()) {
            return StandInServer.fail("笔记不存在");
        }
        s.table("notes").remove(n);
        for (JsonObject c : s.table("collects")) {
            if ("N".equals(str(c, "targetType")) && num(c, "targetId") == num(n, "noteId")) {
                c.addProperty("deleted", 1);
            }
        }
        return s.reply(MineAttentionApiResponse.class, "relationList", new ArrayList<>());
    }

    // ------------------------------------------------------------------ collections

    /**
     * The user's collects of targetType (C courses, Q questions, N notes) with the tag tagId (0: all); a collected
     * item since deleted shows with isDelete 1.
     */
    private static ApiResponse collectList(StandInServer s, StandInServer.Req r) {
        String type = r.str("targetType", "");
        int tagId = r.num("tagId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("collects", "userId", r.userId())) {
            if (!type.equals(str(c, "targetType"))) {
                continue;
            }
            JsonArray tags = c.getAsJsonArray("tagIds");
            if (tagId > 0 && (tags == null || !tags.contains(new com.google.gson.JsonPrimitive(tagId)))) {
                continue;
            }
            JsonObject item = collected(s, type, num(c, "targetId"), r.userId());
            if (item == null) {
                item = s.obj(idKey(type), num(c, "targetId"), "title", "", "courseName", "", "isDelete", 1);
            }
            item.addProperty("collectId", num(c, "collectId"));
            item.addProperty("alreadyCollect", 1);
            String title = "C".equals(type) ? str(item, "courseName") : str(item, "title");
            if (StandInServer.matches(title, r.str("searchContent"))) {
                rows.add(0, item);
            }
        }
        List<JsonObject> page = StandInServer.page(rows, r);
        switch (type) {
            case "C":
                return s.reply(MineCollectCourseApiResponse.class, "collectList", page);
            case "Q":
                return s.reply(MineCollectAskApiResponse.class, "collectList", page);
            default:
                return s.reply(MineCollectNoteApiResponse.class, "collectList", page);
        }
    }

    private static String idKey(String type) {
        return "C".equals(type) ? "courseId" : "Q".equals(type) ? "knowQuestionId" : "noteId";
    }

    private static JsonObject collected(StandInServer s, String type, int id, int userId) {
        switch (type) {
            case "C": {
                JsonObject c = s.find("courses", "courseId", id);
                return c == null ? null : StudyRoutes.course(s, c, userId);
            }
            case "Q": {
                JsonObject q = s.find("questions", "knowQuestionId", id);
                return q == null ? null : AskRoutes.questionRow(s, q, userId);
            }
            default: {
                JsonObject n = s.find("notes", "noteId", id);
                return n == null ? null : note(s, n, userId);
            }
        }
    }

    // ------------------------------------------------------------------ points, histories, certificates

    private static ApiResponse integral(StandInServer s, StandInServer.Req r) {
        List<JsonObject> users = new ArrayList<>(s.table("users"));
        users.sort((a, b) -> num(b, "creditPoint") - num(a, "creditPoint"));
        List<JsonObject> ranking = new ArrayList<>();
        int myRank = 0;
        for (int i = 0; i < users.size(); i++) {
            JsonObject u = users.get(i);
            if (num(u, "userId") == r.userId()) {
                myRank = i + 1;
            }
            ranking.add(s.obj("ranking", i + 1, "name", str(u, "nickName"), "img", str(u, "userImg"),
                    "totalIntegral", num(u, "creditPoint")));
        }
        return s.reply(IntegralApiResponse.class,
                "totalIntegral", s.obj("creditPoint", num(r.user, "creditPoint"), "creditRank", myRank),
                "rankingList", StandInServer.page(ranking, r));
    }

    /**
     * The courses the user has studied (any resource opened), most recent first.
     */
    private static ApiResponse studyHistory(StandInServer s, StandInServer.Req r) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject a : s.where("attendances", "userId", r.userId())) {
            Integer id = num(a, "courseId");
            ids.remove(id);
            ids.add(0, id);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            JsonObject c = s.find("courses", "courseId", id);
            if (c != null) {
                rows.add(StudyRoutes.course(s, c, r.userId()));
            }
        }
        return s.reply(MineStudyApiResponse.class, "courseList", StandInServer.page(rows, r));
    }

    private static ApiResponse certificateList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("certificates", "userId", r.userId())) {
            rows.add(s.obj("certificateId", str(c, "certificateId"), "certificateTypeId", num(c, "certificateTypeId"),
                    "certificateImg", str(c, "certificateImg"), "certificateType", str(c, "certificateType"),
                    "certificateName", str(c, "certificateName"), "getTime", str(c, "getTime")));
        }
        return s.reply(MyCertificateListApiResponse.class, "certifitateList", StandInServer.page(rows, r));
    }

    private static <T extends ApiResponse> ApiResponse certificateDetail(StandInServer s, StandInServer.Req r, Class<T> type) {
        for (JsonObject c : s.where("certificates", "userId", r.userId())) {
            if (r.str("certificateId", "").equals(str(c, "certificateId"))) {
                return s.reply(type, c);
            }
        }
        return StandInServer.fail("证书不存在");
    }
}
