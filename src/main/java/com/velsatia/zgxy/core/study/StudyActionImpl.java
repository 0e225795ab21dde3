/*
 * Wraps study-related server calls, namely play position, course lists, course detail, attendance
 * and study time, each forwarding CoreConstants.TOKEN and its arguments to a study API object
 * built in the constructor. Most methods wrap the caller's listener in an adapter that treats
 * response code 0 as success. Any other code becomes onFailure with that code as text and an empty
 * message, while transport failures pass through unchanged. The list calls also send the public
 * page and rp fields, so callers set the page before each request.
 */
package com.velsatia.zgxy.core.study;

import android.content.Context;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.study.IStudyApi;
import com.velsatia.zgxy.api.study.StudyApiImpl;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgxy.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgxy.model.api.StudyCourseListApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;

public class StudyActionImpl implements IStudyAction {

    /**
     * Page number for the paged course-list calls; callers change it directly between requests.
     */
    public int page = 1;
    /**
     * Page size sent with each list call; it is 10 unless a caller reassigns it.
     */
    public int rp = 10;
    private Context mContext;
    private IStudyApi mIApi;

    public StudyActionImpl(Context context) {
        this.mContext = context;
        this.mIApi = new StudyApiImpl();
    }

    /**
     * Reads CoreConstants.TOKEN directly, with no SharedPreferences fallback, so it sends whatever
     * the field holds at call time, for example a value already loaded by the lazy getToken of the
     * push or schoolmate actions.
     */
    @Override
    public void savePlayPosition(int actAttId, int moduleId, int playPosition, int actResAttHistoryId, final IActionCallbackListener listener) {
        // Note the argument swap: the API call takes moduleId before actAttId.
        mIApi.savePlayPosition(CoreConstants.TOKEN, moduleId, actAttId, playPosition, actResAttHistoryId, new IApiCallbackListener<ApiResponse>() {

            // Code 0 passes the response on; any other code, for example 5, becomes onFailure("5",
            // ""). A null response reaches neither callback, so the caller is never notified.
            @Override
            public void onSuccess(ApiResponse response) {
                // 返回的是学习已完成状态
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            // Transport-level failures keep the API's own code and message.
            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * This adapter alone has no code check: it uses a raw listener, so any response object,
     * whatever its code and even null, is handed to onSuccess.
     */
    @Override
    public void getCourseListForCatalogId(int projectId, int catalogId, String courseType, final IActionCallbackListener listener) {
        mIApi.getCourseListForCatalogId(CoreConstants.TOKEN, projectId, catalogId, courseType, page, rp, new IApiCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Paged reading list; success requires code 0, following the adapter rule shared by the other
     * list calls.
     */
    @Override
    public void getCourseListForRead(int projectId, final IActionCallbackListener listener) {
        mIApi.getCourseListForRead(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Required courses for a project, paged by page and rp; a nonzero code such as 2 reaches the
     * caller as onFailure("2", "").
     */
    @Override
    public void getCourseListForRequired(int projectId, final IActionCallbackListener listener) {
        mIApi.getCourseListForRequired(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Recommended courses use the same paging and code-0 rule as the required list.
     */
    @Override
    public void getCourseListForRecommed(int projectId, final IActionCallbackListener listener) {
        mIApi.getCourseListForRecommed(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    @Override
    public void getCourseListForCatalog(int projectId, int catalogId, final IActionCallbackListener listener) {
        // catalogId selects the catalog, not a page; paging comes from the page field.
        mIApi.getCourseListForCatalog(CoreConstants.TOKEN, projectId, catalogId, page, rp, new IApiCallbackListener<StudyCatalogListApiResponse>() {
            // The response type here is the catalog list model, not the course list one; the same
            // code-0 rule decides success.
            @Override
            public void onSuccess(StudyCatalogListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * The search key is forwarded unchecked, together with the current page and rp values.
     */
    @Override
    public void getCourseListForSearch(int projectId, String searchKey, final IActionCallbackListener listener) {
        mIApi.getCourseListForSearch(CoreConstants.TOKEN, projectId, searchKey, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * The single course detail is not paged; only the token and courseId go to the API.
     */
    @Override
    public void getCourseDetailById(int courseId, final IActionCallbackListener listener) {
        mIApi.getCourseDetailById(CoreConstants.TOKEN, courseId, new IApiCallbackListener<StudyCourseDetailApiesponse>() {
            @Override
            public void onSuccess(StudyCourseDetailApiesponse apiesponse) {
                if (listener != null && apiesponse != null && apiesponse.getCode() == 0) {
                    listener.onSuccess(apiesponse);
                } else if (listener != null && apiesponse != null) {
                    listener.onFailure(String.valueOf(apiesponse.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Attendance arguments keep the interface order (courseId, resId, moduleId, actAttId) and are
     * passed straight through, unlike savePlayPosition.
     */
    @Override
    public void saveResourceAttendance(int courseId, int resId, int moduleId, int actAttId, final IActionCallbackListener listener) {
        mIApi.saveResourceAttendance(CoreConstants.TOKEN, courseId, resId, moduleId, actAttId, new IApiCallbackListener<StudyResAttendanceApiResponse>() {
            @Override
            public void onSuccess(StudyResAttendanceApiResponse response) {
                // Attendance results with a nonzero code reach the caller as a failure, like the others.
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * startTimestamp is forwarded as the String it arrives as; no parsing or format check happens
     * here.
     */
    @Override
    public void saveStudyPeriod(int resId, int moduleId, int actAttId, String startTimestamp, final IActionCallbackListener listener) {
        mIApi.saveStudyPeriod(CoreConstants.TOKEN, resId, moduleId, actAttId, startTimestamp, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // A saved period with a nonzero code is passed to onFailure with that code.
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                } else if (listener != null && response != null) {
                    listener.onFailure(String.valueOf(response.getCode()), "");
                }
            }

            // As in every method, a failure from the API layer passes through untouched when a
            // listener exists.
            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

}
