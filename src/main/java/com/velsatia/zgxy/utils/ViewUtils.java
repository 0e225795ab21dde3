/*
 * Wraps the screens' shared actions on pictures, praise, shares and favorites. Head and background
 * uploads go through IMineActionImpl. Praise and share calls go through AppActionImpl. Each reply
 * comes back on a callback built here, and only then is the view changed or the caller's listener
 * called. Popup windows are shown by AppPopupWindow, and the server call runs only from their sure
 * click. showImages fills a GridView from a list of addresses and opens PhotoPreview on a tap. No
 * state is kept between calls: every method takes what it needs and builds its own action object.
 */
package com.velsatia.zgxy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.PublicTagActivity;
import com.velsatia.zgxy.model.api.ShareApiResponse;
import com.velsatia.zgxy.model.api.UpdateUserInfoApiResponse;
import com.velsatia.zgxy.model.api.ZanApiResponse;
import com.velsatia.zgxy.photopicker.PhotoPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Content: 公共界面操作：头像与背景、点赞、分享、收藏、图片九宫格
 */
public class ViewUtils {

    /**
     * 加载头像，无地址或加载失败时显示默认头像
     */
    public static void setHeadImg(ImageView imageView, String url) {
        // The same drawable is passed for the placeholder and for the error image, so the default
        // head shows both while loading and when the address is empty or fails.
        ImageLoad.getInstance().displayImage(imageView.getContext(), imageView, url,
                R.drawable.head_img, R.drawable.head_img);
    }

    /**
     * 上传新头像（saveMineHeadImg），成功后显示在 imageView 上
     *
     * @param filePath 已裁剪图片的本地路径
     * @param bitmap   该图片
     */
    public static void saveHeadImg(final ImageView imageView, String filePath, final Bitmap bitmap) {
        // The action gets the application context, not the view's context; the ImageView and
        // bitmap are held only by the callback until the reply arrives.
        new IMineActionImpl(imageView.getContext().getApplicationContext()).saveMineHeadImg(fileMap(filePath),
                showWhenSaved(imageView, bitmap));
    }

    /**
     * 上传新背景图（saveMineBackgroundImg），成功后显示在 imageView 上
     *
     * @param filePath 已裁剪图片的本地路径
     * @param bitmap   该图片
     */
    public static void saveBackgroundImg(final ImageView imageView, String filePath, final Bitmap bitmap) {
        new IMineActionImpl(imageView.getContext().getApplicationContext()).saveMineBackgroundImg(fileMap(filePath),
                showWhenSaved(imageView, bitmap));
    }

    // Shows the uploaded picture once the server has taken it.
    private static IApiCallbackListener<UpdateUserInfoApiResponse> showWhenSaved(final ImageView imageView, final Bitmap bitmap) {
        return new IApiCallbackListener<UpdateUserInfoApiResponse>() {
            @Override
            public void onSuccess(UpdateUserInfoApiResponse response) {
                // Only code 0 changes the picture; any other code, or a failure, leaves the old
                // image in place. What is shown is the local bitmap passed in, not a copy reloaded
                // from the server.
                if (response.getCode() == 0) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        };
    }

    // The upload sends every file as "fileImg"; the key is only the path.
    private static Map<String, File> fileMap(String filePath) {
        Map<String, File> map = new HashMap<>();
        // A single entry is built, so one call uploads exactly one file.
        map.put(filePath, new File(filePath));
        return map;
    }

    /**
     * 列表里的赞：图标在文字左侧，已赞为绿色
     */
    public static void updateLeftPraiseUI(TextView textView, boolean isPraised) {
        // The drawable goes in the first (left) slot and the other three are cleared; for example,
        // isPraised true gives the green icon to the left of the count.
        int drawableId = isPraised ? R.drawable.include_zan_green : R.drawable.include_zan_gray;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /**
     * 详情页的赞：图标在文字上方，已赞用灰色图标（与课程、公告详情一致）
     */
    public static void updateTopPraiseUI(TextView textView, boolean isPraised) {
        // The top slot is used here; note the colours are the reverse of the list style, with
        // praised showing the gray icon.
        int drawableId = isPraised ? R.drawable.study_bottom_zan_gray : R.drawable.study_bottom_zan;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /**
     * 点赞或取消赞（服务器按当前状态切换）
     *
     * @param tvPraise 点赞的控件，原样交给监听
     * @param targetId 目标主键
     * @param position 列表中的位置，原样交给监听
     * @param type     目标类型，如 "D"、"T"、"N"、"C_M"
     * @param listener 成功后回调 zanSuccess(tvPraise, zanId, position)，取消赞时 zanId 为 0
     */
    public static void praiseOperate(final TextView tvPraise, int targetId, final int position, String type,
                                     final OnPraiseClickListener listener) {
        // type and targetId are passed to the server as they stand; the server decides whether
        // this is a praise or a cancel.
        new AppActionImpl(tvPraise.getContext().getApplicationContext()).zan(type, targetId,
                new IActionCallbackListener<ZanApiResponse>() {
                    @Override
                    public void onSuccess(ZanApiResponse response, Object... objects) {
                        // tvPraise and position are the values captured when the call was made, so
                        // the listener can find the row and view to update.
                        listener.zanSuccess(tvPraise, response.getZanId(), position);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    /**
     * 取消分享，成功后回调 resultBack(0)
     */
    public static void shareOperateCancel(Context context, int shareId, final IResultBackListener listener) {
        new AppActionImpl(context).deleteShare(shareId, new IApiCallbackListener<ShareApiResponse>() {
            @Override
            public void onSuccess(ShareApiResponse response) {
                // The listener hears only a reply with code 0, and always gets 0, never the
                // deleted id.
                if (response.getCode() == 0) {
                    listener.resultBack(0);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });
    }

    /**
     * 弹出分享窗口：显示标题和图片，可输入一段话，确定后分享
     *
     * @param targetId 被分享内容的主键
     * @param position 列表中的位置（调用处都为 0），分享结果不需要它
     * @param type     目标类型：C 课程、Q 问题、N 笔记
     * @param title    窗口中显示的标题
     * @param imgUrl   窗口中显示的图片，null 时不显示
     * @param listener 分享成功后回调 resultBack(shareId)
     */
    public static void showShareWindow(final Window window, final int targetId, int position, final String type,
                                       String title, String imgUrl, final IResultBackListener listener) {
        // The popup is a fresh instance per call, and nothing here keeps a reference to it after
        // it is shown.
        final AppPopupWindow popupWindow = new AppPopupWindow();
        popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {

            }

            @Override
            public void onSureClick(View v, String... content) {
                // The first string from the sure click is sent as the words typed by the user;
                // position is not used anywhere in this method.
                new AppActionImpl(window.getContext().getApplicationContext()).saveShare(content[0], type, null, targetId,
                        new IApiCallbackListener<ShareApiResponse>() {
                            @Override
                            public void onSuccess(ShareApiResponse response) {
                                if (response.getCode() == 0) {
                                    // The new shareId from the reply is passed on; the same kind
                                    // of id is what shareOperateCancel takes to delete a share.
                                    listener.resultBack(response.getShareId());
                                }
                            }

                            @Override
                            public void onFailure(String errorNo, String strMsg) {

                            }
                        });
            }
        });
        // The listener is set before the window is shown, so a click can never arrive without one.
        popupWindow.showJudgePopupShare(window, title, imgUrl);
    }

    /**
     * 收藏成功后的提示窗口：确定时打开标签界面，给这次收藏加标签
     */
    public static void showCollectWindow(final Window window, final int collectId) {
        AppPopupWindow popupWindow = new AppPopupWindow();
        popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {

            }

            @Override
            public void onSureClick(View v, String... content) {
                // The window's own context is used rather than the application context, because
                // starting an activity from a non-activity context needs the new-task flag.
                Context context = window.getContext();
                Intent intent = new Intent(context, PublicTagActivity.class);
                // The collection id travels under AppConstants.ACTIVITY_ID, which is the key
                // PublicTagActivity must read it back from.
                intent.putExtra(AppConstants.ACTIVITY_ID, collectId);
                context.startActivity(intent);
            }
        });
        popupWindow.showJudgePopupCollect(window);
    }

    /**
     * 九宫格显示图片，点击后从该张开始预览
     *
     * @param gridView 放图片的表格
     * @param list     图片地址
     * @param wh       每格的宽高（像素）
     */
    public static void showImages(final Activity activity, GridView gridView, final ArrayList<String> list, final int wh) {
        // The adapter reads the list it was given on every call rather than copying it, so its
        // count and items follow that list.
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public String getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its wh by wh size and CENTER_CROP, so those are set
                // only when a new ImageView is made. The image is loaded again every time, because
                // a reused cell may still show another position's picture.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(activity);
                    // AbsListView.LayoutParams is used because the GridView is the parent of these
                    // cells.
                    imageView.setLayoutParams(new AbsListView.LayoutParams(wh, wh));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoad.getInstance().displayImage(activity, imageView, list.get(position),
                        R.drawable.include_course_default, R.drawable.include_course_default);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole list is handed over and the preview opens at the tapped position. For
                // example, tapping the third cell starts at index 2. The delete button is hidden,
                // so the preview cannot change the list.
                PhotoPreview.builder().setPhotos(list).setCurrentItem(position).setShowDeleteButton(false)
                        .start(activity);
            }
        });
    }
}
