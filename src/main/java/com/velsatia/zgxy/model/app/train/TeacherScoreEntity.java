package com.velsatia.zgxy.model.app.train;

import java.io.Serializable;

/**
 * A teacher's score in a training class's score list. The screens read nothing from it yet.
 */
public class TeacherScoreEntity implements Serializable {
}
