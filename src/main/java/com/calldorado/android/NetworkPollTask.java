package com.calldorado.android;

import android.content.Context;
import android.os.AsyncTask;

import com.calldorado.util.CalldoradoUtils;

public class NetworkPollTask extends AsyncTask
{

    private static final String logTag = NetworkPollTask.class.getSimpleName();
    private final long maxDelayMs = 60000L;
    private Context context;
    private NetworkStateListener callback;
    private long sleepTime;
    private boolean connected;
    private boolean notified;

    public NetworkPollTask(Context context1, NetworkStateListener networkstatelistener)
    {
        sleepTime = 100L;
        connected = false;
        notified = false;
        context = context1;
        callback = networkstatelistener;
    }

    private Boolean pollNetwork()
    {
        while (!connected && !isCancelled())
        {
            try
            {
                DebugLog.d(logTag, (new StringBuilder("Polling network - isNetworkConnected=")).append(connected).toString());
                connected = CalldoradoUtils.isNetworkConnected(context);
                if (connected)
                {
                    DebugLog.d(logTag, (new StringBuilder("Polling network - isNetworkConnected=")).append(connected).toString());
                    break;
                }
                DebugLog.i(logTag, (new StringBuilder("SleepTime=")).append(sleepTime).toString());
                Thread.sleep(sleepTime);
                sleepTime = Math.min(sleepTime * 2L, 60000L);
            }
            catch (InterruptedException interruptedexception)
            {
                Thread.interrupted();
            }
            catch (Exception exception) { }
        }
        return Boolean.valueOf(connected);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return pollNetwork();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        connected = ((Boolean)obj).booleanValue();
        DebugLog.i(logTag, (new StringBuilder("Post Execute - Network connected? ")).append(connected).toString());
        if (callback != null && !notified)
        {
            notified = true;
            callback.onNetworkChecked(connected);
        }
    }
}
