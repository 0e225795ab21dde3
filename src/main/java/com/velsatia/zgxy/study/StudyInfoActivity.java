/*
 * Shows one course's details in tabbed pages under a header, with top-bar share and collect icons
 * and bottom buttons for zan, comments and notes. initWidget reads the download flag and builds
 * the tab adapter; initData then takes the course from the intent and, outside download mode,
 * fetches its detail from the server to fill the header, tabs and counters. In download mode no
 * request is made, the bottom bar is hidden, and tab content arrives through EventBus messages
 * instead. Each action callback updates the shared mCourseEntity first and then redraws the icon
 * or count derived from it.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.app.IAppAction;
import com.velsatia.zgxy.core.study.IStudyAction;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.main.PublicCommentActivity;
import com.velsatia.zgxy.mine.MineNoteEditActivity;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.CollectApiResponse;
import com.velsatia.zgxy.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgxy.model.api.ZanApiResponse;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.adapter.StudyInfoAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.BlurView;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Supplies its content and top-bar layouts through getLayoutId and getTopBarId, and its two
 * top-right icon handlers through the get…Listener overrides.
 */
public class StudyInfoActivity extends BaseActivityWithTop {

    @Bind(R.id.study_bv_img)
    BlurView studyBvImg;

    @Bind(R.id.study_iv_img)
    ImageView studyIvImg;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @Bind(R.id.vp_context)
    ViewPager vpContext;
    @Bind(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;

    @Bind(R.id.study_bt_zan)
    Button studyBtZan;
    @Bind(R.id.study_bt_comment)
    Button studyBtComment;
    @Bind(R.id.study_bt_note)
    Button studyBtNote;
    @Bind(R.id.study_ll_bottom)
    LinearLayout studyLlBottom;

    @Bind(R.id.study_tv_title)
    TextView studyTvTitle;
    @Bind(R.id.study_tv_author)
    TextView studyTvAuthor;

    // 是否下载 默认 false
    private boolean isDownload = false;

    /**
     * Created only in initData outside download mode; the collect and zan requests go through it,
     * so it stays null in download mode or when the course extra is missing.
     */
    private IAppAction mIAppAction;

    private IStudyAction mIStudyAction;
    private StudyInfoAdapter mStudyInfoAdapter;
    /**
     * Starts as the Serializable "Course" intent extra and is replaced by the server's copy once
     * the detail loads; its zanId, collectId, shareId and note act as the on/off state for every
     * button.
     */
    private CourseEntity mCourseEntity;

    /**
     * true picks the gray zan drawable and false the normal one; the three dimension resources are
     * scaled by AutoUtils.getPercentWidthSize before being handed to DrawableUtil along with
     * Gravity.TOP.
     */
    private void changeZanDrawable(boolean isZan){
        int zanId = (isZan ? R.drawable.study_bottom_zan_gray : R.drawable.study_bottom_zan);
        DrawableUtil.setControlsDrawable(this,
                studyBtZan, zanId,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_20dp)),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_19dp)),
                Gravity.TOP,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
    }

    /**
     * alreadyShare of 1 shows the selected share icon and any other value the plain one, both at
     * 21dp; with no course yet, the icon set in initWidget stays.
     */
    private void updateTitleUI(){
        if(mCourseEntity==null){
            return;
        }
        if(mCourseEntity.getAlreadyShare()==1){
            setTopRight1Img(R.drawable.include_share_s,
                    R.dimen.common_measure_21dp,
                    R.dimen.common_measure_21dp);
        }else{
            setTopRight1Img(R.drawable.include_share,
                    R.dimen.common_measure_21dp,
                    R.dimen.common_measure_21dp);
        }
    }

    /**
     * Swaps the second top-right icon between the selected and plain collect drawables; callers
     * pass collectId > 0 as the flag.
     */
    private void changeCollectDrawable(boolean isCollect){
        if(isCollect){
            setTopRight2Img(R.drawable.include_collect_s,
                    R.dimen.common_measure_21dp,
                    R.dimen.common_measure_21dp);
        }else{
            setTopRight2Img(R.drawable.include_collect,
                    R.dimen.common_measure_21dp,
                    R.dimen.common_measure_21dp);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Clicks made before a course is available are ignored.
                if(mCourseEntity==null){
                    return;
                }
                // Shared by both branches: when either call reports back through resultBack, the
                // flag flips, the reported id is kept and the icon redraws. Example: alreadyShare
                // 0 and the share window reports id 7, so alreadyShare becomes 1 and shareId 7,
                // and the next click cancels share 7.
                final IResultBackListener listener=new IResultBackListener(){

                    @Override
                    public void resultBack(int id) {
                        if(mCourseEntity.getAlreadyShare()==1){
                            mCourseEntity.setAlreadyShare(0);
                        }else{
                            mCourseEntity.setAlreadyShare(1);
                        }
                        mCourseEntity.setShareId(id);
                        updateTitleUI();
                    }
                };
                // An already shared course is un-shared using the stored shareId; otherwise the
                // share window opens with the course id, 0, type "C", the course name and the
                // course image.
                if(mCourseEntity.getAlreadyShare()==1){
                    int shareId = mCourseEntity.getShareId();
                    ViewUtils.shareOperateCancel(getApplicationContext(),shareId,listener);
                }else{
                    ViewUtils.showShareWindow(getWindow(), mCourseEntity.getCourseId(),
                            0,
                            "C",
                            mCourseEntity.getCourseName(),
                            mCourseEntity.getCourseImg(),
                            listener);
                }

            }
        };
    }

    @Override
    protected ITopClickListener getTopRight2Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // A collectId above 0 means the course is collected, so a click cancels it; on
                // success the id resets to 0 so the next click collects again. A failure leaves
                // the id and the icon as they were.
                if(mCourseEntity.getCollectId()>0){
                    mIAppAction.collectCancel(mCourseEntity.getCollectId(), new IActionCallbackListener<ApiResponse>(){

                        @Override
                        public void onSuccess(ApiResponse apiResponse, Object... args) {
                            mCourseEntity.setCollectId(0);
                            changeCollectDrawable(false);
                            ToastUtil.showToast(getApplicationContext(),R.string.hint_collect_cancel);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
                } else {
                    // 课程收藏
                    mIAppAction.collectCourse(mCourseEntity.getCourseId(), new IActionCallbackListener<CollectApiResponse>(){

                        @Override
                        public void onSuccess(CollectApiResponse apiResponse, Object... args) {
                            // Only a positive collectId counts as success; a reply carrying 0
                            // leaves the course uncollected and shows nothing.
                            int collectId = apiResponse.getCollectId();
                            if(collectId>0){
                                changeCollectDrawable(true);
                                mCourseEntity.setCollectId(collectId);
                                // 收藏成功弹出窗口
                                ViewUtils.showCollectWindow(getWindow(),collectId);
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
                }
            }
        };
    }

    @Override
    public void initWidget() {
        // Registration lets onStudyInfoDownloadEventMain receive the download messages.
        registerEventBus();
        // isDownload must be read here, before initMainView and initData use it; a missing extra
        // means online mode.
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.study_course_info);

        if (!isDownload) {
            // Online mode starts with an 18dp share icon and an uncollected icon; updateTitleUI
            // and fillCourseDetail replace them once the detail arrives.
            setTopRight1Img(R.drawable.include_share1, R.dimen.common_measure_18dp, R.dimen.common_measure_18dp);
            changeCollectDrawable(false);

            initBottomMenu();
        } else {
            // Download mode has no zan, comment or note actions, so the bar is hidden and its
            // buttons get no listeners.
            studyLlBottom.setVisibility(View.GONE);
        }
        initMainView();
    }

    /**
     * 初始化底部菜单按钮
     */
    private void initBottomMenu() {
        // Starts unzanned; fillCourseDetail sets the real state once the course is known.
        changeZanDrawable(false);

        DrawableUtil.setControlsDrawable(this,
                studyBtComment, R.drawable.study_bottom_comments,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp)),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_19dp)),
                Gravity.TOP,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
        DrawableUtil.setControlsDrawable(this,
                studyBtNote, R.drawable.study_bottom_notes,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_19dp)),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_19dp)),
                Gravity.TOP,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
        // onWidgetClick switches on the ids of exactly these three buttons.
        studyBtZan.setOnClickListener(this);
        studyBtNote.setOnClickListener(this);
        studyBtComment.setOnClickListener(this);
    }

    // 初始化主要部份
    private void initMainView() {
        // The adapter gets the tab titles from R.array.study_infotitle plus the download flag; its
        // pages are filled later through setCourseResEntity and setCourseDescEntity.
        mStudyInfoAdapter = new StudyInfoAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.study_infotitle),
                isDownload);
        vpContext.setAdapter(mStudyInfoAdapter);
        // Keeps up to two pages on each side of the current one alive, so swiping between tabs
        // does not rebuild them.
        vpContext.setOffscreenPageLimit(2);
        //让标签栏和Viewpager结合起来
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {
        // Relies on initWidget having run first, because isDownload and mStudyInfoAdapter are both
        // set there and used below. With no Course extra nothing loads and the action objects stay
        // unset.
        mCourseEntity = (CourseEntity) getIntent().getSerializableExtra("Course");
        if (mCourseEntity == null) {
            return;
        }

        if (!isDownload) {
            mIAppAction = new AppActionImpl(this);
            mIStudyAction = new StudyActionImpl(this);
            mIStudyAction.getCourseDetailById(mCourseEntity.getCourseId(), new IActionCallbackListener<StudyCourseDetailApiesponse>() {

                @Override
                public void onSuccess(StudyCourseDetailApiesponse apiResponse, Object... args) {
                    // An empty reply keeps the intent's course and leaves the screen as initWidget
                    // built it.
                    if ((apiResponse == null) || (apiResponse.getCourseEntity() == null)) {
                        return;
                    }
                    // Order matters from here: the server copy replaces the intent's course before
                    // the header, share icon, tab pages and counters are all drawn from it.
                    mCourseEntity = apiResponse.getCourseEntity();

                    initCourseInfo();
                    updateTitleUI();
                    // The resource tab also gets the previous and following courses from the
                    // reply.
                    mStudyInfoAdapter.setCourseResEntity(mCourseEntity,
                            apiResponse.getResourceList(),
                            apiResponse.getPreCourseEntity(),
                            apiResponse.getAfterCourseEntity());
                    mStudyInfoAdapter.setCourseDescEntity(mCourseEntity);
                    fillCourseDetail();
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } else {
            // Download mode shows only the title and image at this point; the counters and tab
            // pages wait for onStudyInfoDownloadEventMain.
            initCourseInfo();
        }
    }

    private void initCourseInfo() {
        // An empty name leaves the title view's existing text.
        if (!StrUtil.isEmpty(mCourseEntity.getCourseName())) {
            studyTvTitle.setText(mCourseEntity.getCourseName());
        }

        // The loaded bitmap goes straight into the header ImageView;
        // R.mipmap.include_course_default is passed in both fallback slots of ImageLoad.
        ImageLoad.getInstance().displayImage(this, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                studyIvImg.setImageBitmap(resource);
            }
        },
                mCourseEntity.getCourseImg(),
                R.mipmap.include_course_default,
                R.mipmap.include_course_default);
    }

    // 填充课程详情, 点赞数;评论数; 是否收藏
    private void fillCourseDetail() {
        if (!StrUtil.isEmpty(mCourseEntity.getCreator())) {
            // The author line is the string resource followed by the creator, or the resource
            // alone when the creator is empty.
            studyTvAuthor.setText(getResources().getString(R.string.study_info_author) + mCourseEntity.getCreator());
        } else {
            studyTvAuthor.setText("" + getResources().getString(R.string.study_info_author));
        }

        // Counts are shown as plain numbers, so a zanTotal of 12 becomes "12".
        studyBtZan.setText(String.valueOf(mCourseEntity.getZanTotal()));
        studyBtComment.setText(String.valueOf(mCourseEntity.getCommentTotal()));

        // 是否点赞
        if (mCourseEntity.getZanId() > 0) {
            changeZanDrawable(true);
        } else {
            changeZanDrawable(false);
        }

        // The collect icon belongs to the online top bar only, so download mode skips it.
        if (!isDownload) {
            // 是否收藏
            if (mCourseEntity.getCollectId() > 0) {
                changeCollectDrawable(true);
            } else {
                changeCollectDrawable(false);
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.study_bt_zan:
                // The reply decides the new state. A positive zanId means zanned and the total
                // rises by one; otherwise the total falls by one. Example: with a total of 5, a
                // reply with zanId 9 gives zanId 9, a total of 6 and the gray icon; a later reply
                // with 0 brings the total back to 5.
                mIAppAction.zanCourse(mCourseEntity.getCourseId(), new IActionCallbackListener<ZanApiResponse>(){

                    @Override
                    public void onSuccess(ZanApiResponse apiResponse, Object... args) {
                        if (apiResponse.getZanId() > 0) {
                            mCourseEntity.setZanId(apiResponse.getZanId());
                            mCourseEntity.setZanTotal(mCourseEntity.getZanTotal() + 1);
                            changeZanDrawable(true);
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_zan_already);
                        } else {
                            // The reply's non-positive zanId is stored, so a later
                            // fillCourseDetail also shows the course as unzanned.
                            mCourseEntity.setZanId(apiResponse.getZanId());
                            mCourseEntity.setZanTotal(mCourseEntity.getZanTotal() - 1);
                            changeZanDrawable(false);
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_zan_cancel);
                        }
                        // The label is refreshed after either branch, using the adjusted total.
                        studyBtZan.setText(String.valueOf(mCourseEntity.getZanTotal()));
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {

                    }
                });
                break;
            case R.id.study_bt_comment:
                if (mCourseEntity == null) {
                    break;
                }
                // The comment screen is keyed by course id with type "C", the same type string
                // used for sharing.
                Intent intentComment = new Intent(getApplicationContext(), PublicCommentActivity.class);
                intentComment.putExtra(AppConstants.ACTIVITY_ID, mCourseEntity.getCourseId());
                intentComment.putExtra(AppConstants.ACTIVITY_TYPE, "C");
                intentComment.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.study_course_comment));
                startActivity(intentComment);
                break;
            case R.id.study_bt_note:
                if (mCourseEntity == null) {
                    break;
                }
                // The attached note's id and content are passed to the editor.
                // EDIT_COURSE_NEW_CODE passed below is the same constant that onActivityResult
                // compares against the result code.
                MineNoteEntity noteEntity = mCourseEntity.getNoteEntity();

                int noteId = (noteEntity== null ? 0 : noteEntity.getNoteId());
                String title = (noteEntity== null ? "" : noteEntity.getContent());
                // An absent note is opened with id 0 and empty content.
                MineNoteEditActivity.jumpNoteEdit(StudyInfoActivity.this, noteId,
                        mCourseEntity.getCourseName(),
                        title,
                        mCourseEntity.getCourseId(), // type = course , Id = 课程Id
                        "COURSE",
                        MineNoteEditActivity.EDIT_COURSE_NEW_CODE, getString(R.string.mine_edit_note_title));
                break;
        }
    }

    /**
     * 下载模式下课程信息的通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudyInfoDownloadEventMain(StudyInfoDownloadMsgEvent event) {
        // Outside download mode the server detail fills the tabs, so these messages are ignored.
        if (!isDownload) {
            return;
        }
        // Index 0 fills the resource tab from the course's stored download list, with no previous
        // or next course. Index 1 fills the description tab. Any other index only refreshes the
        // counters below.
        if (event.getIndex() == 0) {
            mStudyInfoAdapter.setCourseResEntity(mCourseEntity, mCourseEntity.getDownloadResList(), null, null);
        } else if (event.getIndex() == 1) {
            mStudyInfoAdapter.setCourseDescEntity(mCourseEntity);
        }
        fillCourseDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this result with data updates the note; a course's first note gets a new entity.
        if (resultCode == MineNoteEditActivity.EDIT_COURSE_NEW_CODE && data!=null) {
            MineNoteEntity noteEntity = mCourseEntity.getNoteEntity();
            if (noteEntity == null) {
                noteEntity = new MineNoteEntity();
                mCourseEntity.setNoteEntity(noteEntity);
            }
            // A missing int extra becomes 0 and a missing string null, and either overwrites the
            // value held before.
            noteEntity.setNoteId(data.getIntExtra("noteId",0));
            noteEntity.setTitle(data.getStringExtra("noteTitle"));
            noteEntity.setContent(data.getStringExtra("noteContent"));
            noteEntity.setNoteType(data.getStringExtra("noteType"));
            noteEntity.setZanTotal(data.getIntExtra("zanTotal",0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_courseinfo;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
}
