/*
 * Data holder for a single ask id, which stays 0 when the no-argument constructor is used.
 */
package com.velsatia.zgxy.utils.eventbus;

public class AskDelMsgEvent {
    private int askId = 0;

    public AskDelMsgEvent() {
    }

    public AskDelMsgEvent(int askId) {
        this.askId = askId;
    }

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }
}
