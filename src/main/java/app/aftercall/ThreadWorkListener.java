package app.aftercall;

/** Receives the result of a ThreadWorkTask (a ThreadWorkResult, or null when nothing was found). */
public interface ThreadWorkListener {
    void onThreadWorkFinished(Object result);
}
