// Stand-in for the Testin crash-reporting hook an app sets to run after a crash was handled.
package com.testin.agent;

public interface BugoutUncaughtExceptionHandler {
    void bugoutUncaughtException();
}
