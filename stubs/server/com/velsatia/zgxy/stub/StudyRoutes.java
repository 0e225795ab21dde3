package com.velsatia.zgxy.stub;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.api.course.ICourseApi;
import com.velsatia.zgxy.api.study.IStudyApi;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.CourseSystemListApiResponse;
import com.velsatia.zgxy.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgxy.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgxy.model.api.StudyCourseListApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code IStudyApi} and {@code ICourseApi}: course lists by type, catalog and keyword, the
 * catalog tree, a course's detail with its resources and tests, and the study records (attendance, study period,
 * play position).
 * <p>
 * A course's {@code actAttId} (the user's attendance of it) is {@code courseId * 1000 + userId}; a resource's study
 * record is kept per user and resource {@code moduleId} in {@code attendances}.
 */
final class StudyRoutes {

    private StudyRoutes() {
    }

    static void register(final StandInServer s) {
        s.route(IStudyApi.API_COURSELISTFORTYPE, r -> courseList(s, r));
        s.route(IStudyApi.API_COURSELISTFORCATALOG, r -> catalogList(s, r));
        s.route(IStudyApi.API_COURSEDETAILBYID, r -> courseDetail(s, r));
        s.route(IStudyApi.API_SAVERESOURCEATTENDANCE, r -> saveAttendance(s, r));
        s.route(IStudyApi.API_SAVESTUDYPERIOD, r -> saveStudyPeriod(s, r));
        s.route(IStudyApi.API_SAVESTUDYPOSITON, r -> savePlayPosition(s, r));
        // The tree has one root, the course system; its children are the top catalogs.
        s.route(ICourseApi.API_CourseSystem_LIST, r -> s.reply(CourseSystemListApiResponse.class,
                "catalogTree", Collections.singletonList(s.obj("id", 0, "text", "课程体系",
                        "children", catalogTree(s, 0)))));
    }

    static int actAttId(int courseId, int userId) {
        return courseId * 1000 + userId;
    }

    /**
     * A course as the user sees it: praise, collect, share, comments, the user's note and attendance.
     */
    static JsonObject course(StandInServer s, JsonObject c, int userId) {
        int courseId = num(c, "courseId");
        JsonObject o = StandInServer.copy(c);
        o.addProperty("userId", userId);
        o.addProperty("actAttId", actAttId(courseId, userId));
        o.addProperty("commentTotal", s.commentTotal("C", courseId));
        s.withZan(o, "C", courseId, userId);
        s.withCollect(o, "C", courseId, userId);
        s.withShare(o, "C", courseId, userId);
        for (JsonObject n : s.where("notes", "targetId", courseId)) {
            if (num(n, "userId") == userId && "COURSE".equals(str(n, "noteType"))) {
                o.add("noteEntity", MineRoutes.note(s, n, userId));
            }
        }
        return o;
    }

    /**
     * Whether the course is in the catalog or one below it.
     */
    private static boolean inCatalog(StandInServer s, int courseCatalogId, int catalogId) {
        int id = courseCatalogId;
        while (id > 0) {
            if (id == catalogId) {
                return true;
            }
            id = num(s.find("catalogs", "catalogId", id), "parentId");
        }
        return false;
    }

    private static boolean studied(StandInServer s, int userId, int courseId) {
        for (JsonObject a : s.where("attendances", "userId", userId)) {
            if (num(a, "courseId") == courseId) {
                return true;
            }
        }
        return false;
    }

    /**
     * courseType READ (courses the user has studied), REQUIRED, RECOMMED or ALL/empty; catalogId; searchContent;
     * projectId. Newest first.
     */
    private static ApiResponse courseList(StandInServer s, StandInServer.Req r) {
        String type = r.str("courseType", "");
        int projectId = r.num("projectId");
        int catalogId = r.num("catalogId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.table("courses")) {
            int courseId = num(c, "courseId");
            if (projectId > 0 && num(c, "projectId") > 0 && num(c, "projectId") != projectId) {
                continue;
            }
            if (catalogId > 0 && !inCatalog(s, num(c, "catalogId"), catalogId)) {
                continue;
            }
            if (!StandInServer.matches(str(c, "courseName"), r.str("searchContent"))) {
                continue;
            }
            if ("READ".equals(type) && !studied(s, r.userId(), courseId)
                    || "REQUIRED".equals(type) && num(c, "compulsory") != 1
                    || "RECOMMED".equals(type) && num(c, "recommended") != 1) {
                continue;
            }
            rows.add(c);
        }
        rows.sort((a, b) -> String.valueOf(str(b, "modifiedDate")).compareTo(String.valueOf(str(a, "modifiedDate"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : StandInServer.page(rows, r)) {
            out.add(course(s, c, r.userId()));
        }
        return s.reply(StudyCourseListApiResponse.class, "courseList", out);
    }

    /**
     * The catalogs right below catalogId (0: the top ones) and the courses right in it, each paged.
     */
    private static ApiResponse catalogList(StandInServer s, StandInServer.Req r) {
        int catalogId = r.num("catalogId");
        int projectId = r.num("projectId");
        List<JsonObject> catalogs = new ArrayList<>();
        for (JsonObject cat : s.where("catalogs", "parentId", catalogId)) {
            JsonObject o = StandInServer.copy(cat);
            int total = 0;
            for (JsonObject c : s.table("courses")) {
                if (inCatalog(s, num(c, "catalogId"), num(cat, "catalogId"))) {
                    total++;
                }
            }
            o.addProperty("courseTotal", total);
            catalogs.add(o);
        }
        List<JsonObject> courses = new ArrayList<>();
        if (catalogId > 0) {
            for (JsonObject c : s.where("courses", "catalogId", catalogId)) {
                if (projectId <= 0 || num(c, "projectId") <= 0 || num(c, "projectId") == projectId) {
                    courses.add(course(s, c, r.userId()));
                }
            }
        }
        return s.reply(StudyCatalogListApiResponse.class, "catalogList", StandInServer.page(catalogs, r),
                "courseList", StandInServer.page(courses, r));
    }

    static List<JsonObject> catalogTree(StandInServer s, int parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : s.where("catalogs", "parentId", parentId)) {
            out.add(s.obj("id", num(cat, "catalogId"), "text", str(cat, "catalogName"),
                    "children", catalogTree(s, num(cat, "catalogId"))));
        }
        return out;
    }

    /**
     * A resource of a course with the user's record of it.
     */
    static JsonObject resource(StandInServer s, JsonObject res, int userId) {
        JsonObject o = StandInServer.copy(res);
        int courseId = num(res, "courseId");
        JsonObject course = s.find("courses", "courseId", courseId);
        if (course != null) {
            o.addProperty("courseName", str(course, "courseName"));
        }
        o.addProperty("userId", userId);
        o.addProperty("courseActAttId", actAttId(courseId, userId));
        JsonObject att = findAttendance(s, userId, num(res, "moduleId"));
        o.addProperty("completedFlag", num(att, "completedFlag"));
        o.addProperty("playPosition", num(att, "playPosition"));
        if (att != null) {
            o.addProperty("startTimestamp", str(att, "startTimestamp"));
        }
        return o;
    }

    static List<JsonObject> resources(StandInServer s, int courseId, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : s.where("resources", "courseId", courseId)) {
            out.add(resource(s, res, userId));
        }
        return out;
    }

    /**
     * A course's pre- or after-test (an exam module) with the user's status of it.
     */
    private static JsonObject courseExam(StandInServer s, int moduleId, int userId) {
        JsonObject exam = s.find("exams", "moduleId", moduleId);
        if (exam == null) {
            return null;
        }
        return s.obj("moduleId", moduleId, "moduleName", str(exam, "examActivityName"), "allowEnter", 1,
                "testStatus", ExamRoutes.examStatus(s, exam, userId));
    }

    private static ApiResponse courseDetail(StandInServer s, StandInServer.Req r) {
        JsonObject c = s.find("courses", "courseId", r.num("courseId"));
        if (c == null) {
            return StandInServer.fail("课程不存在");
        }
        c.addProperty("viewTotal", num(c, "viewTotal") + 1);
        int courseId = num(c, "courseId");
        return s.reply(StudyCourseDetailApiesponse.class,
                "courseEntity", course(s, c, r.userId()),
                "preCourseEntity", courseExam(s, num(c, "preModuleId"), r.userId()),
                "afterCourseEntity", courseExam(s, num(c, "afterModuleId"), r.userId()),
                "resourceList", resources(s, courseId, r.userId()));
    }

    static JsonObject findAttendance(StandInServer s, int userId, int moduleId) {
        for (JsonObject a : s.where("attendances", "userId", userId)) {
            if (num(a, "moduleId") == moduleId) {
                return a;
            }
        }
        return null;
    }

    /**
     * The user's record of a resource (made on first use).
     */
    static JsonObject attendance(StandInServer s, int userId, int moduleId, int actAttId) {
        JsonObject a = findAttendance(s, userId, moduleId);
        if (a == null) {
            JsonObject res = s.find("resources", "moduleId", moduleId);
            a = s.obj("actResAttHistoryId", s.nextId("attendances", "actResAttHistoryId"), "userId", userId,
                    "moduleId", moduleId, "resId", num(res, "resId"), "courseId", num(res, "courseId"),
                    "actAttId", actAttId, "playPosition", 0, "completedFlag", 0, "studyPeriod", 0,
                    "startTimestamp", String.valueOf(System.currentTimeMillis()));
            s.table("attendances").add(a);
        }
        return a;
    }

    private static ApiResponse saveAttendance(StandInServer s, StandInServer.Req r) {
        JsonObject res = s.find("resources", "moduleId", r.num("moduleId"));
        if (res == null) {
            return StandInServer.fail("资源不存在");
        }
        JsonObject a = attendance(s, r.userId(), r.num("moduleId"), r.num("actAttId"));
        a.addProperty("startTimestamp", String.valueOf(System.currentTimeMillis()));
        return s.reply(StudyResAttendanceApiResponse.class,
                "completedFlag", num(a, "completedFlag"),
                "startTimestamp", str(a, "startTimestamp"),
                "actResAttHistoryId", num(a, "actResAttHistoryId"),
                "playPosition", num(a, "playPosition"));
    }

    /**
     * Adds the seconds since startTimestamp to the study period; a resource that is not a video is then done.
     */
    private static ApiResponse saveStudyPeriod(StandInServer s, StandInServer.Req r) {
        JsonObject a = attendance(s, r.userId(), r.num("moduleId"), r.num("actAttId"));
        long seconds = Math.max(0, (System.currentTimeMillis() - r.time("startTimestamp")) / 1000);
        a.addProperty("studyPeriod", num(a, "studyPeriod") + seconds);
        JsonObject res = s.find("resources", "moduleId", r.num("moduleId"));
        if (res != null && !"VIDEO".equals(str(res, "resType"))) {
            a.addProperty("completedFlag", 1);
        }
        return s.ok();
    }

    /**
     * Keeps the play position (ms); a position at or past the video's {@code duration} marks it done.
     */
    private static ApiResponse savePlayPosition(StandInServer s, StandInServer.Req r) {
        JsonObject a = attendance(s, r.userId(), r.num("moduleId"), r.num("actAttId"));
        int position = r.num("playPosition");
        a.addProperty("playPosition", position);
        JsonObject res = s.find("resources", "moduleId", r.num("moduleId"));
        if (res != null && num(res, "duration") > 0 && position >= num(res, "duration")) {
            a.addProperty("completedFlag", 1);
        }
        return s.ok();
    }
}
