/*
 * Shows the home screen as a list with a header. The header holds a rotating poster banner, a
 * horizontal row of shortcut buttons, a scrolling announcement line, a new-course card and a
 * recommended-course card. initWidget inflates the header and wires its listeners. initData
 * attaches the list adapter and the app action, then requestData fetches one HomeApiResponse and
 * fills every header section from it; onRefresh calls requestData again. The banner's rotation
 * starts and stops as the fragment becomes visible or hidden. The poster and announcement lists
 * kept in fields let click positions be mapped back to their entities.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.bugly.crashreport.CrashReport;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.ask.AskListActivity;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.app.IAppAction;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.course.CourseListActivity;
import com.velsatia.zgxy.course.CourseSystemActivity;
import com.velsatia.zgxy.download.UpdateAPK;
import com.velsatia.zgxy.examine.ExamineListActivity;
import com.velsatia.zgxy.interaction.InteractionActivity;
import com.velsatia.zgxy.main.adapter.HomeBannerHolderView;
import com.velsatia.zgxy.main.adapter.HomeFragmentAdapter;
import com.velsatia.zgxy.main.adapter.RecycleBtAdapter;
import com.velsatia.zgxy.model.api.HomeApiResponse;
import com.velsatia.zgxy.model.app.home.AnnounceEntity;
import com.velsatia.zgxy.model.app.home.PosterEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.study.StudyResWebActivity;
import com.velsatia.zgxy.update.UploadDialogView;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.PushMessageEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.widget.AutoTextView;
import com.velsatia.zgxy.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgxy.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgxy.utils.widget.convenientbanner.listener.OnItemClickListener;
import com.velsatia.zgxy.utils.widget.ptr.PtrFrameLayout;
import com.velsatia.zgxy.utils.widget.ptr.PtrUIHandler;
import com.velsatia.zgxy.utils.widget.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeFragment extends BaseFragmentWithList implements PtrUIHandler,AbsListView.OnScrollListener{

    /**
     * This is the header inflated from main_home_head and added to the list. mHeadHolder holds its
     * bound views and stays null until initHeadView runs, which is why the visibility callbacks
     * and requestData check it.
     */
    private View mHeadView;
    private ViewHolder mHeadHolder;
    /**
     * This list is kept in step with mBannerUrlList: index i in each refers to the same poster, so
     * the banner's click position can pick that poster's link.
     */
    private List<PosterEntity> mBannerEntityList;
    private List<String> mBannerUrlList;
    /**
     * These are the announcements last received. The ticker shows their titles in the same order,
     * so the ticker's current index is also an index into this list.
     */
    private List<AnnounceEntity> mAnnounceList;
    IMineActionImpl mAppaction;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private UploadDialogView mDialogView;

    /**
     * This is the source of the home data and is created in initData. requestData calls it
     * directly, so no load may start before initData has run.
     */
    private IAppAction mIAppAction;

    @Override
    protected int getLayoutId() {
        return R.layout.main_frag_home;
    }

    /**
     * The header is added to the list here, while the list's adapter is only set in initData.
     * Before Android 4.4, ListView accepts addHeaderView only before setAdapter, so this setup
     * must keep running first.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        showContent();
        loadMoreFinish(false);
        // 注册实时接收推送消息的事件
        registerEventBus();

        // This registers the fragment for the refresh UI callbacks that toggle isUIRefresh.
        // Disabling refresh on horizontal moves lets sideways drags, such as swiping the banner,
        // pass without starting a pull.
        mPtrFrameLayout.setPtrClassicUIHandler(this);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        initHeadView();
    }

    /**
     * 1）头部栏目
     */
    private void initHeadView() {
        // With no parent given, the header's own root layout attributes are ignored, and the list
        // applies its default header parameters.
        mHeadView = mInflater.inflate(R.layout.main_home_head, null);
        mHeadHolder = new ViewHolder(mHeadView);
        mLoadMoreListView.addHeaderView(mHeadView);

        // The fragment itself is the click listener for these four header views, and their ids are
        // the ones onWidgetClick switches on.
        mHeadHolder.homeIvMore.setOnClickListener(this);
        mHeadHolder.homeAtvInfo.setOnClickListener(this);//点击自动滚动的文本
        mHeadHolder.homeTvNewMore.setOnClickListener(this);
        mHeadHolder.homeTvRecommendMore.setOnClickListener(this);
        //初始化recycleview
        LinearLayoutManager hLinearLayoutManager = new LinearLayoutManager(getContext());
        // The horizontal manager lays the shortcut buttons out as one row that scrolls sideways.
        hLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadHolder.homeRecycleBt.setLayoutManager(hLinearLayoutManager);
        RecycleBtAdapter mRecycleBtAdapter = new RecycleBtAdapter(getContext());
        mRecycleBtAdapter.setOnItemClickListener(new RecycleBtAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // Positions 0 to 3 each open one section screen, and any other position does
                // nothing. Adding a button to RecycleBtAdapter therefore also needs a matching
                // case here.
                switch (position){
                   case 0:
                       intent=new Intent(getContext(),CourseSystemActivity.class);
                       startActivity(intent);
                       break;
                    case 1:
                        intent=new Intent(getContext(), AskListActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent=new Intent(getContext(), ExamineListActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent=new Intent(getContext(), InteractionActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        mHeadHolder.homeRecycleBt.setAdapter(mRecycleBtAdapter);
    }
    /**
     * Builds the recommended-course card from up to six courses. It returns null for a null or
     * empty list, so the caller can hide the section. Each course fills the slot matching its list
     * index, and a null entry stops the loop, so [a, null, b] shows only a. Entries past the sixth
     * match no branch and are skipped while the loop continues. Slots that are never reached keep
     * the visibility the layout gave them.
     */
    private View getCourseView(List<CourseEntity> list){
        if(list==null||list.size()<=0){
            return null;
        }
        View view = View.inflate(getContext(),R.layout.main_item_course_home,null);
        final CourseViewHolder holder = new CourseViewHolder(view);
        int count=0;
        // The variable is final so the anonymous click listeners can capture it, and each listener
        // keeps the course from its own iteration.
        for(final CourseEntity course:list){
             if(course==null){
                 break;
             }
            if(count==0){
                holder.rlCourse1.setVisibility(View.VISIBLE);
                holder.tvCourseName1.setText(course.getCourseName());
                // The counts are converted with String.valueOf because passing an int straight to
                // setText would treat it as a string resource id.
                holder.tvCommentInclude1.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude1.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg1, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(count==1){
                holder.rlCourse2.setVisibility(View.VISIBLE);
                holder.tvCourseName2.setText(course.getCourseName());
                holder.tvCommentInclude2.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude2.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg2, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(2==count){
                holder.rlCourse3.setVisibility(View.VISIBLE);
                holder.tvCourseName3.setText(course.getCourseName());
                holder.tvCommentInclude3.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude3.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg3, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(3==count){
                holder.rlCourse4.setVisibility(View.VISIBLE);
                holder.tvCourseName4.setText(course.getCourseName());
                holder.tvCommentInclude4.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude4.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg4, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(4==count){
                holder.rlCourse5.setVisibility(View.VISIBLE);
                holder.tvCourseName5.setText(course.getCourseName());
                holder.tvCommentInclude5.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude5.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg5, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(5==count){
                holder.rlCourse6.setVisibility(View.VISIBLE);
                holder.tvCourseName6.setText(course.getCourseName());
                holder.tvCommentInclude6.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude6.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg6, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }
            // The counter rises after every non-null course, including the ones beyond slot 6. It
            // is the only link between a course's list index and its slot.
            count++;
        }

        return view;
    }
    /**
     * 获取课程视图
     * @param newCourseList 新课程列表
     * @param newFenCourseList 新分支课程列表
     * @return 课程视图，任一列表为空时返回null
     */
    private View getNewCourseView(List<CourseEntity> newCourseList, List<CourseEntity> newFenCourseList){
        if(newCourseList==null||newCourseList.size()<=0||newFenCourseList==null||newFenCourseList.size()<=0){
            return null;
        }
        View view = View.inflate(getContext(), R.layout.main_item_newcourse_home,null);
        final NewCourseViewHolder holder = new NewCourseViewHolder(view);
        int count = 0;
        for(final CourseEntity course:newCourseList){
            if(course==null){
                break;
            }
            if(count==0){
                holder.rlCourse1.setVisibility(View.VISIBLE);
                holder.tvCourseName1.setText(course.getCourseName());
                holder.tvCommentInclude1.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude1.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg1, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(count==1){
                holder.rlCourse2.setVisibility(View.VISIBLE);
                holder.tvCourseName2.setText(course.getCourseName());
                holder.tvCommentInclude2.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude2.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg2, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else{
                // A third new course ends this loop at once. getCourseView, by contrast, keeps
                // iterating past its last slot.
                break;
            }
            count++;
        }

        // Branch courses always start at the third slot, however many slots newCourseList filled.
        count = 2;
        for(final CourseEntity course:newFenCourseList){
            // A null branch course also ends its loop and leaves the later slots untouched.
            if(course==null){
                break;
            }
            if(2==count){
                holder.rlCourse3.setVisibility(View.VISIBLE);
                holder.tvCourseName3.setText(course.getCourseName());
                holder.tvCommentInclude3.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude3.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg3, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(3==count){
                holder.rlCourse4.setVisibility(View.VISIBLE);
                holder.tvCourseName4.setText(course.getCourseName());
                holder.tvCommentInclude4.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude4.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg4, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(4==count){
                holder.rlCourse5.setVisibility(View.VISIBLE);
                holder.tvCourseName5.setText(course.getCourseName());
                holder.tvCommentInclude5.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude5.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg5, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else if(5==count){
                holder.rlCourse6.setVisibility(View.VISIBLE);
                holder.tvCourseName6.setText(course.getCourseName());
                holder.tvCommentInclude6.setText(String.valueOf(course.getCommentTotal()));
                holder.tvPraiseInclude6.setText(String.valueOf(course.getZanTotal()));
                ImageLoad.getInstance().displayImage(getContext(), holder.ivCourseImg6, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
                holder.rlCourse6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpCourseInfo(course);
                    }
                });
            }else{
                // A count of 6 means all four branch slots are already taken.
                break;
            }
            count++;
        }

        return view;
    }
    /**
     * Opens the course detail screen with the whole CourseEntity under the extra key "Course", and
     * ignores a null course. putExtra accepts the entity only because CourseEntity is Serializable
     * or Parcelable, and the receiving screen must read the same key.
     */
    private void jumpCourseInfo(CourseEntity course){
        if(course==null){
            return;
        }
        Intent intent=new Intent(getContext(), StudyInfoActivity.class);
        intent.putExtra("Course",course);
        startActivity(intent);
    }

    /**
     * 初始化轮播图
     * @param banners 轮播图列表
     */
    private void initBannerView(List<PosterEntity> banners){
        // A null poster list leaves the current banner as it is. An empty list clears both lists
        // and gives the banner no pages.
        if(banners==null){
            return;
        }

        // The lists are cleared and refilled rather than replaced. The click listener reads
        // mBannerEntityList, so it always resolves positions against the latest posters.
        if(mBannerEntityList==null){
            mBannerEntityList=new ArrayList<PosterEntity>();
        }else{
            mBannerEntityList.clear();
        }
        mBannerEntityList.addAll(banners);

        if(mBannerUrlList==null){
            mBannerUrlList=new ArrayList<String >();
        }else{
            mBannerUrlList.clear();
        }
        // The loop adds one image URL per poster in the same order, which keeps the two lists
        // index-aligned.
        for (PosterEntity banner:mBannerEntityList){
            mBannerUrlList.add(banner.getBannerImg());
        }
        mHeadHolder.homeBlBanner.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }
        }, mBannerUrlList)
                .setPageIndicator(new int[]{R.drawable.home_banner_indicator, R.drawable.home_banner_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A poster without a link does nothing when tapped. A poster with a link
                        // opens it in StudyResWebActivity with the urlType extra set to "URL".
                        if (StrUtil.isEmpty(mBannerEntityList.get(position).getUrl())) {
                            return;
                        }
                        startActivity(new Intent(getContext(), StudyResWebActivity.class)
                                .putExtra("url", mBannerEntityList.get(position).getUrl())
                                .putExtra("urlType", "URL"));
                    }
                });
    }

    /**
     * 初始化公告栏
     * @param list 公告列表
     */
    private void initAnnounView(List<AnnounceEntity> list){
        // A null list keeps the current ticker, and an empty list starts it with no titles. Titles
        // are collected in list order, so the ticker's index matches mAnnounceList.
        if(list==null){
            return;
        }

        List<String> announStr=new ArrayList<String>();
        for (AnnounceEntity item:list){
            announStr.add(item.getTitle());
        }
        mHeadHolder.homeAtvInfo.startTurning(announStr,3000L);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // mHeadHolder is null until initHeadView has run, so the banner can only be driven once
        // the header exists.
        if (mHeadHolder != null) {
            mHeadHolder.homeBlBanner.startTurning(3000L);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mHeadHolder != null) {
            mHeadHolder.homeBlBanner.stopTurning();
        }
    }

    /**
     * This handles show and hide transactions. When the fragment is shown, banner rotation
     * restarts, and when it is hidden, rotation stops, with the same null guard used above.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mHeadHolder != null) {
            mHeadHolder.homeBlBanner.startTurning(3000L);
        } else if (hidden && mHeadHolder != null) {
            mHeadHolder.homeBlBanner.stopTurning();
        }
    }


    @Override
    public void initData() {
        mHomeFragmentAdapter = new HomeFragmentAdapter();
        mLoadMoreListView.setAdapter(mHomeFragmentAdapter);
        // onScroll, which drives the top-offset calculation, is only called once this listener is
        // set.
        mLoadMoreListView.setOnScrollListener(this);

        // Both objects are created before requestData, which uses mIAppAction at once.
        mIAppAction = new AppActionImpl(getContext());
        mDialogView=new UploadDialogView(getContext(),false);
        requestData();

    }

    /**
     * Fetches the whole home screen in one call. onSuccess rebuilds the banner, the ticker and
     * both course cards, stores the returned user, then ends the refresh and the progress dialog.
     * onFailure only ends the refresh and the dialog, so the previous content stays on screen.
     * Both paths must call refreshComplete and dismissDialog, or the refresh state and the dialog
     * would remain.
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mIAppAction.getHome(new IActionCallbackListener<HomeApiResponse>() {
            @Override
            public void onSuccess(HomeApiResponse data, Object... param) {
                initBannerView(data.getPosterList());

                mAnnounceList=data.getAnnounceList();
                initAnnounView(mAnnounceList);
               // The course cards are rebuilt on every load. removeAllViews before addView keeps a
               // refresh from stacking a second card under the old one. When a builder returns
               // null, the container is only hidden, and its old child stays inside it.
               if(mHeadHolder!=null){
                   View courseViewNew=getNewCourseView(data.getNewCourseList(), data.getNewFenCourseList());
                   if(courseViewNew!=null){
                       mHeadHolder.homeLlNewCourse.removeAllViews();
                       mHeadHolder.homeLlNewCourse.setVisibility(View.VISIBLE);
                       mHeadHolder.homeLlNewCourse.addView(courseViewNew);
                   }else{
                       mHeadHolder.homeLlNewCourse.setVisibility(View.GONE);
                   }


                   View courseViewRecommended=getCourseView(data.getRecommendedCourseList());
                   if(courseViewRecommended!=null){
                       mHeadHolder.homeLlRecommendedCourse.removeAllViews();
                       mHeadHolder.homeLlRecommendedCourse.setVisibility(View.VISIBLE);
                       mHeadHolder.homeLlRecommendedCourse.addView(courseViewRecommended);
                   }else{
                       mHeadHolder.homeLlRecommendedCourse.setVisibility(View.GONE);
                   }
               }


                // A user id of 0 is treated as no user. Otherwise the user is saved, made the
                // current login user, and its account is set as the user id in the Bugly crash
                // report.
                if(data.getUserEntity()!=null&&data.getUserEntity().getUserId()!=0){//将用户信息保存
                    AppActionImpl.saveUserInfo(getContext(), data.getUserEntity());
                    AppConstants.loginUserEntity = data.getUserEntity();//更新当前登录用户
                    CrashReport.setUserId(AppConstants.loginUserEntity.getUserAccount());
                }

                refreshComplete();
                dismissDialog();
            }
            @Override
            public void onFailure(String code, String msg) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onWidgetClick(View view) {
        Intent intent;
        // The switch runs on the clicked view's id. Ids not listed here fall through without any
        // action.
        switch (view.getId()){
            case R.id.home_iv_more:
                startActivity(new Intent(getContext(), AnnounceListActivity.class));
                break;
            case R.id.home_atv_info:
                if(mAnnounceList!=null){
                    if(mAnnounceList.size()>0){
                        // The ticker's current index is checked against mAnnounceList because the
                        // two lists line up only through initAnnounView. An index outside the list
                        // ends the case without opening anything.
                        int idx=mHeadHolder.homeAtvInfo.getCurrIndex();
                        if(idx<0||idx>=mAnnounceList.size()){
                            break;
                        }
                        Intent startIntent=new Intent(getContext(), AnnounceDetailActivity.class);
                        startIntent.putExtra("announceId",mAnnounceList.get(idx).getAnnounceId());
                        startActivity(startIntent);
                    }
                }

                break;
            // Both "more" links open the same list screen and differ only in the title extra.
            case R.id.home_tv_recommended_more:
                intent=new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("title",getString(R.string.course_recommend));
                startActivity(intent);
                break;
            case R.id.home_tv_new_more:
                intent=new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("title",getString(R.string.course_new));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //更新ui上是否有小红点标识
    public void updateUiDot(boolean hasNewMessage) {
    }

    /**
     * 实时接收推送的消息
     * @param event 消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageEvent(PushMessageEvent event){

    }
    @Override
    public void onRefresh() {
        // A refresh repeats the full initial load, including the progress dialog.
        requestData();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        try{
            // The flag is cleared once the refresh header is back at rest, which lets onScroll do
            // its work again.
            isUIRefresh = false;
        }catch(Exception e){
            MyLog.e("zh", "exception:" + e.getMessage());
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // The flag is set as soon as a pull is being prepared and stays set through the refresh.
        isUIRefresh = true;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        isUIRefresh = true;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }



    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                   byte status, PtrIndicator ptrIndicator) {
        try{
            if (ptrIndicator.getCurrentPercent()==0){
                if(isUIRefresh){
                }
            }
        }catch(Exception e){
            MyLog.e("zh", "exception:" + e.getMessage());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The block runs only when no refresh is active, the header is the first visible item, and
        // the estimated offset is above 20 px.
        try{
            int scrollY = getTopScrollY();
            if (!isUIRefresh && firstVisibleItem == 0 && scrollY > 20){
                getTopAlpha(scrollY);
            }else if(!isUIRefresh){
            }
        }catch(Exception e){
            MyLog.e("zh", "exception:" + e.getMessage());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Estimates the list's scroll offset from its first visible child: position times that child's
     * height, plus how far the child is pushed above the top. With position 2, height 100 and top
     * -30, it returns 2*100+30 = 230. The estimate is exact only while every earlier row has the
     * same height as that child. An empty list returns 0.
     */
    public int getTopScrollY(){
        int scrollY = 0;
        View c = mLoadMoreListView.getChildAt(0);
        if (c == null){
            return 0;
        }

        int firstVisiblePosition = mLoadMoreListView.getFirstVisiblePosition();
        int top = -c.getTop();
        scrollY = firstVisiblePosition * c.getHeight() + top;
        return scrollY;
    }

    /**
     * Maps a scroll offset to an alpha between 0 and 229, which is 90% of 255 truncated, and
     * reaches the cap at the 270dp dimension in pixels. With that dimension at 540 px, scrollY 270
     * gives 0.5, and 255*0.9*0.5 = 114.75 truncates to 114. Any offset from 540 up gives 229.
     */
    private int getTopAlpha(int scrollY){
        int alpha = 0;
        if (scrollY < (int)getResources().getDimension(R.dimen.common_measure_270dp)){
            float percent = scrollY / getResources().getDimension(R.dimen.common_measure_270dp);
            alpha = (int)(255 * 0.9 * percent);
        }else{
            alpha = (int)(255 * 0.9);
        }
        return alpha;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the fragment's own ButterKnife bindings. The header and card holders were
        // bound separately in their constructors.
        ButterKnife.unbind(this);
    }
    /**
     * This holds the header's views. Its constructor binds all eleven fields at once, so
     * construction fails if the inflated header lacks any of these ids.
     */
    static class ViewHolder {
        @Bind(R.id.ll_banner)
        LinearLayout homeLlBanner;
        @Bind(R.id.home_bl_banner)
        ConvenientBanner homeBlBanner;
        @Bind(R.id.home_recycle_bt)
        RecyclerView homeRecycleBt;
        @Bind(R.id.home_iv_newinfo)
        ImageView homeIvNewinfo;
        @Bind(R.id.home_iv_rednew)
        ImageView homeIvRednew;
        @Bind(R.id.home_atv_info)
        AutoTextView homeAtvInfo;
        @Bind(R.id.home_iv_more)
        TextView homeIvMore;
        @Bind(R.id.home_tv_new_more)
        TextView homeTvNewMore;
        @Bind(R.id.home_ll_new_course)
        LinearLayout homeLlNewCourse;
        @Bind(R.id.home_tv_recommended_more)
        TextView homeTvRecommendMore;
        @Bind(R.id.home_ll_recommended_course)
        LinearLayout homeLlRecommendedCourse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * This holds the recommended-course card: a root plus six slots of five views each.
     * getCourseView picks a slot's fields by list index.
     */
    static class CourseViewHolder{
        @Bind(R.id.tv_course_root)
        LinearLayout linearLayout;
        @Bind(R.id.rl_course1)
        RelativeLayout rlCourse1;
        @Bind(R.id.tv_course_name1)
        TextView tvCourseName1;
        @Bind(R.id.iv_course_img1)
        ImageView ivCourseImg1;
        @Bind(R.id.tv_praise_include1)
        TextView tvPraiseInclude1;
        @Bind(R.id.tv_comment_include1)
        TextView tvCommentInclude1;
        @Bind(R.id.rl_course2)
        RelativeLayout rlCourse2;
        @Bind(R.id.tv_course_name2)
        TextView tvCourseName2;
        @Bind(R.id.iv_course_img2)
        ImageView ivCourseImg2;
        @Bind(R.id.tv_praise_include2)
        TextView tvPraiseInclude2;
        @Bind(R.id.tv_comment_include2)
        TextView tvCommentInclude2;
        @Bind(R.id.rl_course3)
        RelativeLayout rlCourse3;
        @Bind(R.id.tv_course_name3)
        TextView tvCourseName3;
        @Bind(R.id.iv_course_img3)
        ImageView ivCourseImg3;
        @Bind(R.id.tv_praise_include3)
        TextView tvPraiseInclude3;
        @Bind(R.id.tv_comment_include3)
        TextView tvCommentInclude3;
        @Bind(R.id.rl_course4)
        RelativeLayout rlCourse4;
        @Bind(R.id.tv_course_name4)
        TextView tvCourseName4;
        @Bind(R.id.iv_course_img4)
        ImageView ivCourseImg4;
        @Bind(R.id.tv_praise_include4)
        TextView tvPraiseInclude4;
        @Bind(R.id.tv_comment_include4)
        TextView tvCommentInclude4;
        @Bind(R.id.rl_course5)
        RelativeLayout rlCourse5;
        @Bind(R.id.tv_course_name5)
        TextView tvCourseName5;
        @Bind(R.id.iv_course_img5)
        ImageView ivCourseImg5;
        @Bind(R.id.tv_praise_include5)
        TextView tvPraiseInclude5;
        @Bind(R.id.tv_comment_include5)
        TextView tvCommentInclude5;
        @Bind(R.id.rl_course6)
        RelativeLayout rlCourse6;
        @Bind(R.id.tv_course_name6)
        TextView tvCourseName6;
        @Bind(R.id.iv_course_img6)
        ImageView ivCourseImg6;
        @Bind(R.id.tv_praise_include6)
        TextView tvPraiseInclude6;
        @Bind(R.id.tv_comment_include6)
        TextView tvCommentInclude6;
        CourseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * This has the same 31 fields and ids as CourseViewHolder but is bound from
     * main_item_newcourse_home. getNewCourseView splits its slots between two course lists.
     */
    static class NewCourseViewHolder{
        @Bind(R.id.tv_course_root)
        LinearLayout linearLayout;
        @Bind(R.id.rl_course1)
        RelativeLayout rlCourse1;
        @Bind(R.id.tv_course_name1)
        TextView tvCourseName1;
        @Bind(R.id.iv_course_img1)
        ImageView ivCourseImg1;
        @Bind(R.id.tv_praise_include1)
        TextView tvPraiseInclude1;
        @Bind(R.id.tv_comment_include1)
        TextView tvCommentInclude1;
        @Bind(R.id.rl_course2)
        RelativeLayout rlCourse2;
        @Bind(R.id.tv_course_name2)
        TextView tvCourseName2;
        @Bind(R.id.iv_course_img2)
        ImageView ivCourseImg2;
        @Bind(R.id.tv_praise_include2)
        TextView tvPraiseInclude2;
        @Bind(R.id.tv_comment_include2)
        TextView tvCommentInclude2;
        @Bind(R.id.rl_course3)
        RelativeLayout rlCourse3;
        @Bind(R.id.tv_course_name3)
        TextView tvCourseName3;
        @Bind(R.id.iv_course_img3)
        ImageView ivCourseImg3;
        @Bind(R.id.tv_praise_include3)
        TextView tvPraiseInclude3;
        @Bind(R.id.tv_comment_include3)
        TextView tvCommentInclude3;
        @Bind(R.id.rl_course4)
        RelativeLayout rlCourse4;
        @Bind(R.id.tv_course_name4)
        TextView tvCourseName4;
        @Bind(R.id.iv_course_img4)
        ImageView ivCourseImg4;
        @Bind(R.id.tv_praise_include4)
        TextView tvPraiseInclude4;
        @Bind(R.id.tv_comment_include4)
        TextView tvCommentInclude4;
        @Bind(R.id.rl_course5)
        RelativeLayout rlCourse5;
        @Bind(R.id.tv_course_name5)
        TextView tvCourseName5;
        @Bind(R.id.iv_course_img5)
        ImageView ivCourseImg5;
        @Bind(R.id.tv_praise_include5)
        TextView tvPraiseInclude5;
        @Bind(R.id.tv_comment_include5)
        TextView tvCommentInclude5;
        @Bind(R.id.rl_course6)
        RelativeLayout rlCourse6;
        @Bind(R.id.tv_course_name6)
        TextView tvCourseName6;
        @Bind(R.id.iv_course_img6)
        ImageView ivCourseImg6;
        @Bind(R.id.tv_praise_include6)
        TextView tvPraiseInclude6;
        @Bind(R.id.tv_comment_include6)
        TextView tvCommentInclude6;
        NewCourseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The flag is true while a pull-to-refresh is being prepared or running, and onScroll skips
     * its offset work during that time.
     */
    private boolean isUIRefresh = false;

    /**
     * When this is set, it receives the fragment's onPause.
     */
    UpdateAPK updateAPK = null;

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    private String getVersionName() {
        PackageManager manager = getContext().getPackageManager();
        if(manager == null)
            return null;
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        return version;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The pause is passed on after the base class has handled it, and only when an updateAPK
        // instance exists.
        if (updateAPK != null) {
            updateAPK.onPause();
        }
    }

}
