/*
 * Runnable that passes its fixed id to an optional callback when run; if no callback has been set,
 * run does nothing.
 */
package com.prilerel.apps.ChampCalc.Handlers;

public class RunnableWithID implements Runnable {
    private long id;

    private RunInterface runInterface = null;

    protected RunnableWithID(long id) {
        this.id = id;
    }

    public void setRunInterface(RunInterface runInterface) {
        this.runInterface = runInterface;
    }

    public void run() {
        if (runInterface != null)
            runInterface.OnRun(id);
    }

    public interface RunInterface {
        void OnRun(long id);
    }
}
