/*
 * A WebView set up for embedding a piece of HTML: it hides both scroll bars and clears its
 * background, and loadHtml shows the string with no base address.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示一段 HTML 的 WebView，如试题题干。
 * It is as tall as its content and shows no scroll bars, so it can sit in a list header; the
 * background is transparent so the row's own background shows.
 */
public class MerchantWebView extends WebView {

    public MerchantWebView(Context context) {
        this(context, null);
    }

    public MerchantWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Transparent, so whatever lies behind the view shows through the parts of the page that
        // have no background of their own.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void loadHtml(String html) {
        // With a null base URL, relative addresses in the HTML have no site to resolve against, so
        // images should use absolute addresses.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
