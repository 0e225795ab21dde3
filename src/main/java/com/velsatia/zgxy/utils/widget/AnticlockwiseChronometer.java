/*
 * Counts down a number of seconds on a Chronometer's ticks. It shows the remaining time through a
 * SimpleDateFormat set to GMT, so the seconds read as a duration. initTime sets and shows the
 * count, and start, onResume, reStart and onPause drive the ticking. Each tick lowers the count by
 * one and can change the colour or show a warning toast at a threshold; at zero it stops and calls
 * the completion listener.
 */
package com.velsatia.zgxy.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.velsatia.zgxy.utils.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * @Description: 计时器
 */
@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class AnticlockwiseChronometer extends Chronometer {

    private SimpleDateFormat mTimeFormat;
    // mTime is the value the countdown last started from; mNextTime is the number of seconds still
    // left.
    private long mTime, mNextTime;
    private OnTimeCompleteListener mListener;
    @ColorRes
    private int mUpdateColor;
    private long mUpdateTime;

    public AnticlockwiseChronometer(Context context) {
        super(context);
        mTimeFormat = new SimpleDateFormat("HH : mm : ss");
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        setOnChronometerTickListener(listener);
    }

    public AnticlockwiseChronometer(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Both constructors set the format and the tick listener.
        mTimeFormat = new SimpleDateFormat("HH : mm : ss");
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        setOnChronometerTickListener(listener);
    }

    public void reStart(long time) {
        // Passing -1 resumes from mTime, so reStart() runs the whole countdown again from the last
        // value given to initTime or reStart.
        if (time == -1) {
            mNextTime = mTime;
        } else {
            mNextTime = time;
            mTime = time;
        }
        start();
    }

    public void reStart() {
        reStart(-1);
    }

    public void onResume() {
        start();
    }

    public void onPause() {
        stop();
    }

    public void setTimeFormat(final String format) {
        mTimeFormat = new SimpleDateFormat(format);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    Chronometer.OnChronometerTickListener listener = new Chronometer.OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // When mNextTime is 1, the code below turns it to 0 and shows zero; the next tick
            // stops and notifies once. A negative value is clamped to 0 without notifying.
            if (mNextTime <= 0) {
                if (mNextTime == 0) {
                    stop();
                    if (mListener != null) {
                        mListener.onTimeComplete();
                    }
                }
                mNextTime = 0;
                updateTimeText();
                return;
            }

            // If setTimerColor is never called, mUpdateTime stays 0 and this branch can't run,
            // because mNextTime is positive here.
            if (mNextTime <= mUpdateTime) {
                AnticlockwiseChronometer.this.setTextColor(getResources().getColor(mUpdateColor));
            }

            if (mNextTime == mUpdateTime) {
                ToastUtil.showToastCenterandLong(getContext(), "5分钟后自动交卷");
            }
            --mNextTime;
            updateTimeText();
        }
    };

    public void initTime(long nextTime) {
        mNextTime = nextTime;
        mTime = nextTime;
        updateTimeText();
    }

    private void updateTimeText() {
        // Converts seconds to milliseconds, so 3725 shows as 01 : 02 : 05 with the default
        // pattern.
        setText(mTimeFormat.format(new Date(mNextTime * 1000)));
    }

    /**
     * 给计时器设置颜色
     *
     * @param color      颜色
     * @param updateTime 从updateTime开始变色
     */
    public void setTimerColor(@ColorRes int color, long updateTime) {
        mUpdateColor = color;
        mUpdateTime = updateTime;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
