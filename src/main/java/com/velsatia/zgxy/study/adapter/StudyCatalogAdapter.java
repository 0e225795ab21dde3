/*
 * Feeds a list of catalog entries to an Android list view. Each row shows the entry's name and its
 * image, loaded through ImageLoad with the same default course drawable for both fallback
 * arguments. Rows are recycled: a new row is inflated only when the list view passes none, and its
 * ViewHolder is stored in the view's tag so later calls reuse the already bound views.
 */
package com.velsatia.zgxy.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.study.CatalogEntity;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class StudyCatalogAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The holder of the row currently being filled; getView overwrites it on every call.
     */
    private ViewHolder mViewHolder;
    private List<CatalogEntity> mCatalogEntityList;
    private LayoutInflater mInflater;

    /**
     * The list is stored by reference, so changes to it appear after the adapter is told its data
     * changed.
     */
    public StudyCatalogAdapter(Context context, List<CatalogEntity> catalogEntityList) {
        this.mContext = context;
        this.mCatalogEntityList = catalogEntityList;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mCatalogEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCatalogEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mViewHolder = null;

        if(convertView == null) {
            // With a null root, the layout's root parameters are not applied when the row is
            // inflated.
            convertView = mInflater.inflate(R.layout.study_adp_catalog,null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        CatalogEntity catalogEntity = (CatalogEntity) getItem(position);
        mViewHolder.studyTvTitle.setText(catalogEntity.getCatalogName());

        // The image is reloaded on every call, so a recycled row gets the picture of its new
        // position.
        ImageLoad.getInstance().displayImage(mContext,mViewHolder.studyIvCiv,catalogEntity.getCatalogImg(),R.drawable.default_course_270,R.drawable.default_course_270);

        return convertView;
    }

    /** 缓存View  ButterKnife的使用*/
    static class ViewHolder {
        @Bind(R.id.study_rl_bgtop)
        RelativeLayout studyRlBgtop;
        @Bind(R.id.study_iv_civ)
        CircleImageView studyIvCiv;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_rl_bgbottom)
        RelativeLayout studyRlBgbottom;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
