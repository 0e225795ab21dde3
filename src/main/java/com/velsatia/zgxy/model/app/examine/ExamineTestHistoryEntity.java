/*
 * Exposes one flag of a test record; with no setter, its value comes only from how the object was
 * created.
 */
package com.velsatia.zgxy.model.app.examine;

import java.io.Serializable;

/**
 * The test record that comes with a test's answers.
 */
public class ExamineTestHistoryEntity implements Serializable {

    /**
     * Whether the right answers may be shown.
     */
    private boolean displayAnswer;

    public boolean isDisplayAnswer() {
        return displayAnswer;
    }
}
