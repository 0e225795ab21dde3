/*
 * Gathers a user's identity, profile text and images, like count, first-login flag, follow state,
 * and department and post lists. Because it extends ApiResponse it also carries a result code and
 * text, so one object serves both as a login reply and as a stored user. Only userId, loginName,
 * nickName and sign have setters, so only these can be changed on the held object after it is
 * received.
 */
package com.velsatia.zgxy.model.app;

import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.mine.MineDepartEntity;
import com.velsatia.zgxy.model.app.mine.MinePostEntity;

import java.util.List;

/**
 * A user: the logged-in one (kept in AppConstants.loginUserEntity and stored with SerializableUtil)
 * or any other person the screens show. It extends ApiResponse because the login screens read
 * getCode() on it; Serializable through ApiResponse.
 */
public class UserEntity extends ApiResponse {

    private int userId;
    /**
     * The name used to log in; set by AppActionImpl before the user is stored.
     */
    private String loginName;
    private String userName;  // 姓名
    private String userAccount;  // 账号
    private String nickName;  // 昵称
    private String userImg;  // 头像
    private String bgImg;  // 个人背景图
    private String sex;
    private String sign;  // 个性签名
    private int zanTotal;  // 被点赞数
    /**
     * 1 on the first login, when the password must be changed.
     */
    private int firstLogin;
    /**
     * The logged-in user's follow state towards this user: 0 none, 1 following, 2 friends.
     */
    private int attentionStatus;
    /**
     * Readers such as MineOtherInfoActivity check these lists for null and empty before taking
     * index 0.
     */
    private List<MineDepartEntity> userDepartList;  // 部门
    private List<MinePostEntity> userPostList;  // 岗位

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * loginName has a setter but no getter here.
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    /**
     * Read by MineOtherInfoActivity to set the follow label; any value other than 1 or 2 shows the
     * not-followed text there.
     */
    public int getAttentionStatus() {
        return attentionStatus;
    }

    public List<MineDepartEntity> getUserDepartList() {
        return userDepartList;
    }

    public List<MinePostEntity> getUserPostList() {
        return userPostList;
    }
}
