/*
 * Shows short toasts, or long centred ones, from text or string resources, skipping text that
 * StrUtil.isEmpty reports empty. The showToastInThread methods put the text in a Bundle under TEXT
 * and send it to a Handler on the main looper, which displays it through showToast. Every public
 * method stores its Context in the static mContext, and the handler uses that shared field when it
 * shows the text.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

	private static Context mContext;

	public static void showToast(Context _context, String text) {
		mContext = _context;
		if (!StrUtil.isEmpty(text))
			Toast.makeText(_context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToastCenterandLong(Context _context, String text) {
		mContext = _context;
		if (!StrUtil.isEmpty(text)) {
			Toast toast=Toast.makeText(_context, text, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public static void showToastCenterandLong(Context _context, @StringRes int resId) {
		String text = _context.getResources().getText(resId).toString();
		mContext = _context;
		if (!StrUtil.isEmpty(text)) {
			Toast toast=Toast.makeText(_context, text, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public static void showToast(Context _context, @StringRes int resId) {
		showToast(_context, _context.getResources().getText(resId).toString());
	}

	// toast显示提示信息
	public static final int SHOW_TOAST = 0;

	public static void showToastInThread(Context _context, int resid) {
		mContext = _context;
		// The message carries only the text. The handler shows it with whatever Context mContext
		// holds when it runs, so a call to any method in between replaces the Context used.
		Message msg = baseHandler.obtainMessage(SHOW_TOAST);
		Bundle data = new Bundle();
		data.putString("TEXT", _context.getResources()
				.getString(resid));
		msg.setData(data);
		baseHandler.sendMessage(msg);
	}

	public static void showToastInThread(Context _context, String text) {
		mContext = _context;
		Message msg = baseHandler.obtainMessage(SHOW_TOAST);
		Bundle data = new Bundle();
		data.putString("TEXT", text);
		msg.setData(data);
		baseHandler.sendMessage(msg);
	}

	/**
	 * The Handler is bound to the main looper. Text posted from other threads is shown on the
	 * main thread.
	 */
	private static Handler baseHandler = new Handler(Looper.getMainLooper()) {

		// 重写父类的消息处理方法
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHOW_TOAST) {
				showToast(mContext, msg.getData().getString("TEXT"));
			}
		}
	};

}
