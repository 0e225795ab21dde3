/*
 * Immutable snapshot of a stopped playback. Both values are fixed at construction, so a receiver
 * sees the position and length exactly as they were when posted.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Posted by the video player when playback stops: where it stopped and how long the video is, in
 * the same unit.
 */
public class CurrentPositionMsgEvent {
    private int playPosition;
    private int duration;

    public CurrentPositionMsgEvent(int playPosition, int duration) {
        this.playPosition = playPosition;
        this.duration = duration;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getDuration() {
        return duration;
    }
}
