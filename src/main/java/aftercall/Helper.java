package aftercall;

import java.util.concurrent.CopyOnWriteArrayList;

/** The running search threads (a call's lookup threads that wait for the server reply). */
public class Helper extends CopyOnWriteArrayList<Thread> {
    public String describe() {
        StringBuilder sb = new StringBuilder("[");
        for (Thread t : this) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(t.getName()).append(t.isAlive() ? "" : " (ended)");
        }
        return sb.append(']').toString();
    }
}
