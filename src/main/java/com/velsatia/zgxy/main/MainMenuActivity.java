/*
 * Hosts four tab screens in one container and switches among them when the radio group changes; it
 * also offers search, scanning and a double-press exit. initData builds the fragment array and a
 * parallel list of class-name tags, shows the tab in mChecked and starts UpdateCourseDateService.
 * The checked-change listener maps a button id to an index. showFragment uses that index to pick
 * the fragment and its tag and to decide whether the top bar shows. mChecked holds the index last
 * shown, so the previous fragment can be hidden.
 */
package com.velsatia.zgxy.main;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.autolayout.AutoFrameLayout;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.autolayout.widget.AutoRadioGroup;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.mine.MineFragment;
import com.velsatia.zgxy.train.FTFTrainClassFragment;
import com.velsatia.zgxy.train.TrainClassFragment;
import com.velsatia.zgxy.utils.PermissionHelper;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.zbarscan.ScanActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class MainMenuActivity extends BaseActivity {
    @Bind(R.id.rb_menu_home)
    RadioButton rbMenuHome;
    @Bind(R.id.rb_menu_download)
    RadioButton rbMenuDownload;
    @Bind(R.id.rb_menu_mine)
    RadioButton rbMenuMine;
    @Bind(R.id.rg_sliding_menu)
    AutoRadioGroup rgSlidingMenu;
    @Bind(R.id.fl_menu_content)
    AutoFrameLayout flMenuContent;
    @Bind(R.id.rl_top2)
    RelativeLayout rlTopBar;
    @Bind(R.id.tv_search_title)
    TextView mTvSearch;
    @Bind(R.id.iv_scan)
    ImageView mScan;
    /**
     * Index into mFragment and fragmentTags of the visible tab; it starts at 0, the home fragment.
     */
    private int mChecked = 0;
    private Fragment[] mFragment;
    private ArrayList<String> fragmentTags;
    private FragmentManager fragmentManager;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; 0 means none
     * yet.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_sliding_content;
    }

    @Override
    protected void initContentView() {

        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {
        // Binds the views before the listener and drawable setup below uses them.
        showContent();
        mTvSearch.setOnClickListener(this);
        mScan.setOnClickListener(this);
        getProgressDialog(); // 初始化对话框
        // 设置图片在文字的上方
        DrawableUtil.setControlsDrawable(this, rbMenuHome, R.drawable.main_selector_home, (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp))), (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp))), Gravity.TOP, (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp))));
        // 设置图片在文字的上方
        DrawableUtil.setControlsDrawable(this, rbMenuDownload, R.drawable.selector_study, (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp))), (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp))), Gravity.TOP, (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp))));
        // 设置图片在文字的上方
        DrawableUtil.setControlsDrawable(this, rbMenuMine, R.drawable.main_selector_mine, (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp))), (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp))), Gravity.TOP, (int) (AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp))));
        rgSlidingMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id that matches no case keeps position 0, so it switches to the home tab.
                int position = 0;
                switch (checkedId) {
                    case R.id.rb_menu_home:
                        position = 0;
                        break;
                    case R.id.rb_menu_download:
                        position = 1;
                        break;
                    case R.id.rb_menu_examine:
                        position = 2;
                        break;
                    case R.id.rb_menu_mine:
                        position = 3;
                        break;
                }
                // Clears the selected state on the previous tab's child, which assumes the group's
                // children sit in the same order as the tab indexes.
                group.getChildAt(mChecked).setSelected(false);
                showFragment(position);

            }
        });

    }

    @Override
    public void initData() {
        // mFragment and fragmentTags must keep the same order, since one index selects a fragment
        // and its tag together.
        mFragment = new Fragment[]{new HomeFragment(), new FTFTrainClassFragment(), new TrainClassFragment(), new MineFragment()};
        // The tags are simple class names, so each tab's fragment can be found again by tag once
        // it has been added.
        fragmentTags = new ArrayList<String>(Arrays.asList(HomeFragment.class.getSimpleName(), FTFTrainClassFragment.class.getSimpleName(),
                TrainClassFragment.class.getSimpleName(),
                MineFragment.class.getSimpleName()));
        fragmentManager = getSupportFragmentManager();
        // On first start mChecked equals the position, so nothing is hidden and tab 0 is added.
        showFragment(mChecked);
        startService(new Intent(this, UpdateCourseDateService.class));

    }

    /**
     * 显示顶部栏
     *
     * @param index
     */
    private void showTopBar(int index) {
        // Only index 0 keeps the top bar; indexes 1 to 3 hide it, and any other index leaves it as
        // it is.
        switch (index) {
            case 0:
                rlTopBar.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 3:
                rlTopBar.setVisibility(View.GONE);
                break;
        }
    }

    private void showFragment(int position) {
        showTopBar(position);
        rgSlidingMenu.getChildAt(position).setSelected(true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Prefers a fragment the manager already holds under this tag, such as a restored one,
        // over the fresh instance in mFragment.
        Fragment f = fragmentManager.findFragmentByTag(fragmentTags
                .get(position));
        if (f == null) {
            f = mFragment[position];
        }

        // Skipped when the same tab is chosen again, so the visible fragment is not hidden.
        if (mChecked != position) {
            Fragment pf = fragmentManager.findFragmentByTag(fragmentTags
                    .get(mChecked));
            if (pf != null && pf.isAdded()) {
                transaction.hide(pf);
            }
        }
        // A fragment already added is only shown again, which keeps its state. Otherwise it is
        // added to the container under its tag, so the lookups above find it next time.
        if (f.isAdded()) {
            transaction.show(f);
        } else {
            transaction.add(R.id.fl_menu_content, f,
                    fragmentTags.get(position));
        }
        // The commit is allowed even after state is saved. Running the pending transactions at
        // once means the tag lookups in the next call see this change.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        // Updated last, so the hide step above still used the previous index.
        mChecked = position;
    }


    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_title:
                startActivity(new Intent(this, SearchAllActivity.class));
                break;
            case R.id.iv_scan:
                // Opens the scanner with request code 0 only when camera permission is granted;
                // otherwise it just shows a hint.
                if (PermissionHelper.checkPermission(getApplicationContext(), Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(this, ScanActivity.class), 0);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_permission);
                }
                break;
        }
    }

    //监听按键事件
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Returning false without calling super leaves the back key entirely to the double-press
        // rule in exit.
        if (paramInt == 4) {//点击回退键
            exit();
            return false;
        } else {
            return super.onKeyDown(paramInt, paramKeyEvent);
        }
    }

    //退出应用程序
    public void exit() {
        // A press more than 500 ms after the last recorded one only shows the toast and restarts
        // the window. For example, presses at 1000 and 1300 ms exit, while presses at 1000 and
        // 1600 ms show the toast twice.
        if (System.currentTimeMillis() - exitTime > 500) {
            ToastUtil.showToast(this, R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process after finishing this activity.
            System.exit(0);//直接退出程序
        }
    }
}
