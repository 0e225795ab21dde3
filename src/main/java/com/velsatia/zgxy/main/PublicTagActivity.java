/*
 * Lets the user pick or type a tag name and save it against an item whose id arrives in the
 * intent. initData reads that id, sets up the top bar and the input watcher, then getData fetches
 * the existing tags into mTagList, and updateTagLayout renders each tag as a chip in the flow
 * layout. Tapping a chip copies its name into the text field. Long-pressing a chip reveals a
 * delete icon, and the chip is removed once the server accepts the delete. The top-right button
 * sends saveTag and closes the screen on success.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.TagApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：标签界面
 */

public class PublicTagActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_tab_text)
    EditText mEvTabText;
    @Bind(R.id.tfl_tag_main)
    TagFlowLayout mTagFlowLayout;
    /**
     * -1 means the intent carried no id, and the confirm button then does nothing.
     */
    private int mCollectId = -1;
    private AppActionImpl mActionImpl;
    /**
     * Filled only by getData's success path and read by updateTagLayout.
     */
    private List<TagEntity> mTagList;//标签集合

    @Override
    public void initData() {
        mCollectId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);

        setTopBarTitle(R.string.main_tag_collect);
        setTopRight1Text(R.string.main_sure);
        setTopRight1Visible(true);
        mActionImpl = new AppActionImpl(getApplicationContext());
        mTagList = new ArrayList<>();

        // The watcher is given the field, a limit taken from the input_length_6 integer resource
        // and a hint string.
        StringTextWatcher stringTextWatcher = new StringTextWatcher(mEvTabText, getResources().getInteger(R.integer.input_length_6));
        stringTextWatcher.setHint(getResources().getString(R.string.hint_collect_tag_beyond));
        mEvTabText.addTextChangedListener(stringTextWatcher);

        // Called last so that mActionImpl and mTagList already exist when the request's callback
        // uses them.
        getData();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    private void getData() {
        mActionImpl.getTagList(new IApiCallbackListener<TagApiResponse>() {
            @Override
            public void onSuccess(TagApiResponse response) {
                // Only a zero code with a non-empty list triggers a redraw; other codes, a null or
                // empty list, and onFailure all leave the layout unchanged.
                if (response.getCode() == 0) {
                    List<TagEntity> list = response.getTagList();
                    if (list != null && list.size() > 0) {
                        mTagList.addAll(list);
                        updateTagLayout();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Appends one chip for every entry of mTagList without clearing the flow layout first, so it
     * relies on being called once after the list is filled.
     */
    private void updateTagLayout() {
        // A single params instance is passed to every addView call, so all chips share the same
        // margins: no left margin, the common_measure_12dp dimension on the right and
        // common_measure_2dp above and below.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.common_measure_12dp);
        marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.common_measure_2dp);
        marginLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_measure_2dp);
        for (final TagEntity tag : mTagList) {
            // Inflated with no parent, so the spacing comes only from the params passed to
            // addView.
            final View view = getLayoutInflater().inflate(R.layout.main_item_tag, null);
            final ViewHolder viewHolder = new ViewHolder(view);
            // The delete icon starts hidden, and only a long press shows it.
            viewHolder.ivSelectTag.setVisibility(View.GONE);
            // The name is trimmed so the chip and the text field show the same text.
            viewHolder.tvTextTag.setText(tag.getTagName().trim());

            viewHolder.rlTagRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    viewHolder.ivSelectTag.setVisibility(View.VISIBLE);
                    // The delete listener is attached on each long press, replacing the previous
                    // one, and captures this chip's tag and view.
                    viewHolder.ivSelectTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActionImpl.deleteTag(tag.getTagId(), new IApiCallbackListener<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse response) {
                                    if (response.getCode() == 0) {
                                        // On a zero code this chip's own view leaves the flow
                                        // layout; any other code or a failure leaves it visible.
                                        mTagFlowLayout.removeView(view);
                                    }
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMessage) {

                                }
                            });
                        }
                    });
                    return false;
                }
            });

            viewHolder.rlTagRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the trimmed name into the input, so the confirm button saves that
                    // name.
                    mEvTabText.setText(tag.getTagName().trim());
                }
            });

            mTagFlowLayout.addView(view, marginLayoutParams);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_tag;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            // Held by this listener instance and blocks a second saveTag while one is pending.
            private boolean isRequesting = false;

            @Override
            public void onTopClickListener() {
                if (mCollectId == -1) {
                    return;
                }
                // The text is trimmed, so input made only of spaces counts as empty and the click
                // is ignored.
                final String tagName = mEvTabText.getText().toString().trim();
                if (StrUtil.isEmpty(tagName)) {
                    return;
                }
                // The flag is set before the request goes out, so a second tap during the call
                // returns early.
                if (!isRequesting) {
                    isRequesting = true;
                } else {
                    return;
                }

                mActionImpl.saveTag(tagName, mCollectId, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 0) {
                            // The success text takes tagName as its format argument. The screen
                            // then finishes, so isRequesting is never reset on this path.
                            String str = getResources().getString(R.string.hint_collect_tag_success, tagName);
                            ToastUtil.showToast(getApplicationContext(), str);
                            finish();
                        } else {
                            // A non-zero code, like a failure below, clears the flag so the user
                            // can tap again.
                            isRequesting = false;
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        isRequesting = false;
                    }
                });
            }
        };
    }

    /**
     * Holds the three child views of one chip; ButterKnife fills them from the inflated item view
     * in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tv_text_tag)
        TextView tvTextTag;
        @Bind(R.id.iv_select_tag)
        ImageView ivSelectTag;
        @Bind(R.id.rl_tag_root)
        RelativeLayout rlTagRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
