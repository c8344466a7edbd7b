package com.belsaza.sq.jzb.bean;

/**
 * Posted on EventBus after an entry is stored: "out" for an expense, "in" for an income.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
