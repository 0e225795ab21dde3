/*
 * A WebView wired for image taps: the constructor turns on JavaScript, registers ImageBridge under
 * BRIDGE_NAME and installs a client that runs IMAGE_SCRIPT after each page finishes. The script
 * calls openImage, which parses the address list and posts the listener call to the main thread.
 * loadHtml shows HTML strings, canBack drives back navigation, and finish tears the view down and
 * closes its Activity.
 */
package com.velsatia.zgxy.utils.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示网页内容的 WebView，点击网页中的图片时回调。
 * Links open inside the view. When a page has loaded, a small script gives every image a tap
 * handler that reports the image's position and the addresses of all the page's images, through
 * the bridge added with addJavascriptInterface, to the listener on the main thread.
 */
public class CustomWebView extends WebView {

    /**
     * Name of the bridge object in the page.
     */
    private static final String BRIDGE_NAME = "imageListener";
    /**
     * Builds the address list once as a JSON string; the inner function captures each loop index,
     * so every image reports its own position rather than the last value of j.
     */
    private static final String IMAGE_SCRIPT = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');var srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
            + "var list=JSON.stringify(srcs);"
            + "for(var j=0;j<imgs.length;j++){(function(index){imgs[index].onclick=function(){"
            + "window." + BRIDGE_NAME + ".openImage(index,list);};})(j);}"
            + "})()";

    public interface IWebImageOnClickListener {
        /**
         * @param position index of the tapped image in imgs
         * @param imgs     addresses of all the page's images, an ArrayList
         */
        void onImageClickListener(int position, List<String> imgs);
    }

    private IWebImageOnClickListener mImageOnClickListener;

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without JavaScript the injected script would not run.
        getSettings().setJavaScriptEnabled(true);
        // The name must match window.imageListener in the script, or the taps reach nothing.
        addJavascriptInterface(new ImageBridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, so each new page gets fresh handlers.
                view.loadUrl(IMAGE_SCRIPT);
            }
        });
    }

    public void setIWebImageOnClickListener(IWebImageOnClickListener listener) {
        mImageOnClickListener = listener;
    }

    /**
     * Shows an HTML string, with relative addresses taken from baseUrl.
     */
    public void loadHtml(String baseUrl, String html) {
        // Passing null as the history URL keeps the default entry for this content.
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    /**
     * Goes one page back when there is a page to go back to.
     *
     * @return true when there was none, so the screen itself may go back
     */
    public boolean canBack() {
        if (canGoBack()) {
            goBack();
            // The reversed sense lets a caller write "if (webView.canBack())
            // super.onBackPressed()".
            return false;
        }
        return true;
    }

    /**
     * Takes the view out of its layout, destroys it and closes the screen that shows it.
     */
    public void finish() {
        // The view stops loading and leaves its parent before destroy, so the destroyed view is no
        // longer part of a layout.
        stopLoading();
        ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        destroy();
        // Only an Activity context can be finished; for any other context the view is still
        // destroyed.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Called by the page script, off the main thread.
     */
    private class ImageBridge {

        @JavascriptInterface
        public void openImage(final int position, String imgs) {
            final ArrayList<String> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(imgs);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                // A list that cannot be parsed drops the tap; no listener is called.
                return;
            }
            // Moves the callback onto the main thread, where the listener may touch views.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs, so a listener cleared in between is not
                    // called.
                    if (mImageOnClickListener != null) {
                        mImageOnClickListener.onImageClickListener(position, list);
                    }
                }
            });
        }
    }
}
