// Stand-in for the Umeng push SDK's tag manager interface and its result.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public final String status;
        public final String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }
}
