package com.velsatia.zgxy.utils.eventbus;

/**
 * Marker class with no fields, so only its type carries meaning.
 */
public class AskInfoRefreshMsgEvent {

    public AskInfoRefreshMsgEvent() {
    }
}
