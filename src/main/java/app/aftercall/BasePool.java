package app.aftercall;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/** Keeps released objects in one queue per key (the request URI) and hands them out again. */
public abstract class BasePool {

    protected final Map<String, Queue> queues = new HashMap<>();

    public final synchronized Object obtain(String uri, byte[] headers, byte[] postData) {
        Queue queue = queues.get(uri);
        if (queue == null) {
            queue = new LinkedList();
            queues.put(uri, queue);
        }
        Object obj = queue.poll();
        if (obj == null) {
            return create(uri, headers, postData);
        }
        reset(obj, headers);
        return obj;
    }

    public abstract void reset(Object obj, byte[] headers);

    public abstract Object create(String uri, byte[] headers, byte[] postData);
}
