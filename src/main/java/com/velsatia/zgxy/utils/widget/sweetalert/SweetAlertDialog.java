/*
 * Builds a white rounded alert card in code and switches it between a plain, error, success,
 * warning and progress look without rebuilding it. The constructor creates every view once and
 * ends in changeAlertType. That method decides from the type and two remembered flags which views
 * show, while the chained setters change texts and listeners and update only their own view's
 * visibility. Button taps go through onClick, which hands the dialog to the matching listener or,
 * when none is set, just dismisses it. ProgressHelper tints the same spinner that the progress
 * type shows.
 */
package com.velsatia.zgxy.utils.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示对话框：进度、错误、成功与警告四种样式，一个实例可以换样式反复使用。
 * The views are built in code: a mark or a spinner, the title, an optional content line and the
 * cancel and confirm buttons.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Type codes for changeAlertType. Any code other than ERROR, SUCCESS or WARNING hides the
     * round mark, and only PROGRESS_TYPE shows the spinner and hides the buttons.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    /**
     * Fill colours of the round mark for each type, then of the confirm and cancel buttons.
     */
    private static final int COLOR_ERROR = Color.rgb(0xF2, 0x74, 0x74);
    private static final int COLOR_SUCCESS = Color.rgb(0xA5, 0xDC, 0x86);
    private static final int COLOR_WARNING = Color.rgb(0xF8, 0xBB, 0x86);
    private static final int COLOR_BUTTON = Color.rgb(0xAE, 0xDE, 0xF4);
    private static final int COLOR_CANCEL = Color.rgb(0xD0, 0xD0, 0xD0);

    /**
     * Last type given to changeAlertType. showCancelButton reads it so the cancel button stays
     * hidden while the spinner shows.
     */
    private int mAlertType;
    private final TextView mMarkView;
    private final ProgressBar mProgressBar;
    private final TextView mTitleView;
    private final TextView mContentView;
    private final TextView mCancelButton;
    private final TextView mConfirmButton;
    private final ProgressHelper mProgressHelper;
    /**
     * Wanted visibility of the content line and cancel button, kept apart from the views so
     * changeAlertType can restore them: a cancel button hidden by the progress type comes back
     * when the type changes to another.
     */
    private boolean mShowContent;
    private boolean mShowCancel;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    /**
     * Receives the dialog itself, so a listener can change its type or texts or close it. Setting
     * one replaces the default close of that button.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * 进度条颜色
     */
    public class ProgressHelper {
        /**
         * SRC_IN keeps the drawable's alpha and takes the colour from the filter, so the spinner
         * turns fully into the given colour while its transparent parts stay transparent.
         */
        public void setBarColor(int color) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * All sizes are given in dp and turned into pixels by density, truncated. At density 2.0 the
     * padding is 40 px, the mark and spinner are 112 px square and the card is at least 520 px
     * wide.
     */
    public SweetAlertDialog(Context context) {
        super(context);
        // Called before setContentView, as Dialog requires for window features, so no system title
        // bar sits above the card.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (260 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * density);
        root.setBackground(bg);

        int markSize = (int) (56 * density);
        mMarkView = new TextView(context);
        mMarkView.setGravity(Gravity.CENTER);
        mMarkView.setTextColor(Color.WHITE);
        mMarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // Mark and spinner share the same square slot in the column, and changeAlertType keeps at
        // most one of them visible.
        root.addView(mMarkView, new LinearLayout.LayoutParams(markSize, markSize));

        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(markSize, markSize));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(Color.rgb(0x57, 0x57, 0x57));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = pad / 2;
        root.addView(mTitleView, titleParams);

        mContentView = new TextView(context);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setTextColor(Color.rgb(0x79, 0x79, 0x79));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = pad / 2;
        root.addView(mContentView, contentParams);

        // Button row. Cancel is added first, so it sits to the left of confirm.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = pad;
        root.addView(buttons, buttonsParams);
        mCancelButton = newButton(context, buttons, "取消", COLOR_CANCEL, density);
        mConfirmButton = newButton(context, buttons, "确定", COLOR_BUTTON, density);

        // The transparent window background lets only the rounded card show instead of the
        // dialog's default frame.
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key closes the dialog; a tap outside the card does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mProgressHelper = new ProgressHelper();
        // Runs last because it touches every view built above. With both flags still false it
        // leaves only the title and the confirm button visible.
        changeAlertType(NORMAL_TYPE);
    }

    /**
     * Makes a text button with 30 dp side padding, 10 dp top and bottom padding, a rounded fill in
     * the given colour and 10 dp side margins, so two buttons end up 20 dp apart. The dialog is
     * its click listener and tells the buttons apart by identity in onClick.
     */
    private TextView newButton(Context context, LinearLayout parent, String text, int color, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int h = (int) (10 * density);
        button.setPadding(h * 3, h, h * 3, h);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(4 * density);
        button.setBackground(bg);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = h;
        params.rightMargin = h;
        parent.addView(button, params);
        return button;
    }

    /**
     * Switches the style in place; the texts and listeners already set are kept. A progress
     * dialog shows its spinner and no buttons.
     */
    public void changeAlertType(int alertType) {
        mAlertType = alertType;
        // Every view's visibility is set outright for each type, so switching between any two
        // types gives the same look as a fresh dialog with the same texts and flags.
        mProgressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // Shown here and hidden again by the default branch, which covers NORMAL_TYPE,
        // PROGRESS_TYPE and any unknown code.
        mMarkView.setVisibility(View.VISIBLE);
        switch (alertType) {
            case ERROR_TYPE:
                setMark("✕", COLOR_ERROR);
                break;
            case SUCCESS_TYPE:
                setMark("✓", COLOR_SUCCESS);
                break;
            case WARNING_TYPE:
                setMark("!", COLOR_WARNING);
                break;
            default:
                mMarkView.setVisibility(View.GONE);
                break;
        }
        mConfirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        mCancelButton.setVisibility(alertType != PROGRESS_TYPE && mShowCancel ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the symbol in white over an oval of the type colour. The view is square, so the oval
     * is a circle.
     */
    private void setMark(String mark, int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        mMarkView.setBackground(circle);
        mMarkView.setText(mark);
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleView.setText(text);
        return this;
    }

    /**
     * Sets the content line and shows it when the text is not empty.
     */
    public SweetAlertDialog setContentText(String text) {
        mContentView.setText(text);
        // Null or empty text leaves the line's visibility as it was; only showContentText(false)
        // hides it.
        if (text != null && text.length() > 0) {
            showContentText(true);
        }
        return this;
    }

    public SweetAlertDialog showContentText(boolean isShow) {
        mShowContent = isShow;
        mContentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    /**
     * Sets the cancel label and shows the button when the text is not empty.
     */
    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        // As with the content, empty text does not hide a cancel button that is already shown.
        if (text != null && text.length() > 0) {
            showCancelButton(true);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        // Uses the same rule as changeAlertType, so the button never shows under the spinner.
        mCancelButton.setVisibility(isShow && mAlertType != PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * Closes the dialog; fromCancel closes it as a cancel, which also runs its cancel listener.
     */
    public void dismissWithAnimation(boolean fromCancel) {
        if (fromCancel) {
            super.cancel();
        } else {
            super.dismiss();
        }
    }

    /**
     * Without a listener a button just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference. A listener, when set, takes over entirely, so it
        // must close the dialog itself if the dialog should close.
        if (v == mCancelButton) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismissWithAnimation(false);
            }
        } else if (v == mConfirmButton) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation(false);
            }
        }
    }
}
