/*
 * Passes a reply message with its position, reply name id, user and CommentType level.
 */
package com.velsatia.zgxy.base;

import com.velsatia.zgxy.model.app.UserEntity;

public interface OnClickReplyCallback {
    void updateUI(String msg,int position, int reply_name_id
            , UserEntity userEntity,CommentType commentType);
}
