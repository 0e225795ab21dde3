/*
 * Registers handlers on a StandInServer for logging in, registering, the home page, projects,
 * announcements, praise, collects, shares, comments and replies, tags, play positions, photo
 * sign-in, the newest APK and push messages, each answering from the server's JSON tables. Login,
 * register and the newest APK are registered with open and the rest with route, whose handlers
 * take the caller from the request. Handlers change the shared tables in place. Praise toggles a
 * row in zans, and collecting reuses the user's existing row. Deleting a comment also drops every
 * row whose rootId is its id. The package-visible helpers projects, announce, comment, reply,
 * comments and targetTitle shape rows that other routes reuse.
 */
package com.velsatia.zgxy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsatia.zgxy.api.app.IAppApi;
import com.velsatia.zgxy.api.push.IPushApi;
import com.velsatia.zgxy.model.api.AnnounceDetailApiResponse;
import com.velsatia.zgxy.model.api.AnnounceListApiResponse;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ApkVersionApiResponse;
import com.velsatia.zgxy.model.api.CollectApiResponse;
import com.velsatia.zgxy.model.api.CommentApiResponse;
import com.velsatia.zgxy.model.api.CommentListApiResponse;
import com.velsatia.zgxy.model.api.HomeApiResponse;
import com.velsatia.zgxy.model.api.LoginApiResponse;
import com.velsatia.zgxy.model.api.ProjectListApiResponse;
import com.velsatia.zgxy.model.api.PushMessageApiResponse;
import com.velsatia.zgxy.model.api.ReplyApiResponse;
import com.velsatia.zgxy.model.api.ShareApiResponse;
import com.velsatia.zgxy.model.api.TagApiResponse;
import com.velsatia.zgxy.model.api.TrainClassSignApiResponse;
import com.velsatia.zgxy.model.api.ZanApiResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code IAppApi} and {@code IPushApi}: log in, register, home, projects, announcements,
 * praise, collect, share, comments and replies, tags, play positions, sign-in with a photo, the newest APK and the
 * push messages.
 */
final class AppRoutes {

    private AppRoutes() {
    }

    static void register(final StandInServer s) {
        s.open(IAppApi.API_LOGIN, r -> login(s, r, true));
        s.open(IAppApi.API_LOGIN_NO, r -> login(s, r, false));
        s.open(IAppApi.API_REGISTER, r -> register(s, r));
        s.open(IAppApi.API_NEWESTAPK, r -> s.reply(ApkVersionApiResponse.class, "apkversion", s.table("apkVersion").get(0)));
        s.route(IAppApi.API_HOME, r -> home(s, r));
        s.route(IAppApi.API_PROJECTLIST, r -> s.reply(ProjectListApiResponse.class, "projectList", projects(s, r.user)));
        s.route(IAppApi.API_UPDATEPROJECTLIST, r -> updateProjectList(s, r));
        s.route(IAppApi.API_ANNOUNCE_LIST, r -> announceList(s, r));
        s.route(IAppApi.API_ANNOUNCE_DETAIL, r -> announceDetail(s, r));
        s.route(IAppApi.API_ZAN, r -> zan(s, r));
        s.route(IAppApi.API_COLLECT, r -> collect(s, r));
        s.route(IAppApi.API_COLLECTCANCEL, r -> collectCancel(s, r));
        s.route(IAppApi.API_SAVE_SHARE, r -> saveShare(s, r));
        s.route(IAppApi.API_DELETE_SHARE, r -> deleteShare(s, r));
        s.route(IAppApi.API_GET_COMMENT_REPLY, r -> commentList(s, r));
        s.route(IAppApi.API_GET_REST_REPLY, r -> restReplyList(s, r));
        s.route(IAppApi.API_SAVE_COMMENT_REPLY, r -> saveComment(s, r));
        s.route(IAppApi.API_DELETE_COMMENT_REPLY, r -> deleteComment(s, r));
        s.route(IAppApi.API_GET_TAG_LIST, r -> s.reply(TagApiResponse.class, "tagList", s.where("tags", "userId", r.userId())));
        s.route(IAppApi.API_GET_SAVE_TAG, r -> saveTag(s, r));
        s.route(IAppApi.API_GET_DELETE_TAG, r -> deleteTag(s, r));
        s.route(IAppApi.API_POST_POSITON_ALL, r -> savePositions(s, r));
        s.route(IAppApi.API_TRAIN_CLASS_SIGN_WITH_PHOTO, r -> signWithPhoto(s, r));
        s.route(IPushApi.API_PUSH_LIST, r -> pushList(s, r));
    }

    // ------------------------------------------------------------------ log in, register

    /**
     * Log in by name and (Des3-encoded) password, or by name alone (API_LOGIN_NO).
     */
    private static ApiResponse login(StandInServer s, StandInServer.Req r, boolean withPassword) {
        JsonObject user = s.userByName(r.str("loginName"));
        if (user == null) {
            return StandInServer.fail(1, "用户不存在");
        }
        if (withPassword && !str(user, "password").equals(r.str("password"))) {
            return StandInServer.fail(1, "用户名或密码错误");
        }
        List<JsonObject> projects = projects(s, user);
        return s.reply(LoginApiResponse.class,
                "userEntity", s.person(num(user, "userId")),
                "defaultProject", projects.isEmpty() ? null : projects.get(0),
                "token", s.newToken(user));
    }

    private static ApiResponse register(StandInServer s, StandInServer.Req r) {
        String loginName = r.str("loginName", "").trim();
        if (loginName.isEmpty() || r.str("password", "").isEmpty()) {
            return StandInServer.fail(1, "用户名和密码不能为空");
        }
        if (s.userByName(loginName) != null) {
            return StandInServer.fail(1, "该用户名已被注册");
        }
        int userId = s.nextId("users", "userId");
        JsonObject user = s.obj("userId", userId, "loginName", loginName, "userName", loginName,
                "userAccount", loginName, "nickName", loginName, "email", r.str("email", ""),
                "password", r.str("password"), "sex", "", "sign", "", "firstLogin", 0, "creditPoint", 0);
        s.table("users").add(user);
        return s.ok();
    }

    // ------------------------------------------------------------------ home and projects

    private static ApiResponse home(StandInServer s, StandInServer.Req r) {
        int userId = r.userId();
        List<JsonObject> news = new ArrayList<>();
        List<JsonObject> recommended = new ArrayList<>();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : s.table("courses")) {
            if (num(c, "isNew") == 1) {
                news.add(StudyRoutes.course(s, c, userId));
            }
            if (num(c, "recommended") == 1) {
                recommended.add(StudyRoutes.course(s, c, userId));
            }
            hot.add(StudyRoutes.course(s, c, userId));
        }
        hot.sort((a, b) -> num(b, "viewTotal") - num(a, "viewTotal"));
        List<JsonObject> announces = new ArrayList<>();
        for (JsonObject a : s.table("announces")) {
            announces.add(announce(s, a, userId));
        }
        return s.reply(HomeApiResponse.class,
                "userEntity", s.person(userId),
                "posterList", s.table("posters"),
                "announceList", announces,
                "shoppingList", s.table("goods"),
                "newCourseList", news.subList(0, Math.min(2, news.size())),
                "newFenCourseList", news.subList(Math.min(2, news.size()), Math.min(6, news.size())),
                "recommendedCourseList", recommended.subList(0, Math.min(6, recommended.size())),
                "hostCourseList", hot.subList(0, Math.min(6, hot.size())));
    }

    /**
     * The projects in the user's own order (its {@code projectOrder}, then the rest).
     */
    static List<JsonObject> projects(StandInServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement order = user.get("projectOrder");
        if (order != null && order.isJsonArray()) {
            for (JsonElement id : order.getAsJsonArray()) {
                JsonObject p = s.find("projects", "id", id.getAsInt());
                if (p != null) {
                    out.add(p);
                }
            }
        }
        for (JsonObject p : s.table("projects")) {
            if (!out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * projectIdList: the ids in the new order, comma separated.
     */
    private static ApiResponse updateProjectList(StandInServer s, StandInServer.Req r) {
        JsonArray order = new JsonArray();
        for (String id : r.str("projectIdList", "").split(",")) {
            if (!id.trim().isEmpty()) {
                order.add(Integer.parseInt(id.trim()));
            }
        }
        r.user.add("projectOrder", order);
        return s.ok();
    }

    // ------------------------------------------------------------------ announcements

    static JsonObject announce(StandInServer s, JsonObject a, int userId) {
        JsonObject o = StandInServer.copy(a);
        s.withZan(o, "I", num(a, "announceId"), userId);
        o.addProperty("commentTotal", s.commentTotal("I", num(a, "announceId")));
        return o;
    }

    private static ApiResponse announceList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : StandInServer.page(s.table("announces"), r)) {
            rows.add(announce(s, a, r.userId()));
        }
        return s.reply(AnnounceListApiResponse.class, "announceList", rows);
    }

    private static ApiResponse announceDetail(StandInServer s, StandInServer.Req r) {
        JsonObject a = s.find("announces", "announceId", r.num("announceId"));
        if (a == null) {
            return StandInServer.fail("公告不存在");
        }
        return s.reply(AnnounceDetailApiResponse.class, "announceEntity", announce(s, a, r.userId()));
    }

    // ------------------------------------------------------------------ praise, collect, share

    /**
     * Praise, or take the praise back when the user had given it (the app flips its count on code 0).
     */
    private static ApiResponse zan(StandInServer s, StandInServer.Req r) {
        String type = r.str("targetType", "");
        int targetId = r.num("targetId");
        JsonObject z = s.zanOf(r.userId(), type, targetId);
        if (z != null) {
            s.table("zans").remove(z);
            return s.reply(ZanApiResponse.class, "zanId", 0);
        }
        int zanId = s.nextId("zans", "zanId");
        s.table("zans").add(s.obj("zanId", zanId, "userId", r.userId(), "targetType", type, "targetId", targetId,
                "createDate", StandInServer.now()));
        return s.reply(ZanApiResponse.class, "zanId", zanId);
    }

    private static ApiResponse collect(StandInServer s, StandInServer.Req r) {
        String type = r.str("targetType", "");
        int targetId = r.num("targetId");
        JsonObject c = s.collectOf(r.userId(), type, targetId);
        if (c == null) {
            c = s.obj("collectId", s.nextId("collects", "collectId"), "userId", r.userId(), "targetType", type,
                    "targetId", targetId, "tagIds", new JsonArray(), "createDate", StandInServer.now());
            s.table("collects").add(c);
        }
        return s.reply(CollectApiResponse.class, "collectId", num(c, "collectId"));
    }

    private static ApiResponse collectCancel(StandInServer s, StandInServer.Req r) {
        JsonObject c = s.find("collects", "collectId", r.num("collectId"));
        if (c == null || num(c, "userId") != r.userId()) {
            return StandInServer.fail("收藏不存在");
        }
        s.table("collects").remove(c);
        return s.reply(CollectApiResponse.class, "collectId", 0);
    }

    /**
     * A share: a dynamic of the classmates' circle ("D": its text and photos) or a shared course, note,
     * question... (its title taken from the target).
     */
    private static ApiResponse saveShare(StandInServer s, StandInServer.Req r) {
        String type = r.str("targetType", "D");
        int targetId = r.num("targetId");
        int shareId = s.nextId("shares", "shareId");
        JsonObject share = s.obj("shareId", shareId, "userId", r.userId(), "targetType", type, "targetId", targetId,
                "title", targetTitle(s, type, targetId), "content", r.str("content", ""),
                "createDate", StandInServer.now(), "shareImgList", r.files,
                "isPublic", 1, "isAllowLearn", 1, "isDelete", 0);
        s.table("shares").add(0, share);
        return s.reply(ShareApiResponse.class, "shareId", shareId);
    }

    static String targetTitle(StandInServer s, String type, int targetId) {
        JsonObject t;
        switch (type) {
            case "C":
                t = s.find("courses", "courseId", targetId);
                return t == null ? "" : str(t, "courseName");
            case "N":
                t = s.find("notes", "noteId", targetId);
                return t == null ? "" : str(t, "title");
            case "Q":
                t = s.find("questions", "knowQuestionId", targetId);
                return t == null ? "" : str(t, "title");
            default:
                return "";
        }
    }

    private static ApiResponse deleteShare(StandInServer s, StandInServer.Req r) {
        JsonObject share = s.find("shares", "shareId", r.num("shareId"));
        if (share == null || num(share, "userId") != r.userId()) {
            return StandInServer.fail("分享不存在");
        }
        s.table("shares").remove(share);
        return s.reply(ShareApiResponse.class, "shareId", num(share, "shareId"));
    }

    // ------------------------------------------------------------------ comments and replies

    /**
     * Comments and replies are one table: a comment has rootId 0, a reply the id of its comment. They share one
     * id sequence, so a deleteId names either.
     */
    static JsonObject reply(StandInServer s, JsonObject c, int userId) {
        JsonObject author = s.user(num(c, "userId"));
        JsonObject beReplied = s.user(num(c, "parentUserId"));
        return s.obj("replyId", num(c, "commentId"),
                "replyUserId", num(c, "userId"),
                "replyNickName", str(author, "nickName"),
                "beReplyUserId", num(c, "parentUserId"),
                "beReplyNickName", beReplied == null ? "" : str(beReplied, "nickName"),
                "replyContent", str(c, "content"),
                "createDate", str(c, "createDate"),
                "isAuthor", num(c, "userId") == userId ? 1 : 0);
    }

    static List<JsonObject> replies(StandInServer s, int commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if (num(c, "rootId") == commentId) {
                out.add(c);
            }
        }
        return out;
    }

    static JsonObject comment(StandInServer s, JsonObject c, int userId) {
        int commentId = num(c, "commentId");
        List<JsonObject> replies = replies(s, commentId);
        List<JsonObject> firstReplies = new ArrayList<>();
        for (JsonObject rep : replies.subList(0, Math.min(2, replies.size()))) {
            firstReplies.add(reply(s, rep, userId));
        }
        JsonObject o = s.obj("commentId", commentId, "content", str(c, "content"), "createDate", str(c, "createDate"),
                "replyTotal", replies.size(), "userEntity", s.person(num(c, "userId")), "replyList", firstReplies);
        return s.withZan(o, str(c, "targetType") + "_M", commentId, userId);
    }

    /**
     * The comments (rootId 0) on a target, newest first.
     */
    static List<JsonObject> comments(StandInServer s, String targetType, int targetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if (num(c, "rootId") == 0 && targetType.equals(str(c, "targetType")) && num(c, "targetId") == targetId) {
                out.add(0, c);
            }
        }
        return out;
    }

    private static ApiResponse commentList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : StandInServer.page(comments(s, r.str("targetType", ""), r.num("targetId")), r)) {
            rows.add(comment(s, c, r.userId()));
        }
        return s.reply(CommentListApiResponse.class, "commentList", rows);
    }

    /**
     * The replies of a comment from {@code firsetResult}, {@code maxResult} of them.
     */
    private static ApiResponse restReplyList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> replies = replies(s, r.num("commentId"));
        int from = Math.min(replies.size(), Math.max(0, r.num("firsetResult")));
        int max = r.num("maxResult", replies.size());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rep : replies.subList(from, Math.min(replies.size(), from + Math.max(0, max)))) {
            rows.add(reply(s, rep, r.userId()));
        }
        return s.reply(ReplyApiResponse.class, "replyList", rows);
    }

    private static ApiResponse saveComment(StandInServer s, StandInServer.Req r) {
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            return StandInServer.fail("评论内容不能为空");
        }
        int commentId = Math.max(s.nextId("comments", "commentId"), 1);
        String time = StandInServer.now();
        s.table("comments").add(s.obj("commentId", commentId, "targetType", r.str("targetType", ""),
                "targetId", r.num("targetId"), "rootId", Math.max(0, r.num("rootId")),
                "parentId", Math.max(0, r.num("parentId")), "parentUserId", Math.max(0, r.num("parentUserId")),
                "userId", r.userId(), "content", content, "createDate", time));
        return s.reply(CommentApiResponse.class, "commentId", commentId, "commentTime", time);
    }

    /**
     * Deletes one's own comment (with its replies) or reply.
     */
    private static ApiResponse deleteComment(StandInServer s, StandInServer.Req r) {
        int id = r.num("deleteId");
        JsonObject c = s.find("comments", "commentId", id);
        if (c == null || num(c, "userId") != r.userId()) {
            return StandInServer.fail("只能删除自己的评论");
        }
        for (Iterator<JsonObject> it = s.table("comments").iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (num(row, "commentId") == id || num(row, "rootId") == id) {
                it.remove();
            }
        }
        return s.ok();
    }

    // ------------------------------------------------------------------ tags

    /**
     * Puts the user's tag of that name (made when new) on the collect.
     */
    private static ApiResponse saveTag(StandInServer s, StandInServer.Req r) {
        String name = r.str("tagName", "").trim();
        if (name.isEmpty()) {
            return StandInServer.fail("标签不能为空");
        }
        JsonObject tag = null;
        for (JsonObject t : s.where("tags", "userId", r.userId())) {
            if (name.equals(str(t, "tagName"))) {
                tag = t;
            }
        }
        if (tag == null) {
            tag = s.obj("tagId", s.nextId("tags", "tagId"), "tagName", name, "userId", r.userId());
            s.table("tags").add(tag);
        }
        JsonObject c = s.find("collects", "collectId", r.num("collectId"));
        if (c != null && num(c, "userId") == r.userId()) {
            JsonArray tagIds = c.getAsJsonArray("tagIds");
            if (tagIds == null) {
                tagIds = new JsonArray();
                c.add("tagIds", tagIds);
            }
            if (!tagIds.contains(tag.get("tagId"))) {
                tagIds.add(num(tag, "tagId"));
            }
        }
        return s.ok();
    }

    private static ApiResponse deleteTag(StandInServer s, StandInServer.Req r) {
        JsonObject tag = s.find("tags", "tagId", r.num("tagId"));
        if (tag == null || num(tag, "userId") != r.userId()) {
            return StandInServer.fail("标签不存在");
        }
        s.table("tags").remove(tag);
        for (JsonObject c : s.table("collects")) {
            JsonArray tagIds = c.getAsJsonArray("tagIds");
            if (tagIds != null) {
                tagIds.remove(tag.get("tagId"));
            }
        }
        return s.ok();
    }

    // ------------------------------------------------------------------ study positions, sign-in, push

    /**
     * positionList: a JSON array of {actAttId, moduleId, playPosition, completedFlag}, saved while offline.
     */
    private static ApiResponse savePositions(StandInServer s, StandInServer.Req r) {
        JsonArray list = JsonParser.parseString(r.str("positionList", "[]")).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            JsonObject att = StudyRoutes.attendance(s, r.userId(), num(p, "moduleId"), num(p, "actAttId"));
            att.addProperty("playPosition", num(p, "playPosition"));
            if (num(p, "completedFlag") != 0) {
                att.addProperty("completedFlag", 1);
            }
        }
        return s.ok();
    }

    private static ApiResponse signWithPhoto(StandInServer s, StandInServer.Req r) {
        JsonObject sign = TrainRoutes.sign(s, r);
        if (sign == null) {
            return StandInServer.fail("签到码无效");
        }
        return s.reply(TrainClassSignApiResponse.class, sign);
    }

    private static ApiResponse pushList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> messages = s.table("messages");
        return s.reply(PushMessageApiResponse.class, "messageList", messages,
                "title", messages.isEmpty() ? "" : str(messages.get(0), "title"));
    }
}
