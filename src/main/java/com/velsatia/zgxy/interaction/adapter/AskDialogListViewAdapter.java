/*
 * Draws a list of strings in which the first five rows are choices with a check icon on the
 * selected one, and every later row uses a second layout with larger green text. getItemViewType
 * splits rows at index 5, and getViewTypeCount tells the ListView there are two kinds of recycled
 * views. getView inflates a new view or reuses a holder for each kind. setSelectedItem only stores
 * the index, so the caller must call notifyDataSetChanged to move the icon.
 */
package com.velsatia.zgxy.interaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgxy.R;

public class AskDialogListViewAdapter extends BaseAdapter{
	/**
	 * mSelectedPositon starts at 0, so row 0 is marked until setSelectedItem is called.
	 */
	Context mContext;	LayoutInflater inflater;String mListViewString[];int mSelectedPositon=0;


	public AskDialogListViewAdapter(Context mContext, String[] mListViewString) {
		this.mContext = mContext;
		this.mListViewString = mListViewString;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return mListViewString.length;
	}

	@Override
	public Object getItem(int position) {
		return mListViewString[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		// Rows 0 to 4 use the choice layout and rows from 5 on use the action layout; this split
		// must agree with the count of 2 below.
		if (position<5) {	return 0;	}else
		return 1;
	}
	@Override
	public int getViewTypeCount() {
		
		return 2;
	}
	
	private class viewHolder1{
		TextView textView;
		ImageView imageView;
	}
	
	private class viewHolder2{
		TextView textView;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		viewHolder1 myViewHolder = null;
		viewHolder2 myViewHolder2 = null;
		// The ListView recycles views by type, so a non-null convertView always carries the holder
		// class cast for this type in the else branch.
		if (convertView==null) {
				switch (type) {
				case 0:
					convertView = inflater.inflate(R.layout.interaction_frag_list__item_ask, parent, false);
					myViewHolder = new viewHolder1();
				  myViewHolder.textView =(TextView) convertView.findViewById(R.id.tv_ask_listview_item);
				  myViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_ask_choose);
				    convertView.setTag(myViewHolder);
					break;
				case 1:
					myViewHolder2 = new viewHolder2();
					convertView = inflater.inflate(R.layout.interaction_act_list_item, parent, false);
					myViewHolder2.textView = (TextView) convertView.findViewById(R.id.tv_group_listview_item);
					convertView.setTag(myViewHolder2);
					break;
				}
			
		}else{
			
			switch (type) {
			case 0:
				myViewHolder = (viewHolder1) convertView.getTag();
				break;
			case 1:
				myViewHolder2 = (viewHolder2) convertView.getTag();
				break;
			}
		}
		
		switch (type) {
		case 0:
			// The icon is set GONE on every other row because a recycled view may still show it
			// from an earlier selection.
			if (mSelectedPositon == position) {
				myViewHolder.imageView.setVisibility(View.VISIBLE);
				myViewHolder.imageView.setImageResource(R.drawable.icon_right);
			}else {
				myViewHolder.imageView.setVisibility(View.GONE);
			}
			myViewHolder.textView.setText(mListViewString[position]);
			break;
		case 1:
			// setHeight takes pixels, while setTextSize with one argument takes scaled points.
			myViewHolder2.textView.setHeight(60);
			myViewHolder2.textView.setText(mListViewString[position]);
			myViewHolder2.textView.setTextColor(Color.rgb(70, 188, 98));
			myViewHolder2.textView.setTextSize(24);
			break;
		}
		return convertView;
	}
	
	public void setSelectedItem(int position){
		mSelectedPositon = position;
		
	}
	
	
	
}
