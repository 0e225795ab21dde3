/*
 * Builds a pull frame with a ready-made header and footer, both ClassicView, each added as a child
 * and registered as a UI handler so it hears every state and position change of the frame. The
 * frame sends every event to every handler for both pulls, so each view first compares isLoadMore
 * with its own side and ignores the other side's events, except reset. The header saves the time
 * of each finished refresh in shared preferences under the key set by
 * setLastUpdateTimeRelateObject, and shows it when the next pull starts.
 */
package com.velsatia.zgxy.utils.widget.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgxy.utils.widget.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 经典样式的下拉刷新布局：头部显示刷新状态与上次更新时间，底部显示加载状态
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    /**
     * Name of the preferences file holding one last refresh time, in milliseconds since the epoch,
     * per key.
     */
    private static final String SP_LAST_UPDATE = "ptr_classic_last_update";

    private ClassicView mHeader;
    private ClassicView mFooter;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each view is both a child placed by the frame and a handler; without addPtrUIHandler its
        // text would never change.
        mHeader = new ClassicView(context, false);
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
        mFooter = new ClassicView(context, true);
        setFooterView(mFooter);
        addPtrUIHandler(mFooter);
    }

    /**
     * The header shows when this object's screen last refreshed; screens of one class share it.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Only the header gets the key. Until this is called the key stays null, so no time is
        // saved or shown; a null object throws here.
        mHeader.mLastUpdateKey = object.getClass().getName();
    }

    /**
     * Adds a handler told of every state and position change, next to the header's own.
     */
    public void setPtrClassicUIHandler(PtrUIHandler handler) {
        // Goes through addPtrUIHandler, so a null or already added handler is ignored.
        addPtrUIHandler(handler);
    }

    /**
     * The header (or footer): a state line and, for the header, the last update time.
     */
    private static class ClassicView extends LinearLayout implements PtrUIHandler {
        private final boolean mIsFooter;
        private final TextView mTitleView;
        private final TextView mLastUpdateView;
        private String mLastUpdateKey;

        ClassicView(Context context, boolean isFooter) {
            super(context);
            mIsFooter = isFooter;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 12 dp turned into pixels: at density 2.0 this is 24 px above and below the text.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            mTitleView = new TextView(context);
            mTitleView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(mTitleView);
            mLastUpdateView = new TextView(context);
            mLastUpdateView.setTextColor(Color.rgb(0xBB, 0xBB, 0xBB));
            mLastUpdateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Starts hidden; only the header's onUIRefreshPrepare can show it.
            mLastUpdateView.setVisibility(GONE);
            addView(mLastUpdateView);
            mTitleView.setText(pullText());
        }

        /** Whether the frame's current pull or loading is this view's. */
        private boolean isMine(PtrFrameLayout frame) {
            // Example: during a pull up the frame reports isLoadMore true, so the footer
            // (mIsFooter true) answers and the header returns at once.
            return frame.isLoadMore() == mIsFooter;
        }

        private String pullText() {
            return mIsFooter ? "上拉加载更多" : "下拉刷新";
        }

        private SharedPreferences prefs() {
            return getContext().getSharedPreferences(SP_LAST_UPDATE, Context.MODE_PRIVATE);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            // Not filtered by side, so a reset after either pull puts both views back to their
            // pull text.
            mTitleView.setText(pullText());
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            if (!isMine(frame)) return;
            mTitleView.setText(pullText());
            // The footer, an unset key or a key never saved all give 0, and 0 hides the time line.
            long last = mLastUpdateKey == null || mIsFooter ? 0 : prefs().getLong(mLastUpdateKey, 0);
            if (last > 0) {
                // Shows month, day, hour and minute, with no year.
                mLastUpdateView.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last)));
                mLastUpdateView.setVisibility(VISIBLE);
            } else {
                mLastUpdateView.setVisibility(GONE);
            }
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            if (!isMine(frame)) return;
            mTitleView.setText(mIsFooter ? "正在加载..." : "正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            if (!isMine(frame)) return;
            mTitleView.setText(mIsFooter ? "加载完成" : "刷新完成");
            if (!mIsFooter && mLastUpdateKey != null) {
                // The time saved is the moment loading ended; it is read back on the next pull.
                prefs().edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
            }
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            // While pulling, the line tells whether letting go now would load.
            if (!isMine(frame) || !isUnderTouch || status != 2) return;
            // Status 2 is the frame's prepare state, so the text changes only while the finger
            // pulls. The threshold is the pulled view's height times the ratio kept in
            // PtrIndicator.
            if (ptrIndicator.isOverOffsetToRefresh()) {
                mTitleView.setText(mIsFooter ? "释放立即加载" : "释放立即刷新");
            } else {
                mTitleView.setText(pullText());
            }
        }
    }
}
