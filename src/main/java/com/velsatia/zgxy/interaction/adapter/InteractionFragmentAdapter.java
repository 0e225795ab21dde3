/*
 * Feeds a view pager whose page count and titles come from the tab title array. getItem builds the
 * fragment for a position on first use and keeps it in a field, so later calls return the same
 * object. Position 0 is the group page, 1 the schoolmate list and 2 the exam survey.
 */
package com.velsatia.zgxy.interaction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.examine.ExamineSurveyFragment;
import com.velsatia.zgxy.interaction.frag.NewAskListFragment;
import com.velsatia.zgxy.interaction.frag.NewGroupFragment;
import com.velsatia.zgxy.schoolmate.SchoolmateListFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.log.MyLog;

public class InteractionFragmentAdapter extends FragmentPagerAdapter
{

	private String[] tabTitle;
	private NewGroupFragment mGroupFragment;
	private NewAskListFragment mAskFragment;
	private ExamineSurveyFragment mExamineSurveyFragment;//考试
	private SchoolmateListFragment mShoolmateFragment;
	
	
	public InteractionFragmentAdapter(FragmentManager fm, String[] tabTitle)
	{
		super(fm);
		this.tabTitle = tabTitle;
	}

	@Override
	public Fragment getItem(int position)
	{
		// Stays null for any position other than 0, 1 or 2, and when construction throws, since
		// the catch only logs the message.
		Fragment fragment = null;
		try
		{
			switch (position)
			{
				case 0:
					if (mGroupFragment == null)
					{
						mGroupFragment = new NewGroupFragment();
					}
					fragment = mGroupFragment;
					break;
				case 1:
					if (mShoolmateFragment == null)
					{
						mShoolmateFragment = new SchoolmateListFragment();
					}
					fragment = mShoolmateFragment;
					break;
				case 2:
					if (mExamineSurveyFragment == null)
					{
						mExamineSurveyFragment = ExamineSurveyFragment.newInstance(AppConstants.INTENT_STUDY_REQUIRED);
					}
					fragment = mExamineSurveyFragment;
					break;
			}
		} catch (Exception e)
		{
			MyLog.e("zh", "exception:" + e.getMessage());
		}
		return fragment;
	}

	@Override
	public int getCount()
	{
		// The count follows tabTitle.length, while getItem builds pages only for positions 0 to 2.
		return tabTitle.length;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return tabTitle[position];
	}

}
