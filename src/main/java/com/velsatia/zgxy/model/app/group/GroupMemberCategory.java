/*
 * Holds one titled section of contact members for a list view. The title is position 0 and the
 * members follow in insertion order, with no sorting or de-duplication.
 */
package com.velsatia.zgxy.model.app.group;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberCategory {

    private List<ContactMemberEntity> mCategoryItem = new ArrayList<>();
    private String mCategoryName;

    public GroupMemberCategory(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(ContactMemberEntity item) {
        mCategoryItem.add(item);
    }

    public void addItem(List<ContactMemberEntity> list) {
        mCategoryItem.addAll(list);
    }

    /**
     * Returns the title string for 0 and member n-1 for n, so callers must check which type they
     * got.
     */
    public Object getItem(int position) {
        if (position == 0)
            return mCategoryName;
        return mCategoryItem.get(position - 1);
    }

    /**
     * Adds one for the title row, so an empty section reports 1.
     */
    public int getItemCount() {
        return mCategoryItem.size() + 1;
    }


}
