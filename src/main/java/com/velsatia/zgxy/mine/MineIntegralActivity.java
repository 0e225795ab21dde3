/*
 * Shows a paged ranking of integral entries under a header with the signed-in user's avatar, total
 * points and rank. initData sets up the list and issues the first request. Pull-to-refresh resets
 * the shared page counter on the action object to 1, and load-more increments it; both then call
 * requestData. The response callback clears the list on page 1, builds the header and adapter on
 * the first successful page, and appends the ranking entries. Every path ends the refresh and
 * dismisses the progress dialog.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.MineIntegralAdapter;
import com.velsatia.zgxy.model.api.IntegralApiResponse;
import com.velsatia.zgxy.model.app.mine.RankListEntity;
import com.velsatia.zgxy.model.app.mine.TotalIntegralEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineIntegralActivity extends BaseActivityWithTopList {

	/**
	 * Holds the page counter that onRefresh, onLoadMore and the request callbacks all read and
	 * write.
	 */
	private IMineActionImpl mActionImpl;
	private MineIntegralAdapter mAdapter;
	/**
	 * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
	 * shows each new page.
	 */
	private List<RankListEntity> mList;

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_left;
	}

	@Override
	public void initData() {
		setTopBarTitle(R.string.mine_integral_rank);

		mActionImpl = new IMineActionImpl(getApplicationContext());

		mLoadMoreListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_E5E5E5)));
		mLoadMoreListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.common_measure_1dp));

		mList = new ArrayList<>();

		requestData();
	}

	/**
	 * Shows a progress dialog and requests whichever page mActionImpl.page currently holds.
	 */
	private void requestData() {
		showProgressDialog(R.string.alert_load_ing);

		mActionImpl.getIntegralList(new IApiCallbackListener<IntegralApiResponse>() {
			@Override
			public void onSuccess(IntegralApiResponse response) {
				// A non-zero code ends the refresh, dismisses the progress dialog and returns early.
				if (response.getCode() != 0) {
					refreshComplete();
					dismissDialog();
					return;
				}

				mPtrFrameLayout.refreshComplete();

				// Only the first page replaces the contents; later pages append, so page 2's
				// entries follow page 1's.
				if (mActionImpl.page == 1) {
					mList.clear();

					// The header and adapter are created once, on the first successful page-1
					// response, so a later refresh does not add a second header.
					if (mAdapter == null) {
						// The header is added before setAdapter, which older ListView versions
						// require.
						mLoadMoreListView.addHeaderView(getHeadView(response.getTotalIntegral()));
						mAdapter = new MineIntegralAdapter(MineIntegralActivity.this, mList);
						mLoadMoreListView.setAdapter(mAdapter);
						showContent();
					}
				}

				mList.addAll(response.getRankingList());
				mAdapter.notifyDataSetChanged();

				refreshComplete();
				dismissDialog();
			}

			@Override
			public void onFailure(String code, String msg) {
				// Undoes the increment made in onLoadMore so the next load-more asks for the same
				// page again; page 1 is never decremented.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				refreshComplete();
				dismissDialog();
			}
		});
	}

	/**
	 * Inflates the header layout, binds it through IntegralHeadView and fills in the total points
	 * and rank. Clicking the avatar opens the signed-in user's person info.
	 */
	private View getHeadView(TotalIntegralEntity entity) {
		View view = getLayoutInflater().inflate(R.layout.mine_integral_head, null);
		IntegralHeadView holder = new IntegralHeadView(view);

		ViewUtils.setHeadImg(holder.civHeadImg, AppConstants.loginUserEntity.getUserImg());
		holder.civHeadImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(),
						AppConstants.loginUserEntity.getUserId());
			}
		});

		holder.tvSumIntegral.setText(String.valueOf(entity.getCreditPoint()));
		holder.tvRankIntegral.setText(String.valueOf(entity.getCreditRank()));
		return view;
	}

	/**
	 * Holder for the header's views; its constructor binds the annotated fields through
	 * ButterKnife.
	 */
	static class IntegralHeadView {
		@Bind(R.id.civ_head_img)
		CircleImageView civHeadImg;
		@Bind(R.id.tv_sum_integral)
		TextView tvSumIntegral;
		@Bind(R.id.view_integral_line)
		View viewIntegralLine;
		@Bind(R.id.tv_rank_integral)
		TextView tvRankIntegral;

		IntegralHeadView(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onWidgetClick(View view) {
		switch (view.getId()) {
		case R.id.include_title_back:
			finish();
			break;
		case R.id.civ_head_img:
			Intent intent = new Intent(getApplicationContext(), MineInfoActivity.class);
			intent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.mine_person_info));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		mActionImpl.page = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and is rolled back if the request fails.
		mActionImpl.page++;
		requestData();
	}
}
