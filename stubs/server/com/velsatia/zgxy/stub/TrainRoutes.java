package com.velsatia.zgxy.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsatia.zgxy.api.train.FTFITrainApi;
import com.velsatia.zgxy.api.train.ITrainApi;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassDetail1ApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassListApiResponse;
import com.velsatia.zgxy.model.api.TeacherScoreApiResponse;
import com.velsatia.zgxy.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.TrainClassEnrollApiResponse;
import com.velsatia.zgxy.model.api.TrainClassExamineDetailApiResponse;
import com.velsatia.zgxy.model.api.TrainClassIntroApiResponse;
import com.velsatia.zgxy.model.api.TrainClassListApiResponse;
import com.velsatia.zgxy.model.api.TrainClassSignApiResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.velsatia.zgxy.stub.StandInServer.num;
import static com.velsatia.zgxy.stub.StandInServer.str;

/**
 * The stand-in's paths of {@code ITrainApi} (online training classes) and {@code FTFITrainApi} (face-to-face
 * classes): lists, intro, enrol, details with schedules, resources, surveys, online and offline exams, sign-in and
 * the class score.
 * <p>
 * Both kinds are in {@code classes} ({@code classType} ONLINE or FTF). A class's resources are those of the
 * {@code resources} whose courseId is the class, or of the courses it lists in {@code courseIds}; its online exams
 * and survey are exam modules ({@code exams}); a schedule entry's {@code signCode} is the text of its sign-in QR
 * code. Enrolments are kept in {@code classEnrolls}, sign-ins in {@code classSigns}.
 */
final class TrainRoutes {

    private TrainRoutes() {
    }

    static void register(final StandInServer s) {
        s.route(ITrainApi.API_TRAIN_CLASS_LIST, r -> onlineList(s, r, false));
        s.route(ITrainApi.API_TRAIN_CLASS_MY_LIST, r -> onlineList(s, r, true));
        s.route(ITrainApi.API_TRAIN_CLASS_INTRO, r -> intro(s, r, TrainClassIntroApiResponse.class));
        s.route(ITrainApi.API_TRAIN_CLASS_DETAIL, r -> detail(s, r, TrainClassDetailApiResponse.class));
        // enrollClass and signClass are the same paths in ITrainApi and FTFITrainApi
        s.route(ITrainApi.API_TRAIN_CLASS_ENROLL, r -> enroll(s, r));
        s.route(ITrainApi.API_TRAIN_CLASS_SIGN, r -> {
            JsonObject sign = sign(s, r);
            return sign == null ? StandInServer.fail("签到码无效") : s.reply(TrainClassSignApiResponse.class, sign);
        });
        // getClassList is both FTFITrainApi.API_TRAIN_CLASS_LIST and API_TRAIN_CLASS_CATALOG
        s.route(FTFITrainApi.API_TRAIN_CLASS_LIST, r -> ftfList(s, r));
        s.route(FTFITrainApi.API_TRAIN_CLASS_INTRO, r -> intro(s, r, TrainClassIntroApiResponse.class));
        s.route(FTFITrainApi.API_TRAIN_CLASS_DETAIL, r -> detail(s, r, FTFTrainClassDetailApiResponse.class));
        s.route(FTFITrainApi.API_TRAIN_CLASS_FTF, r -> detail(s, r, FTFTrainClassDetailApiResponse.class));
        s.route(FTFITrainApi.API_NEWTRAIN_CLASS_DETAIL, r -> detail(s, r, FTFTrainClassDetail1ApiResponse.class));
        s.route(FTFITrainApi.API_TRAIN_CLASS_EXAMINE, r -> offlineExamDetail(s, r));
        s.route(FTFITrainApi.API_TRAIN_CLASS_SCORE, r -> score(s, r));
        s.route(FTFITrainApi.API_TRAIN_CLASS_SAVE_SCORE, r -> saveScore(s, r));
    }

    // ------------------------------------------------------------------ the user's state of a class

    static JsonObject enrollOf(StandInServer s, int courseId, int userId) {
        for (JsonObject e : s.where("classEnrolls", "userId", userId)) {
            if (num(e, "courseId") == courseId) {
                return e;
            }
        }
        return null;
    }

    static String enrollStatus(StandInServer s, int courseId, int userId) {
        JsonObject e = enrollOf(s, courseId, userId);
        return e == null ? "" : str(e, "enrollStatus");
    }

    private static boolean signed(StandInServer s, int userId, int traningId) {
        for (JsonObject sign : s.where("classSigns", "userId", userId)) {
            if (num(sign, "traningId") == traningId) {
                return true;
            }
        }
        return false;
    }

    private static boolean ended(JsonObject c) {
        String end = str(c, "endDate");
        return end != null && end.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) < 0;
    }

    /**
     * A list row (CourseListEntity / FTFCourseListEntity) of a class for the user.
     */
    static JsonObject row(StandInServer s, JsonObject c, int userId) {
        int courseId = num(c, "courseId");
        JsonObject o = s.obj("courseId", courseId, "courseImg", str(c, "courseImg"), "courseName", str(c, "courseName"),
                "startDate", str(c, "startDate"), "endDate", str(c, "endDate"),
                "enrollStatus", enrollStatus(s, courseId, userId), "courseAddress", str(c, "courseAddress"),
                "coursetype", num(c, "coursetype"), "courseIntroduction", str(c, "courseDesc"));
        return s.withZan(o, "C", courseId, userId);
    }

    private static List<JsonObject> classes(StandInServer s, String type, StandInServer.Req r, boolean mine) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.table("classes")) {
            if (!type.equals(str(c, "classType"))) {
                continue;
            }
            if (!StandInServer.matches(str(c, "courseName"), r.str("searchContent"))) {
                continue;
            }
            if (mine && enrollOf(s, num(c, "courseId"), r.userId()) == null) {
                continue;
            }
            rows.add(row(s, c, r.userId()));
        }
        return StandInServer.page(rows, r);
    }

    private static ApiResponse onlineList(StandInServer s, StandInServer.Req r, boolean mine) {
        return s.reply(TrainClassListApiResponse.class, "courseList", classes(s, "ONLINE", r, mine));
    }

    private static ApiResponse ftfList(StandInServer s, StandInServer.Req r) {
        return s.reply(FTFTrainClassListApiResponse.class, "courseList", classes(s, "FTF", r, false));
    }

    /**
     * The user's face-to-face classes (enrolled), for the personal centre's training history.
     */
    static List<JsonObject> myFtfClasses(StandInServer s, StandInServer.Req r) {
        return classes(s, "FTF", r, true);
    }

    private static <T extends ApiResponse> ApiResponse intro(StandInServer s, StandInServer.Req r, Class<T> type) {
        JsonObject c = s.find("classes", "courseId", r.num("courseId"));
        if (c == null) {
            return StandInServer.fail("培训班不存在");
        }
        String status = enrollStatus(s, num(c, "courseId"), r.userId());
        return s.reply(type, "courseName", str(c, "courseName"), "courseImg", str(c, "courseImg"),
                "courseDesc", str(c, "courseDesc"), "courseAddress", str(c, "courseAddress"),
                "courseAddressDetail", str(c, "courseAddressDetail"), "startDate", str(c, "startDate"),
                "endDate", str(c, "endDate"), "enrollStatus", status,
                "canEnrol", status.isEmpty() && !ended(c));
    }

    /**
     * Enrols the user: ENROLLED, or APPROVING for a class that needs approval.
     */
    private static ApiResponse enroll(StandInServer s, StandInServer.Req r) {
        JsonObject c = s.find("classes", "courseId", r.num("courseId"));
        if (c == null) {
            return StandInServer.fail("培训班不存在");
        }
        int courseId = num(c, "courseId");
        JsonObject e = enrollOf(s, courseId, r.userId());
        String desc;
        if (e == null) {
            if (ended(c)) {
                return StandInServer.fail("报名已截止");
            }
            e = s.obj("enrollId", s.nextId("classEnrolls", "enrollId"), "userId", r.userId(), "courseId", courseId,
                    "enrollStatus", num(c, "needApproval") == 1 ? "APPROVING" : "ENROLLED",
                    "actAttId", StudyRoutes.actAttId(courseId, r.userId()), "enrollDate", StandInServer.now());
            s.table("classEnrolls").add(e);
            desc = num(c, "needApproval") == 1 ? "报名成功，请等待审核" : "报名成功";
        } else {
            desc = "您已报名";
        }
        return s.reply(TrainClassEnrollApiResponse.class, "codeDesc", desc,
                "enrollStatus", str(e, "enrollStatus"), "actAttId", num(e, "actAttId"));
    }

    // ------------------------------------------------------------------ detail

    private static List<JsonObject> schedule(StandInServer s, JsonObject c, String key, int userId) {
        List<JsonObject> out = new ArrayList<>();
        if (c.has(key)) {
            for (JsonElement e : c.getAsJsonArray(key)) {
                JsonObject o = StandInServer.copy(e.getAsJsonObject());
                o.remove("signCode");
                o.addProperty("alreadySign", signed(s, userId, num(o, "traningId")) ? 1 : 0);
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> classResources(StandInServer s, JsonObject c, int userId) {
        List<JsonObject> out = new ArrayList<>(StudyRoutes.resources(s, num(c, "courseId"), userId));
        if (c.has("courseIds")) {
            for (JsonElement id : c.getAsJsonArray("courseIds")) {
                out.addAll(StudyRoutes.resources(s, id.getAsInt(), userId));
            }
        }
        return out;
    }

    private static JsonObject survey(StandInServer s, JsonObject c, int userId) {
        JsonObject exam = s.find("exams", "moduleId", num(c, "surveyModuleId"));
        if (exam == null) {
            return null;
        }
        int moduleId = num(exam, "moduleId");
        JsonObject last = null;
        for (JsonObject h : s.where("examHistories", "userId", userId)) {
            if (num(h, "moduleId") == moduleId) {
                last = h;
            }
        }
        boolean enrolled = "ENROLLED".equals(enrollStatus(s, num(c, "courseId"), userId));
        return s.obj("moduleId", moduleId, "moduleName", str(exam, "examActivityName"),
                "testName", str(exam, "examActivityName"), "testId", moduleId,
                "actTestHistoryId", num(last, "actTestHistoryId"),
                "testStatus", ExamRoutes.examStatus(s, exam, userId),
                "allowEnter", enrolled ? 1 : 0, "errorInfo", enrolled ? "" : "请先报名培训班");
    }

    private static List<JsonObject> onlineExams(StandInServer s, JsonObject c, int userId) {
        List<JsonObject> out = new ArrayList<>();
        if (c.has("examModuleIds")) {
            for (JsonElement id : c.getAsJsonArray("examModuleIds")) {
                JsonObject exam = s.find("exams", "moduleId", id.getAsInt());
                if (exam != null) {
                    out.add(ExamRoutes.listRow(s, exam, userId));
                }
            }
        }
        return out;
    }

    private static List<JsonObject> offlineExams(StandInServer s, JsonObject c, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.where("offlineExams", "courseId", num(c, "courseId"))) {
            JsonObject o = StandInServer.copy(e);
            o.addProperty("alreadySign", signed(s, userId, num(e, "examineId")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static <T extends ApiResponse> ApiResponse detail(StandInServer s, StandInServer.Req r, Class<T> type) {
        JsonObject c = s.find("classes", "courseId", r.num("courseId"));
        if (c == null) {
            return StandInServer.fail("培训班不存在");
        }
        int userId = r.userId();
        int courseId = num(c, "courseId");
        JsonObject e = enrollOf(s, courseId, userId);
        return s.reply(type, "courseId", courseId, "courseName", str(c, "courseName"),
                "courseImg", str(c, "courseImg"), "startDate", str(c, "startDate"), "endDate", str(c, "endDate"),
                "enrollId", num(e, "enrollId"), "actAttId", StudyRoutes.actAttId(courseId, userId),
                "detailEntity", c.get("detailEntity"),
                "trainingList", schedule(s, c, "trainingList", userId),
                "offlineCourseList", schedule(s, c, "offlineCourseList", userId),
                "offlineExamineList", offlineExams(s, c, userId),
                "onlineExamineList", onlineExams(s, c, userId),
                "resourceList", classResources(s, c, userId),
                "surveyEntity", survey(s, c, userId));
    }

    /**
     * One offline exam by its id (sent as courseId).
     */
    private static ApiResponse offlineExamDetail(StandInServer s, StandInServer.Req r) {
        JsonObject e = s.find("offlineExams", "examineId", r.num("courseId"));
        if (e == null) {
            return StandInServer.fail("考试不存在");
        }
        JsonObject o = StandInServer.copy(e);
        o.addProperty("alreadySign", signed(s, r.userId(), num(e, "examineId")) ? 1 : 0);
        return s.reply(TrainClassExamineDetailApiResponse.class, "offlineExamineEntity", o);
    }

    // ------------------------------------------------------------------ sign-in and score

    /**
     * Signs the user in to the schedule entry (or offline course or exam) of the class whose signCode is the
     * scanned text: {alreadySign 1, signType SIGN (now) or ALREADY (before)}; {alreadySign 0} for a code of
     * another class than courseId (unless that is -1); null for a code that names nothing.
     */
    static JsonObject sign(StandInServer s, StandInServer.Req r) {
        String code = r.str("scannResult", "").trim();
        int courseId = r.num("courseId");
        for (JsonObject c : s.table("classes")) {
            for (String key : new String[]{"trainingList", "offlineCourseList"}) {
                if (!c.has(key)) {
                    continue;
                }
                for (JsonElement e : c.getAsJsonArray(key)) {
                    JsonObject entry = e.getAsJsonObject();
                    if (code.equals(str(entry, "signCode"))) {
                        return signEntry(s, r, courseId, num(c, "courseId"), num(entry, "traningId"));
                    }
                }
            }
        }
        for (JsonObject exam : s.table("offlineExams")) {
            if (code.equals(str(exam, "signCode"))) {
                return signEntry(s, r, courseId, num(exam, "courseId"), num(exam, "examineId"));
            }
        }
        return null;
    }

    /**
     * The scanner opened from the main menu knows no class and sends courseId -1: the code names it.
     */
    private static JsonObject signEntry(StandInServer s, StandInServer.Req r, int courseId, int codeCourseId,
                                        int entryId) {
        if (courseId != -1 && courseId != codeCourseId) {
            return s.obj("alreadySign", 0, "signType", "OTHER");
        }
        if (signed(s, r.userId(), entryId)) {
            return s.obj("alreadySign", 1, "signType", "ALREADY");
        }
        s.table("classSigns").add(s.obj("userId", r.userId(), "courseId", codeCourseId, "traningId", entryId,
                "signDate", StandInServer.now(), "signAddress", r.str("signAddress", ""),
                "signX", r.str("signX", ""), "signY", r.str("signY", ""), "remark", r.str("remark", ""),
                "photos", r.files));
        return s.obj("alreadySign", 1, "signType", "SIGN");
    }

    private static JsonObject scoreOf(StandInServer s, int courseId, int userId) {
        for (JsonObject sc : s.where("classScores", "userId", userId)) {
            if (num(sc, "courseId") == courseId) {
                return sc;
            }
        }
        return null;
    }

    private static ApiResponse score(StandInServer s, StandInServer.Req r) {
        JsonObject sc = scoreOf(s, r.num("courseId"), r.userId());
        return s.reply(TeacherScoreApiResponse.class, "isScore", sc == null ? 0 : 1,
                "scoreDetail", sc == null ? null : s.obj("courseScore", num(sc, "courseScore"),
                        "teacherScore", num(sc, "teacherScore"), "orgScore", num(sc, "orgScore")),
                "trainScoreMap", new ArrayList<>());
    }

    private static ApiResponse saveScore(StandInServer s, StandInServer.Req r) {
        if (s.find("classes", "courseId", r.num("courseId")) == null) {
            return StandInServer.fail("培训班不存在");
        }
        JsonObject sc = scoreOf(s, r.num("courseId"), r.userId());
        if (sc == null) {
            sc = s.obj("userId", r.userId(), "courseId", r.num("courseId"));
            s.table("classScores").add(sc);
        }
        sc.addProperty("courseScore", r.num("courseScore"));
        sc.addProperty("teacherScore", r.num("teacherScore"));
        sc.addProperty("orgScore", r.num("orgScore"));
        return s.ok();
    }
}
