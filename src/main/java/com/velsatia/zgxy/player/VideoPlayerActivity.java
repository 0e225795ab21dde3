/*
 * Plays a video in a VideoView, resumes it from a saved position and reports how far playback got.
 * onCreate reads the extras that Config.play wrote, sets the orientation and layout, attaches the
 * player listeners and sets the path. onResume then seeks to mPosition and plays, onPause stores
 * the current position, and onStop posts the event. mPosition and mDuration are shared between
 * these lifecycle callbacks and the player listeners. mDuration stays 0 until onPrepared runs, and
 * both onPause and onStop test it before they act.
 */
package com.velsatia.zgxy.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.eventbus.CurrentPositionMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Content: 视频播放界面
 * <p>
 * Plays a local path or a URL on Android's VideoView with a MediaController, starting at the given
 * position (milliseconds, like CourseResEntity's playPosition). When the screen stops it posts
 * {@link CurrentPositionMsgEvent} with the position and the video's length, both in milliseconds,
 * once the video has been prepared.
 */
public class VideoPlayerActivity extends Activity {

    /**
     * Both ends of these keys live in this class: only Config.play writes them and only onCreate
     * reads them.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SCALE_TYPE = "scaleType";
    private static final String EXTRA_FULL_SCREEN_ONLY = "fullScreenOnly";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_COMPLETED_FLAG = "completedFlag";

    // 画面在父布局中等比铺满
    private static final String SCALE_FIT_PARENT = "fitParent";

    private VideoView mVideoView;
    private TextView mTvTitle;

    // 当前（或离开时的）播放位置，毫秒
    private int mPosition;
    // 视频总长，毫秒；准备好之前为 0
    private int mDuration;

    /**
     * 配置并打开播放界面
     */
    public static Config configPlayer(Context context) {
        return new Config(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the flag the window keeps its default orientation and the status bar stays
        // visible.
        if (intent.getBooleanExtra(EXTRA_FULL_SCREEN_ONLY, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.player_act_video);

        mTvTitle = (TextView) findViewById(R.id.player_tv_title);
        mTvTitle.setText(intent.getStringExtra(EXTRA_TITLE));

        mVideoView = (VideoView) findViewById(R.id.player_vv_video);
        // fitParent: VideoView keeps the video's aspect ratio inside the whole screen; otherwise
        // the video keeps its own size, centred.
        if (!SCALE_FIT_PARENT.equals(intent.getStringExtra(EXTRA_SCALE_TYPE))) {
            // The cast requires the VideoView's parent in player_act_video to be a FrameLayout;
            // any other parent type throws ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            mVideoView.setLayoutParams(params);
        }

        // 已看完的从头播放
        if (intent.getIntExtra(EXTRA_COMPLETED_FLAG, 0) == 0) {
            mPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        }

        // The title shows and hides with the controller.
        mVideoView.setMediaController(new MediaController(this) {
            @Override
            public void show(int timeout) {
                super.show(timeout);
                mTvTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                super.hide();
                mTvTitle.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is meaningful only after preparation, and this value is what onPause
                // and onStop test.
                mDuration = mVideoView.getDuration();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // onPause runs after this and before onStop; because mDuration is set by then, it
                // replaces this value with getCurrentPosition.
                mPosition = mDuration;
            }
        });
        // Preparation happens after this call, so onPrepared, and with it mDuration, arrives
        // later.
        mVideoView.setVideoPath(intent.getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the video is prepared VideoView keeps the seek and the start for later.
        mVideoView.seekTo(mPosition);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // VideoView reports 0 until prepared, which would lose the start position.
        if (mDuration > 0) {
            mPosition = mVideoView.getCurrentPosition();
        }
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A video that never got prepared has no length, and nothing was watched.
        if (mDuration > 0) {
            // Posted on the default bus every time the screen stops, so leaving and returning
            // twice posts two events.
            EventBus.getDefault().post(new CurrentPositionMsgEvent(mPosition, mDuration));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player; the VideoView is not started again after this.
        mVideoView.stopPlayback();
    }

    /**
     * 播放参数
     */
    public static class Config {
        private Context mContext;
        private String mScaleType;
        private boolean mFullScreenOnly;
        private String mTitle;
        private int mCurrentPosition;
        private int mCompletedFlag;

        /**
         * Package-private; callers get a Config through configPlayer.
         */
        Config(Context context) {
            mContext = context;
        }

        /**
         * 画面缩放方式："fitParent" 为等比铺满屏幕，其他值按视频原尺寸居中
         */
        public Config setScaleType(String scaleType) {
            mScaleType = scaleType;
            return this;
        }

        /**
         * 为 true 时只横屏全屏播放
         */
        public Config setFullScreenOnly(boolean fullScreenOnly) {
            mFullScreenOnly = fullScreenOnly;
            return this;
        }

        public Config setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * 起始播放位置，毫秒
         */
        public Config setCurrentPositon(int currentPosition) {
            mCurrentPosition = currentPosition;
            return this;
        }

        /**
         * 完成标记，非 0 时从头播放
         */
        public Config setCompletedFlag(int completedFlag) {
            mCompletedFlag = completedFlag;
            return this;
        }

        /**
         * 打开播放界面
         *
         * @param url 视频的本地路径或网络地址
         */
        public void play(String url) {
            // Unset fields travel as defaults: a null title, a null scale type (which gives
            // wrap-content sizing), false, 0 and 0.
            Intent intent = new Intent(mContext, VideoPlayerActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, mTitle);
            intent.putExtra(EXTRA_SCALE_TYPE, mScaleType);
            intent.putExtra(EXTRA_FULL_SCREEN_ONLY, mFullScreenOnly);
            intent.putExtra(EXTRA_POSITION, mCurrentPosition);
            intent.putExtra(EXTRA_COMPLETED_FLAG, mCompletedFlag);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as an Application or a Service.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }
}
