/*
 * Bundles what one home response returns: a UserEntity plus seven separately held lists of
 * announcements, shopping items, posters and four CourseEntity lists. Each field is independent
 * and nothing here fills, sorts or checks them, so a field that is never set stays null.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.home.AnnounceEntity;
import com.velsatia.zgxy.model.app.home.PosterEntity;
import com.velsatia.zgxy.model.app.home.ShoppingEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;

import java.util.List;

public class HomeApiResponse extends ApiResponse {

    private UserEntity userEntity;
    private List<AnnounceEntity> announceList;
    private List<ShoppingEntity> shoppingList;
    private List<PosterEntity> posterList;
    /**
     * The four CourseEntity lists share one element type, so the compiler will not catch a list
     * stored under the wrong one of these names; only the setter chosen tells them apart.
     */
    private List<CourseEntity> newCourseList;
    private List<CourseEntity> hostCourseList;
    private List<CourseEntity> newFenCourseList;
    private List<CourseEntity> recommendedCourseList;

    /**
     * Getters hand back the stored list itself, not a copy, so a caller that adds to or clears it
     * changes what every later reader of this response sees.
     */
    public List<CourseEntity> getNewFenCourseList() {
        return newFenCourseList;
    }

    /**
     * Stores the caller's list reference as is; null is accepted.
     */
    public void setNewFenCourseList(List<CourseEntity> newFenCourseList) {
        this.newFenCourseList = newFenCourseList;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public List<CourseEntity> getRecommendedCourseList() {
        return recommendedCourseList;
    }

    public void setRecommendedCourseList(List<CourseEntity> recommendedCourseList) {
        this.recommendedCourseList = recommendedCourseList;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public List<AnnounceEntity> getAnnounceList() {
        return announceList;
    }

    public void setAnnounceList(List<AnnounceEntity> announceList) {
        this.announceList = announceList;
    }

    public List<ShoppingEntity> getShoppingList() {
        return shoppingList;
    }

    public void setShoppingList(List<ShoppingEntity> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public List<PosterEntity> getPosterList() {
        return posterList;
    }

    public void setPosterList(List<PosterEntity> posterList) {
        this.posterList = posterList;
    }

    public List<CourseEntity> getNewCourseList() {
        return newCourseList;
    }

    public void setNewCourseList(List<CourseEntity> newCourseList) {
        this.newCourseList = newCourseList;
    }

    public List<CourseEntity> getHostCourseList() {
        return hostCourseList;
    }

    public void setHostCourseList(List<CourseEntity> hostCourseList) {
        this.hostCourseList = hostCourseList;
    }
}
