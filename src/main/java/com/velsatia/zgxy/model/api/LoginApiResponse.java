/*
 * Holds what a login response carries: the user, a default ProjectEntity and a token string, each
 * stored and returned unchanged.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;

public class LoginApiResponse extends ApiResponse {

    private UserEntity userEntity;
    private ProjectEntity defaultProject;
    /**
     * Plain String that stays null until setToken is called; no format or length is checked.
     */
    private String token;

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public ProjectEntity getDefaultProject() {
        return defaultProject;
    }

    public void setDefaultProject(ProjectEntity defaultProject) {
        this.defaultProject = defaultProject;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
