/*
 * Caps an EditText at mLen characters. After any change that leaves the text too long, it shows
 * the optional hint as a toast, removes the excess, writes the text back and puts the cursor at
 * the end. setHint returns the watcher, so it can be chained right after construction.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class StringTextWatcher implements TextWatcher {

	private EditText mEditText;
	private int mLen;
	private String mHint;
	private Context mContext;
	private CharSequence mCharsequence;
	private int selectionStart=0;
	private int selectionEnd=0;

	public StringTextWatcher(EditText mEditText, int mLen) {
		super();
		this.mEditText = mEditText;
		this.mContext = mEditText.getContext();
		this.mLen = mLen;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.mCharsequence=s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = mEditText.getSelectionStart();
		selectionEnd = mEditText.getSelectionEnd();
		if (mCharsequence.length() > mLen) {
			if (!TextUtils.isEmpty(mHint)) {
				ToastUtil.showToast(mContext, mHint);
			}
			// Deletes the characters over the limit just before the cursor, or from the end when too few precede it.
			int excess = s.length() - mLen;
			// Example: mLen 5 and the text is now 7 long, so excess is 2. With the cursor at 3,
			// positions 1 to 3 are deleted. With the cursor at 1, only the tail from 5 onward is
			// cut.
			if (selectionEnd >= excess) {
				s.delete(selectionEnd - excess, selectionEnd);
			} else {
				s.delete(mLen, s.length());
			}
			mEditText.setText(s);
			mEditText.setSelection(s.length());
		}
	}

	public StringTextWatcher setHint(String _hint) {
		this.mHint = _hint;
		return this;
	}

}
