/*
 * Response holder that extends ApiResponse with one list of group member entries, which the setter
 * stores and the getter returns by reference.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.MemberListEntity;

import java.util.List;

public class AddMemberApiResponse extends ApiResponse {

    //          组内好友数组
    private List<MemberListEntity> friendList;

    public List<MemberListEntity> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<MemberListEntity> friendList) {
        this.friendList = friendList;
    }
}
