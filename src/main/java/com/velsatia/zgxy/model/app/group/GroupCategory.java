/*
 * Holds one titled section of groups for a list view: the title is position 0 and the groups
 * follow. The single-item addItem, topHandler and cancelTopHandler keep pinned groups (alreadyTop
 * not 0) ahead of unpinned ones (alreadyTop 0). The list overload of addItem and removeHandler
 * ignore the flag. Groups are matched through contains and remove, which rely on the group's
 * equals.
 */
package com.velsatia.zgxy.model.app.group;

import java.util.ArrayList;
import java.util.List;

public class GroupCategory {

    private List<MemberGroupListEntity> mCategoryItem = new ArrayList<>();
    private String mCategoryName;

    public GroupCategory(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    /**
     * Inserts at the index of the first unpinned group. For flags [1,1,0,0] the new group lands at
     * index 2. If every group is pinned, as in [1,1], j reaches the size and the group goes to the
     * end. The new item's own flag is neither read nor changed.
     */
    public void addItem(MemberGroupListEntity item) {
        //把新群组放在置顶群组之后
        int length = mCategoryItem.size();
        if (length == 0){
            mCategoryItem.add(item);
        }else {
            int j = 0;
            for (int i = 0; i < mCategoryItem.size(); i++) {
                //先找到第一个未置顶的item
                if (mCategoryItem.get(i).getAlreadyTop() == 0){
                    mCategoryItem.add(j,item);
                    break;

                }else {
                    j++;
                    if (j == length){//如果全部都是置顶的item，则插入到最后的位置
                        mCategoryItem.add(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends the list as given without looking at the flags, so pinned groups inside it can end
     * up after unpinned ones.
     */
    public void addItem(List<MemberGroupListEntity> list) {
        mCategoryItem.addAll(list);
    }

    /**
     * Returns the title string for 0 and group n-1 for n, so callers must check which type they
     * got. A position of getItemCount() or more throws from the list.
     */
    public Object getItem(int position) {
        if (position == 0)
            return mCategoryName;
        return mCategoryItem.get(position - 1);
    }

    /**
     * Counts the title row as one, so an empty section reports 1.
     */
    public int getItemCount() {
        return mCategoryItem.size() + 1;
    }

    /**
     * Marks the group pinned and moves it to index 0. A group not in the list is ignored and keeps
     * its flag.
     */
    public void topHandler(MemberGroupListEntity memberGroupListEntity) {
        if(mCategoryItem.contains(memberGroupListEntity)){
            mCategoryItem.remove(memberGroupListEntity);
            memberGroupListEntity.setAlreadyTop(1);
            mCategoryItem.add(0,memberGroupListEntity);

        }
    }

    /**
     * Takes the group out and clears its flag. It then reinserts the group before the first
     * remaining unpinned group, or at the end if all remaining groups are pinned. For remaining
     * flags [1,0] it goes back in at index 1.
     */
    public void cancelTopHandler(MemberGroupListEntity memberGroupListEntity) {
        boolean isRemove;
        if(mCategoryItem.contains(memberGroupListEntity)){
            isRemove = mCategoryItem.remove(memberGroupListEntity);
            if (isRemove){
                int length = mCategoryItem.size();
                // If it was the only group, the loop below would not run, so it is put back here
                // directly.
                if (length == 0){
                    memberGroupListEntity.setAlreadyTop(0);
                    mCategoryItem.add(memberGroupListEntity);
                    return;
                }
                int j = 0;
                for (int i = 0; i < mCategoryItem.size(); i++) {
                    //先找到第一个未置顶的item
                    if (mCategoryItem.get(i).getAlreadyTop() == 0){
                        memberGroupListEntity.setAlreadyTop(0);
                        mCategoryItem.add(j,memberGroupListEntity);
                        break;

                    }else {
                        j++;
                        if (j == length){//如果全部都是置顶的item，则插入到最后的位置
                            memberGroupListEntity.setAlreadyTop(0);
                            mCategoryItem.add(memberGroupListEntity);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes only the first equal entry. A group not in the list is ignored.
     */
    public void removeHandler(MemberGroupListEntity memberGroupListEntity) {
        if(mCategoryItem.contains(memberGroupListEntity)){
            mCategoryItem.remove(memberGroupListEntity);

        }
    }
}
