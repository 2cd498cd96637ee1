package app.aftercall;

import com.calldorado.android.ad.AdResultSet;

/** Told when an ad waterfall has finished loading (AdLoadingJobService). */
public interface AdLoadingListener {
    void onAdLoadingFinished(AdResultSet adResultSet);
}
