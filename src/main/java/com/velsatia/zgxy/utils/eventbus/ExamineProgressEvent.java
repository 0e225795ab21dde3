/*
 * Unlike the other events this one is mutable: setProgress lets one instance be updated and posted
 * again for each tick.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * One tick of the score ring animation; the same object is reposted with the progress updated.
 */
public class ExamineProgressEvent {
    private int progress;

    public ExamineProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
