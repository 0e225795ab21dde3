package com.velsatia.zgxy.utils.eventbus;

/**
 * Marker class with no fields whose toString returns a fixed label.
 */
public class GuideMsgEvent {
    public GuideMsgEvent() {
    }

    @Override
    public String toString() {
        return "GuideMsgEvent{关闭引导页}";
    }
}
