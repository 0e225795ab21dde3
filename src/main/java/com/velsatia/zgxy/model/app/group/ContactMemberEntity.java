/*
 * Pairs a display name with a MemberListEntity so that a member can sit in an indexed list. The
 * name is what IndexEntity's getName and setName report.
 */
package com.velsatia.zgxy.model.app.group;

import com.velsatia.zgxy.utils.widget.indexablelistview.IndexEntity;

import java.io.Serializable;

public class ContactMemberEntity extends IndexEntity implements Serializable {
    private String name;
    private MemberListEntity memberListEntity;

    public ContactMemberEntity(String name, MemberListEntity memberListEntity) {
        this.name = name;
        this.memberListEntity = memberListEntity;
    }

    /**
     * Overrides the parent accessor, so the index reads the name passed to the constructor rather
     * than any value held by IndexEntity.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public MemberListEntity getMemberListEntity() {
        return memberListEntity;
    }

    public void setMemberListEntity(MemberListEntity memberListEntity) {
        this.memberListEntity = memberListEntity;
    }
}
