package com.fenmevio.pps.model.notice;

import java.io.Serializable;

/**
 * EventBus 事件, type 见 Constant (1001 刷新未读消息数).
 */
public class EventModel implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
