/*
 * Shows or hides the soft keyboard through InputMethodManager; hiding needs a window token, taken
 * from the EditText or from the Activity's decor view.
 */
package com.velsatia.zgxy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Content: 打开或关闭键盘
 */
public class KeyBoardUtils {
	/**
	 * 打开软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 * @param mContext
	 *            上下文
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
		// Follows showSoftInput as a second request, with SHOW_FORCED, to bring up the keyboard.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 * @param mContext
	 *            上下文
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was shown; an EditText that is not attached to a
		// window gives a null token.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}

	/**
	 * @Description: 关闭软键盘(Activity)
	 * @param activity
	 */
	public static void closeKeybord(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// getDecorView creates the decor if it does not exist yet, unlike peekDecorView in
			// closeKeyboard.
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		}

	}
	
	/**
	 * @Description: 关闭软键盘
	 * @param activity
	 */
	public static void closeKeyboard(Activity activity){
		// peekDecorView returns null before the window's decor exists, and then there is no token
		// to hide with.
		View child = activity.getWindow().peekDecorView();
		if (child == null) {
			return;
		}
		((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						child.getWindowToken(),
						0);

	}
}
