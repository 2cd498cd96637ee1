/*
 * Callback interface whose one method is handed a NetworkModelList to process.
 */
package app.aftercall;

public interface Callback2 {
    void dispatch(NetworkModelList models);
}
