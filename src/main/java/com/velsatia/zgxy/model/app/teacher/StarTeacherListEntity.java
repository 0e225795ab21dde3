/*
 * Adds only a display name to everything it inherits from the teacher list reply.
 */
package com.velsatia.zgxy.model.app.teacher;

import com.velsatia.zgxy.model.api.TeacherOrgListApiResponse;

/**
 * The star teachers: a teacher list reply (parsed straight into this class) with the name of the
 * group they are shown under.
 */
public class StarTeacherListEntity extends TeacherOrgListApiResponse {

    private String name;

    public String getName() {
        return name;
    }
}
