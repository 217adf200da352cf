// Stand-in for the Testin crash reporter's background report thread: builds an exception entry and hands it to the handler, one at a time.
package com.testin.agent.a;

public class f extends Thread {
    private final d handler;
    private final int crashType;
    private final String crashMsg;
    private final String extraMsg;

    public f(d handler, int crashType, String crashMsg, String extraMsg) {
        this.handler = handler;
        this.crashType = crashType;
        this.crashMsg = crashMsg;
        this.extraMsg = extraMsg;
    }

    @Override
    public void run() {
        handler.f = true;
        try {
            d.access$3100(handler, new com.testin.agent.b.a(com.testin.agent.b.a.KIND_EXCEPTION, crashType, crashMsg, extraMsg));
        } finally {
            handler.f = false;
        }
    }
}
