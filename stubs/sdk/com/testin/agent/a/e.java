// Stand-in for the Testin crash reporter's blocking report thread: builds a crash entry and hands it to the handler.
package com.testin.agent.a;

public class e extends Thread {
    private final d handler;
    private final int crashType;
    private final String crashMsg;
    private final String extraMsg;

    public e(d handler, int crashType, String crashMsg, String extraMsg) {
        this.handler = handler;
        this.crashType = crashType;
        this.crashMsg = crashMsg;
        this.extraMsg = extraMsg;
    }

    @Override
    public void run() {
        d.access$3100(handler, new com.testin.agent.b.a(com.testin.agent.b.a.KIND_CRASH, crashType, crashMsg, extraMsg));
    }
}
