/*
 * Shows certificates as list rows. The overrides give the base adapter a layout id, a holder
 * factory and a fill step for each row. initializeViews loads the certificate image and sets the
 * name, date and type texts from each CertificateEntity, using the holder built by getViewHolder.
 */
package com.velsatia.zgxy.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.app.mine.CertificateEntity;

import java.util.List;

public class CertificateListAdapter extends BaseListAdapter<CertificateEntity>{
	private  AppActionImpl mActionImpl;
	public CertificateListAdapter(Context context,List<CertificateEntity> list) {
		super(context,list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only delegates, so row creation and recycling stay entirely in BaseListAdapter.
		return super.getView(position, convertView, parent);
	}

	@Override
	protected int getLayout() {
		return R.layout.mine_act_certificate_list;
	}

	@Override
	protected CertificateListAdapter.ViewHolder getViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected void initializeViews(CertificateEntity object,BaseListAdapter.ViewHolder holder,int position){
		CertificateListAdapter.ViewHolder viewHolder = (ViewHolder)holder;
		// The same default drawable is passed for both fallback image arguments.
		ImageLoad.getInstance().displayImage(context, viewHolder.certificateIvImg
				,object.getCertificateImg(),R.drawable.include_course_default,R.drawable.include_course_default);

		// A null name is shown as an empty string. The date and type values are passed straight
		// through to setText.
		if (object.getCertificateName() ==null) {
			viewHolder.certificateTvTitle.setText("");
		}else {
			viewHolder.certificateTvTitle.setText(object.getCertificateName());
		}
		viewHolder.certificateTvDate.setText(object.getGetTime());
		viewHolder.certificateTvType.setText(object.getCertificateType());
	}
	
	static class ViewHolder extends BaseListAdapter.ViewHolder {
		@Bind(R.id.certificate_iv_img)
		ImageView certificateIvImg;
		@Bind(R.id.certificate_tv_title)
		TextView certificateTvTitle;
		@Bind(R.id.certificate_tv_date) 
		TextView certificateTvDate;
		@Bind(R.id.certificate_tv_subtitle)
		TextView certificateTvType;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}	
	}
}
