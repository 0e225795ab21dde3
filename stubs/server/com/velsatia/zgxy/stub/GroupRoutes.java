/*
 * Serves the group and classmates'-circle request paths from in-memory JSON tables held by the
 * server object. register binds each path to a handler. Each handler reads ids and fields from the
 * request, looks up or edits rows in the groups, groupMembers, topics, shares, comments and zans
 * tables in place, and returns a typed reply or a failure message. A membership row counts only
 * when its status is APPROVAL; an owner (HARMAST) or ADMIN row may edit the group, approve
 * requests, remove members and post the notice, and only the owner may set admins. Group
 * discovery, topics, dynamics, shares and comments are paged, and pinned groups come first in
 * their list.
 */
package com.velsatia.zgxy.stub;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.api.group.IGroupApi;
import com.velsatia.zgxy.api.schoolmate.ISchoolmateApi;
import com.velsatia.zgxy.model.api.AddMemberApiResponse;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.GroupCreateApiResponse;
import com.velsatia.zgxy.model.api.GroupDetailApiResponse;
import com.velsatia.zgxy.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgxy.model.api.GroupInfoAipResponse;
import com.velsatia.zgxy.model.api.GroupListApiResponse;
import com.velsatia.zgxy.model.api.GroupPendingApiResponse;
import com.velsatia.zgxy.model.api.GroupTopicApiResponse;
import com.velsatia.zgxy.model.api.MemberApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateCommentApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateDetailApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateListApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateShareApiResponse;
import com.velsatia.zgxy.model.api.TopicDetailApiResponse;

import java.util.ArrayList;
import java.util.List;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code IGroupApi} (my groups, discover and join, create and edit, members, admins,
 * requests, notice, topics) and {@code ISchoolmateApi} (the classmates' circle: dynamics, one dynamic, a user's
 * shares, my comments).
 * <p>
 * Memberships are in {@code groupMembers}: {groupId, userId, groupRole HARMAST (the owner), ADMIN or MEMBER,
 * groupStatus APPROVAL (in) or PENDING (asked to join a PRIVATE group), reason, alreadyTop}. Topics are in
 * {@code topics}; the circle's dynamics are the {@code shares}.
 */
final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register(final StandInServer s) {
        s.route(IGroupApi.API_GROUP_LIST, r -> myGroups(s, r));
        s.route(IGroupApi.API_GROUP_OPERATE, r -> operate(s, r));
        s.route(IGroupApi.API_GROUP_CREATE_SAVE, r -> saveGroup(s, r));
        s.route(IGroupApi.API_GROUP_DISCOVER, r -> discover(s, r));
        s.route(IGroupApi.API_GROUP_JOIN, r -> join(s, r));
        s.route(IGroupApi.API_GROUP_INFO, r -> info(s, r));
        s.route(IGroupApi.API_GROUP_MEMBER, r -> members(s, r));
        s.route(IGroupApi.API_GROUP_PENDING_LIST, r -> pendingList(s, r));
        s.route(IGroupApi.API_GROUP_APPROVAL, r -> approve(s, r));
        s.route(IGroupApi.API_GROUP_SET_ADMIN, r -> setAdmin(s, r));
        s.route(IGroupApi.API_GROUP_DELETE_MEMBER, r -> deleteMembers(s, r));
        s.route(IGroupApi.API_GROUP_ADD_MEMBER, r -> friendsToAdd(s, r));
        s.route(IGroupApi.API_GROUP_SAVE_MEMBER, r -> addMembers(s, r));
        s.route(IGroupApi.API_GROUP_DETAIL, r -> groupDetail(s, r));
        s.route(IGroupApi.API_GROUP_SAVE_NOTICE, r -> saveNotice(s, r));
        s.route(IGroupApi.API_GROUP_SAVE_TOPIC, r -> saveTopic(s, r));
        s.route(IGroupApi.API_GROUP_DELETE_TOPIC, r -> deleteTopic(s, r));
        s.route(IGroupApi.API_GROUP_TOPIC_DETAIL, r -> topicDetail(s, r));
        s.route(ISchoolmateApi.API_SCHOOLMATE_DYNAMIC_LIST, r -> dynamicList(s, r));
        s.route(ISchoolmateApi.API_SCHOOLMATE_DYNAMIC_DETAIL, r -> dynamicDetail(s, r));
        s.route(ISchoolmateApi.API_SCHOOLMATE_SHARE, r -> shareList(s, r));
        s.route(ISchoolmateApi.API_SCHOOLMATE_COMMENT, r -> selfComments(s, r));
    }

    // ------------------------------------------------------------------ memberships

    private static JsonObject membership(StandInServer s, int groupId, int userId) {
        for (JsonObject m : s.where("groupMembers", "groupId", groupId)) {
            if (num(m, "userId") == userId) {
                return m;
            }
        }
        return null;
    }

    private static boolean in(JsonObject m) {
        return m != null && "APPROVAL".equals(str(m, "groupStatus"));
    }

    private static boolean runs(JsonObject m) {
        return in(m) && ("HARMAST".equals(str(m, "groupRole")) || "ADMIN".equals(str(m, "groupRole")));
    }

    private static List<JsonObject> approved(StandInServer s, int groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.where("groupMembers", "groupId", groupId)) {
            if (in(m)) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject member(StandInServer s, JsonObject m) {
        JsonObject u = s.user(num(m, "userId"));
        return s.obj("userId", num(m, "userId"), "nickName", str(u, "nickName"), "userImg", str(u, "userImg"),
                "groupRole", str(m, "groupRole"));
    }

    /**
     * The group and the membership it needs for a change: the user runs it (owner or admin), or with
     * {@code ownerOnly}, owns it.
     */
    private static JsonObject managed(StandInServer s, StandInServer.Req r, boolean ownerOnly) {
        JsonObject g = s.find("groups", "groupId", r.num("groupId"));
        JsonObject m = membership(s, r.num("groupId"), r.userId());
        if (g == null || !runs(m) || ownerOnly && !"HARMAST".equals(str(m, "groupRole"))) {
            return null;
        }
        return g;
    }

    // ------------------------------------------------------------------ my groups, discover, join

    private static ApiResponse myGroups(StandInServer s, StandInServer.Req r) {
        List<JsonObject> run = new ArrayList<>();
        List<JsonObject> belong = new ArrayList<>();
        for (JsonObject m : s.where("groupMembers", "userId", r.userId())) {
            JsonObject g = s.find("groups", "groupId", num(m, "groupId"));
            if (g == null || !in(m) || !StandInServer.matches(str(g, "title"), r.str("searchContent"))) {
                continue;
            }
            JsonObject row = s.obj("groupId", num(g, "groupId"), "title", str(g, "title"), "groupImg", str(g, "groupImg"),
                    "openingDegree", str(g, "openingDegree"), "groupRole", str(m, "groupRole"),
                    "alreadyTop", num(m, "alreadyTop"));
            List<JsonObject> list = runs(m) ? run : belong;
            if (num(m, "alreadyTop") == 1) {
                list.add(0, row);
            } else {
                list.add(row);
            }
        }
        return s.reply(GroupListApiResponse.class, "adminGroupList", run, "memberGroupList", belong);
    }

    /**
     * operateType 1 pin, 2 unpin, 3 leave (not the owner), 4 dissolve (the owner).
     */
    private static ApiResponse operate(StandInServer s, StandInServer.Req r) {
        int groupId = r.num("groupId");
        JsonObject m = membership(s, groupId, r.userId());
        if (!in(m)) {
            return StandInServer.fail("您不是该群成员");
        }
        switch (r.num("operateType")) {
            case 1:
                m.addProperty("alreadyTop", 1);
                break;
            case 2:
                m.addProperty("alreadyTop", 0);
                break;
            case 3:
                if ("HARMAST".equals(str(m, "groupRole"))) {
                    return StandInServer.fail("群主不能退出群，可解散群");
                }
                s.table("groupMembers").remove(m);
                break;
            case 4:
                if (!"HARMAST".equals(str(m, "groupRole"))) {
                    return StandInServer.fail("只有群主可以解散群");
                }
                s.table("groups").removeIf(g -> num(g, "groupId") == groupId);
                s.table("groupMembers").removeIf(x -> num(x, "groupId") == groupId);
                s.table("topics").removeIf(t -> num(t, "groupId") == groupId);
                break;
            default:
                return StandInServer.fail("未知操作");
        }
        return s.ok();
    }

    private static ApiResponse discover(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : s.table("groups")) {
            JsonObject m = membership(s, num(g, "groupId"), r.userId());
            if (in(m) || !StandInServer.matches(str(g, "title"), r.str("searchContent"))) {
                continue;
            }
            rows.add(s.obj("groupId", num(g, "groupId"), "title", str(g, "title"), "groupImg", str(g, "groupImg"),
                    "openingDegree", str(g, "openingDegree"), "groupStatus", m == null ? "" : str(m, "groupStatus"),
                    "memberTotal", approved(s, num(g, "groupId")).size()));
        }
        return s.reply(GroupDiscoverApiResponse.class, "groupList", StandInServer.page(rows, r));
    }

    /**
     * A PUBLIC group takes the user at once (APPROVAL); a PRIVATE one records the request (PENDING).
     */
    private static ApiResponse join(StandInServer s, StandInServer.Req r) {
        JsonObject g = s.find("groups", "groupId", r.num("groupId"));
        if (g == null) {
            return StandInServer.fail("群不存在");
        }
        JsonObject m = membership(s, num(g, "groupId"), r.userId());
        if (!in(m)) {
            String status = "PUBLIC".equals(str(g, "openingDegree")) ? "APPROVAL" : "PENDING";
            if (m == null) {
                m = s.obj("groupId", num(g, "groupId"), "userId", r.userId(), "groupRole", "MEMBER", "alreadyTop", 0);
                s.table("groupMembers").add(m);
            }
            m.addProperty("groupStatus", status);
            m.addProperty("reason", r.str("reason", ""));
        }
        return s.reply(GroupDiscoverApiResponse.class, "groupStatus", str(m, "groupStatus"), "groupList", new ArrayList<>());
    }

    // ------------------------------------------------------------------ create, edit, info, members

    /**
     * modifiedType 0 creates the group (the user its owner); 1 avatar, 2 name, 3 intro, 4 openness.
     */
    private static ApiResponse saveGroup(StandInServer s, StandInServer.Req r) {
        int type = r.num("modifiedType");
        String image = r.files.isEmpty() ? null : r.files.get(0);
        if (type == 0) {
            String title = r.str("title", "").trim();
            if (title.isEmpty()) {
                return StandInServer.fail("群名称不能为空");
            }
            int groupId = s.nextId("groups", "groupId");
            s.table("groups").add(s.obj("groupId", groupId, "title", title, "groupDesc", r.str("groupDesc", ""),
                    "openingDegree", r.str("openingDegree", "PUBLIC").isEmpty() ? "PUBLIC" : r.str("openingDegree"),
                    "groupImg", image == null ? "" : image, "ownerId", r.userId(), "announceContent", "",
                    "announceCreateDate", "", "createDate", StandInServer.now()));
            s.table("groupMembers").add(s.obj("groupId", groupId, "userId", r.userId(), "groupRole", "HARMAST",
                    "groupStatus", "APPROVAL", "alreadyTop", 0));
            return s.reply(GroupCreateApiResponse.class, "groupId", groupId);
        }
        JsonObject g = managed(s, r, false);
        if (g == null) {
            return StandInServer.fail("只有群主或管理员可以修改群信息");
        }
        switch (type) {
            case 1:
                if (image == null) {
                    return StandInServer.fail("请选择图片");
                }
                g.addProperty("groupImg", image);
                break;
            case 2:
                if (r.str("title", "").trim().isEmpty()) {
                    return StandInServer.fail("群名称不能为空");
                }
                g.addProperty("title", r.str("title").trim());
                break;
            case 3:
                g.addProperty("groupDesc", r.str("groupDesc", "").trim());
                break;
            case 4:
                g.addProperty("openingDegree", r.str("openingDegree", ""));
                break;
            default:
                return StandInServer.fail("未知操作");
        }
        return s.reply(GroupCreateApiResponse.class, "groupId", num(g, "groupId"));
    }

    private static ApiResponse info(StandInServer s, StandInServer.Req r) {
        JsonObject g = s.find("groups", "groupId", r.num("groupId"));
        if (g == null) {
            return StandInServer.fail("群不存在");
        }
        JsonObject m = membership(s, num(g, "groupId"), r.userId());
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject x : approved(s, num(g, "groupId"))) {
            members.add(member(s, x));
        }
        return s.reply(GroupInfoAipResponse.class, "title", str(g, "title"), "groupImg", str(g, "groupImg"),
                "groupDesc", str(g, "groupDesc"), "openingDegree", str(g, "openingDegree"),
                "groupStatus", m == null ? "" : str(m, "groupStatus"), "memberTotal", members.size(),
                "memberList", members);
    }

    private static ApiResponse members(StandInServer s, StandInServer.Req r) {
        JsonObject g = s.find("groups", "groupId", r.num("groupId"));
        if (g == null) {
            return StandInServer.fail("群不存在");
        }
        List<JsonObject> owners = new ArrayList<>();
        List<JsonObject> admins = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject m : approved(s, num(g, "groupId"))) {
            String role = str(m, "groupRole");
            ("HARMAST".equals(role) ? owners : "ADMIN".equals(role) ? admins : others).add(member(s, m));
        }
        return s.reply(MemberApiResponse.class, "groupEntity", new JsonObject(), "harmastList", owners,
                "adminList", admins, "memberList", others);
    }

    /**
     * The requests to join the groups the user runs.
     */
    private static ApiResponse pendingList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : s.where("groupMembers", "userId", r.userId())) {
            if (!runs(mine)) {
                continue;
            }
            JsonObject g = s.find("groups", "groupId", num(mine, "groupId"));
            for (JsonObject m : s.where("groupMembers", "groupId", num(mine, "groupId"))) {
                if ("PENDING".equals(str(m, "groupStatus"))) {
                    JsonObject u = s.user(num(m, "userId"));
                    rows.add(s.obj("groupId", num(g, "groupId"), "title", str(g, "title"), "userId", num(m, "userId"),
                            "nickName", str(u, "nickName"), "userImg", str(u, "userImg"), "reason", str(m, "reason")));
                }
            }
        }
        return s.reply(GroupPendingApiResponse.class, "pendingList", rows);
    }

    /**
     * approvalType 1 lets the member in, 0 refuses the request.
     */
    private static ApiResponse approve(StandInServer s, StandInServer.Req r) {
        if (managed(s, r, false) == null) {
            return StandInServer.fail("只有群主或管理员可以审批");
        }
        JsonObject m = membership(s, r.num("groupId"), r.num("memberUserId"));
        if (m == null || !"PENDING".equals(str(m, "groupStatus"))) {
            return StandInServer.fail("没有该申请");
        }
        if (r.num("approvalType") == 1) {
            m.addProperty("groupStatus", "APPROVAL");
        } else {
            s.table("groupMembers").remove(m);
        }
        return s.ok();
    }

    /**
     * The owner makes a member an admin, or an admin a member again.
     */
    private static ApiResponse setAdmin(StandInServer s, StandInServer.Req r) {
        if (managed(s, r, true) == null) {
            return StandInServer.fail("只有群主可以设置管理员");
        }
        JsonObject m = membership(s, r.num("groupId"), r.num("memberUserId"));
        if (!in(m) || "HARMAST".equals(str(m, "groupRole"))) {
            return StandInServer.fail("该用户不是群成员");
        }
        m.addProperty("groupRole", "ADMIN".equals(str(m, "groupRole")) ? "MEMBER" : "ADMIN");
        return s.ok();
    }

    private static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(Integer.parseInt(id.trim()));
            }
        }
        return out;
    }

    /**
     * memberList: the user ids to remove, comma separated (never the owner).
     */
    private static ApiResponse deleteMembers(StandInServer s, StandInServer.Req r) {
        if (managed(s, r, false) == null) {
            return StandInServer.fail("只有群主或管理员可以删除成员");
        }
        for (int id : ids(r.str("memberList"))) {
            JsonObject m = membership(s, r.num("groupId"), id);
            if (m != null && !"HARMAST".equals(str(m, "groupRole"))) {
                s.table("groupMembers").remove(m);
            }
        }
        return s.ok();
    }

    /**
     * The user's friends (following each other) not yet in the group.
     */
    private static ApiResponse friendsToAdd(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.table("users")) {
            int id = num(u, "userId");
            if (id != r.userId() && MineRoutes.attentionStatus(s, r.userId(), id) == 2
                    && !in(membership(s, r.num("groupId"), id))) {
                rows.add(s.obj("userId", id, "nickName", str(u, "nickName"), "userImg", str(u, "userImg"),
                        "groupRole", "MEMBER"));
            }
        }
        return s.reply(AddMemberApiResponse.class, "friendList", rows);
    }

    private static ApiResponse addMembers(StandInServer s, StandInServer.Req r) {
        if (!in(membership(s, r.num("groupId"), r.userId())) || s.find("groups", "groupId", r.num("groupId")) == null) {
            return StandInServer.fail("您不是该群成员");
        }
        for (int id : ids(r.str("memberList"))) {
            if (s.user(id) == null) {
                continue;
            }
            JsonObject m = membership(s, r.num("groupId"), id);
            if (m == null) {
                m = s.obj("groupId", r.num("groupId"), "userId", id, "groupRole", "MEMBER", "alreadyTop", 0);
                s.table("groupMembers").add(m);
            }
            m.addProperty("groupStatus", "APPROVAL");
        }
        return s.ok();
    }

    // ------------------------------------------------------------------ notice and topics

    static JsonObject topic(StandInServer s, JsonObject t, int userId) {
        int topicId = num(t, "topicId");
        JsonObject o = s.obj("topicId", topicId, "topicTitle", str(t, "topicTitle"),
                "topicContent", str(t, "topicContent"), "modifiedDate", str(t, "modifiedDate"),
                "commentTotal", s.commentTotal("T", topicId), "userEntity", s.person(num(t, "userId")),
                "topicImgList", t.get("topicImgList"));
        return s.withZan(o, "T", topicId, userId);
    }

    private static ApiResponse groupDetail(StandInServer s, StandInServer.Req r) {
        JsonObject g = s.find("groups", "groupId", r.num("groupId"));
        if (g == null) {
            return StandInServer.fail("群不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.where("topics", "groupId", num(g, "groupId"))) {
            rows.add(0, topic(s, t, r.userId()));
        }
        return s.reply(GroupDetailApiResponse.class, "announceContent", str(g, "announceContent"),
                "announceCreateDate", str(g, "announceCreateDate"), "topicList", StandInServer.page(rows, r));
    }

    private static ApiResponse saveNotice(StandInServer s, StandInServer.Req r) {
        JsonObject g = managed(s, r, false);
        if (g == null) {
            return StandInServer.fail("只有群主或管理员可以发布公告");
        }
        g.addProperty("announceContent", r.str("announceContent", ""));
        g.addProperty("announceCreateDate", StandInServer.now());
        return s.ok();
    }

    private static ApiResponse saveTopic(StandInServer s, StandInServer.Req r) {
        if (!in(membership(s, r.num("groupId"), r.userId()))) {
            return StandInServer.fail("您不是该群成员");
        }
        if (r.str("topicContent", "").trim().isEmpty() && r.str("topicTitle", "").trim().isEmpty()) {
            return StandInServer.fail("话题内容不能为空");
        }
        JsonObject t = s.obj("topicId", s.nextId("topics", "topicId"), "groupId", r.num("groupId"),
                "userId", r.userId(), "topicTitle", r.str("topicTitle", "").trim(),
                "topicContent", r.str("topicContent", "").trim(), "topicImgList", r.files,
                "modifiedDate", StandInServer.now());
        s.table("topics").add(t);
        return s.reply(GroupTopicApiResponse.class, "topicEntity", topic(s, t, r.userId()));
    }

    /**
     * One's own topic, or any topic of a group one runs.
     */
    private static ApiResponse deleteTopic(StandInServer s, StandInServer.Req r) {
        JsonObject t = s.find("topics", "topicId", r.num("topicId"));
        if (t == null || num(t, "userId") != r.userId() && !runs(membership(s, num(t, "groupId"), r.userId()))) {
            return StandInServer.fail("只能删除自己的话题");
        }
        s.table("topics").remove(t);
        return s.ok();
    }

    private static ApiResponse topicDetail(StandInServer s, StandInServer.Req r) {
        JsonObject t = s.find("topics", "topicId", r.num("topicId"));
        if (t == null) {
            return StandInServer.fail("话题不存在");
        }
        JsonObject o = topic(s, t, r.userId());
        o.addProperty("isAuthor", num(t, "userId") == r.userId() ? 1 : 0);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : AppRoutes.comments(s, "T", num(t, "topicId"))) {
            comments.add(AppRoutes.comment(s, c, r.userId()));
        }
        o.add("commentList", s.array(comments));
        return s.reply(TopicDetailApiResponse.class, o);
    }

    // ------------------------------------------------------------------ the classmates' circle

    /**
     * A share as a dynamic of the circle, with its praise (D) and all its comments and replies as replies.
     */
    static JsonObject dynamic(StandInServer s, JsonObject sh, int userId) {
        int shareId = num(sh, "shareId");
        JsonObject o = StandInServer.copy(sh);
        o.add("userEntity", s.person(num(sh, "userId")));
        o.addProperty("isAuthor", num(sh, "userId") == userId ? 1 : 0);
        s.withZan(o, "D", shareId, userId);
        List<JsonObject> zanUsers = new ArrayList<>();
        for (JsonObject z : s.table("zans")) {
            if ("D".equals(str(z, "targetType")) && num(z, "targetId") == shareId) {
                zanUsers.add(s.person(num(z, "userId")));
            }
        }
        o.add("zanList", s.array(zanUsers));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if ("D".equals(str(c, "targetType")) && num(c, "targetId") == shareId) {
                replies.add(AppRoutes.reply(s, c, userId));
            }
        }
        o.addProperty("commentTotal", replies.size());
        o.add("replyList", s.array(replies));
        return o;
    }

    private static ApiResponse dynamicList(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sh : s.table("shares")) {
            if (num(sh, "isPublic") != 0 || num(sh, "userId") == r.userId()) {
                rows.add(dynamic(s, sh, r.userId()));
            }
        }
        return s.reply(SchoolmateListApiResponse.class, "userEntity", s.person(r.userId()),
                "dynamicList", StandInServer.page(rows, r));
    }

    private static ApiResponse dynamicDetail(StandInServer s, StandInServer.Req r) {
        JsonObject sh = s.find("shares", "shareId", r.num("shareId"));
        if (sh == null) {
            return StandInServer.fail("动态不存在或已删除");
        }
        return s.reply(SchoolmateDetailApiResponse.class, "shareEntity", dynamic(s, sh, r.userId()));
    }

    /**
     * The shares of friendId (0: one's own).
     */
    private static ApiResponse shareList(StandInServer s, StandInServer.Req r) {
        int userId = r.num("friendId") > 0 ? r.num("friendId") : r.userId();
        if (s.user(userId) == null) {
            return StandInServer.fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sh : s.where("shares", "userId", userId)) {
            rows.add(s.obj("shareId", num(sh, "shareId"), "targetType", str(sh, "targetType"),
                    "title", str(sh, "title"), "content", str(sh, "content"), "createDate", str(sh, "createDate"),
                    "shareImgList", sh.get("shareImgList")));
        }
        return s.reply(SchoolmateShareApiResponse.class, "userEntity", s.person(userId),
                "shareList", StandInServer.page(rows, r));
    }

    /**
     * The user's comments and replies on dynamics, newest first, each with the dynamic it is on.
     */
    private static ApiResponse selfComments(StandInServer s, StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("comments", "userId", r.userId())) {
            if (!"D".equals(str(c, "targetType"))) {
                continue;
            }
            JsonObject sh = s.find("shares", "shareId", num(c, "targetId"));
            if (sh == null) {
                continue;
            }
            String img = sh.has("shareImgList") && sh.getAsJsonArray("shareImgList").size() > 0
                    ? sh.getAsJsonArray("shareImgList").get(0).getAsString() : "";
            String title = str(sh, "title");
            rows.add(0, s.obj("commentContent", str(c, "content"), "createDate", str(c, "createDate"),
                    "shareEntity", s.obj("shareId", num(sh, "shareId"),
                            "shareTitle", title == null || title.isEmpty() ? str(sh, "content") : title,
                            "shareImg", img)));
        }
        return s.reply(SchoolmateCommentApiResponse.class, "commentList", StandInServer.page(rows, r));
    }
}
