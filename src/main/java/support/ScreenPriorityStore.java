package support;

import com.calldorado.data.ScreenPriorityReply;

/** The latest screen priorities from the server (which SDK app on the device shows the caller-ID screens). */
public class ScreenPriorityStore {
    private ScreenPriorityReply screenPriorities;

    public synchronized ScreenPriorityReply getScreenPriorities() {
        return screenPriorities;
    }

    public synchronized void setScreenPriorities(ScreenPriorityReply screenPriorities) {
        this.screenPriorities = screenPriorities;
    }

    /** Number of SDK apps the stored priorities rank (0 when none are known). */
    public synchronized int getPriorityInfo() {
        return screenPriorities == null || screenPriorities.getPriorities() == null ? 0 : screenPriorities.getPriorities().size();
    }
}
