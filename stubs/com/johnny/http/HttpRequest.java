/*
 * Stand-in for the HTTP library's request handle, which no registry serves here:
 * only the state that BaseActivity reads and the cancel it sends.
 */
package com.johnny.http;

public class HttpRequest {
    private volatile boolean cancelled;
    private volatile boolean finished;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }
}
