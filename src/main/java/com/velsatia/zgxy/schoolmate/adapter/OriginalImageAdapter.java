/*
 * Adapter that shows each URL in imgUrlList as a square cell whose side is the `with` value in
 * pixels, loaded through ImageLoad.
 */
package com.velsatia.zgxy.schoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;

import java.util.List;

public class OriginalImageAdapter extends BaseAdapter {

    private Context     context;
    private List<String> imgUrlList;
    private int         with;

    public OriginalImageAdapter(Context context, List<String> imgUrlList, int with) {
        this.context = context;
        this.imgUrlList = imgUrlList;
        this.with = with;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return imgUrlList != null ? imgUrlList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // Returns "" instead of failing when the list is null.
        return imgUrlList != null ? imgUrlList.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused.
        View view = View.inflate(context, R.layout.include_iv, null);
        String imgUrl = imgUrlList.get(position);
        // Width and height are both `with`, which makes every cell square.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(with, with);
        ImageView ivPublishInclude = (ImageView) view.findViewById(R.id.iv_publish_Include);
        view.setLayoutParams(params);
        // The same default drawable serves as both placeholder and error image.
        ImageLoad.getInstance().displayImage(context, ivPublishInclude, imgUrl, R.drawable.default_course_270, R.drawable.default_course_270);
        return view;
    }

    protected class ViewHolder {
        public ImageView ivPublishInclude;

        public ViewHolder(View view) {
        }
    }
}
