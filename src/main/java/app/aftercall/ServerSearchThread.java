package app.aftercall;

import com.calldorado.android.actionreceiver.chain.IntentHandler;

/**
 * Waits while a server search is in flight (IntentHandler.enabled, woken by CommEndReceiver through
 * IntentHandler.searchLock), then runs its task. Interrupted while waiting: onInterrupted() instead.
 */
public abstract class ServerSearchThread extends Thread {

    public ServerSearchThread(String name) {
        super(name);
    }

    protected abstract void runTask();

    protected abstract void onInterrupted();

    public String getThreadName() {
        return getName();
    }

    @Override
    public void run() {
        try {
            synchronized (IntentHandler.searchLock) {
                while (IntentHandler.enabled) {
                    IntentHandler.searchLock.wait();
                }
            }
        } catch (InterruptedException e) {
            onInterrupted();
            return;
        }
        runTask();
    }
}
