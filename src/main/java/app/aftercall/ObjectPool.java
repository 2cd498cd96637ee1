/*
 * A single shared pool of PooledRequest objects, built on BasePool and created on the first call
 * to acquire. create and reset both pass 1 to PooledRequest. release puts an object back on the
 * queue stored under its key, so acquire must have run before release.
 */
package app.aftercall;

import java.util.Queue;

public final class ObjectPool extends BasePool
{
    private static ObjectPool instance;

    public static synchronized PooledRequest acquire( String uri, byte[] headers, byte[] postData ) {
        if( instance == null ) {
            instance = new ObjectPool();
        }
        return (PooledRequest)instance.obtain(uri,headers,postData);
    }

    @Override
    public final void reset( final Object obj, byte[] headers ) {
        PooledRequest.reset((PooledRequest)obj,headers,1);
    }

    public static void release( final PooledRequest obj ) {
        BasePool pool = instance;
        String key = obj.key();
        ((Queue)pool.queues.get(key)).offer(obj);
    }

    @Override
    public final Object create( String uri, byte[] headers, byte[] postData ) {
        return PooledRequest.create(uri,headers,postData,1);
    }
}
