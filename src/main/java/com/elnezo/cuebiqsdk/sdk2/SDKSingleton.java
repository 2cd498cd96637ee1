package com.elnezo.cuebiqsdk.sdk2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.elnezo.cuebiqsdk.api.APIHelperImpl;
import com.elnezo.cuebiqsdk.bea.BeaFlow;
import com.elnezo.cuebiqsdk.bea.BeaFlusher;
import com.elnezo.cuebiqsdk.bea.BeaRepository;
import com.elnezo.cuebiqsdk.bea.BeaSharedPref;
import com.elnezo.cuebiqsdk.bea.CollectFlow;
import com.elnezo.cuebiqsdk.bea.FlushFlow;
import com.elnezo.cuebiqsdk.bea.LocationDataProcessor;
import com.elnezo.cuebiqsdk.bea.PayloadParamManager;
import com.elnezo.cuebiqsdk.coverage.CoverageFlow;
import com.elnezo.cuebiqsdk.coverage.CoverageRepository;
import com.elnezo.cuebiqsdk.encryption.VoidCryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRManager;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.gdpr.GDPRStatusProvider;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;
import com.elnezo.cuebiqsdk.network.OkHttpClientProvider;
import com.elnezo.cuebiqsdk.task.GoogleAIDRepository;

public class SDKSingleton {

    private static SDKSingleton instance;

    private final BeaFlow beaFlow;
    private final Settings settings = new Settings();
    private final LocationDataProcessor locationDataProcessor = new LocationDataProcessor(settings);

    private SDKSingleton(Context context) {
        BeaSharedPref beaSharedPref = new BeaSharedPref(context);
        GDPRSharedPref gdprSharedPref = new GDPRSharedPref(context);
        SharedPreferences preferences = context.getSharedPreferences(BaseSharedPref.PREFERENCES_NAME, Context.MODE_PRIVATE);
        APIHelperImpl apiHelper = new APIHelperImpl(OkHttpClientProvider.get().getHTTPClient());
        CoverageRepository coverageRepository = new CoverageRepository(apiHelper, preferences);
        GDPRManager gdprManager = new GDPRManager(new GDPRStatusProvider(preferences), null, apiHelper, null,
                new CoverageFlow(coverageRepository), gdprSharedPref);
        this.beaFlow = new BeaFlow(new CollectFlow(beaSharedPref), new FlushFlow(new BeaFlusher(), new VoidCryptoHelper(null),
                new PayloadParamManager(gdprSharedPref), new BeaRepository(apiHelper, beaSharedPref),
                new GoogleAIDRepository(gdprManager, context, gdprSharedPref), coverageRepository, null));
    }

    public static synchronized SDKSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new SDKSingleton(context);
        }
        return instance;
    }

    /** Collects the location a location update Intent carries, and flushes the payload when the flush rules say so. */
    public void collect(Intent intent) {
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            beaFlow.collectAndFlush(Geo.fromLocation(location), null, locationDataProcessor, settings);
        }
    }
}
