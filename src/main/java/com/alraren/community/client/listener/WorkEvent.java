/*
 * Immutable EventBus message pairing a what code with a text result.
 */
package com.alraren.community.client.listener;

public class WorkEvent {

    private final int what;
    private final String result;

    public WorkEvent(int what, String result) {
        this.what = what;
        this.result = result;
    }

    public int getWhat() {
        return what;
    }

    public String getResult() {
        return result;
    }
}
