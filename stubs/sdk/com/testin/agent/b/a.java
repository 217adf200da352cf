// Stand-in for the Testin crash reporter's crash entry: kind, crash type, message, extra text and time.
package com.testin.agent.b;

public class a {
    public static final String KIND_CRASH = "10";
    public static final String KIND_EXCEPTION = "11";

    private final String kind;
    private final int type;
    private final String message;
    private final String extra;
    private final long time;

    public a(String kind, int type, String message, String extra) {
        this.kind = kind;
        this.type = type;
        this.message = message;
        this.extra = extra;
        this.time = System.currentTimeMillis();
    }

    /** The kind: 10 for a crash, 11 for a caught exception. */
    public String c() {
        return kind;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public long getTime() {
        return time;
    }
}
