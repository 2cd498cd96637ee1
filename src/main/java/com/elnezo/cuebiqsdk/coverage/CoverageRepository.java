package com.elnezo.cuebiqsdk.coverage;

import android.content.SharedPreferences;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.api.CoverageResponse;
import com.elnezo.cuebiqsdk.api.ElnezoAbstractRepository;
import com.elnezo.cuebiqsdk.api.ElnezoRequest;
import com.elnezo.cuebiqsdk.api.IElnezoAPIHelper;
import com.elnezo.cuebiqsdk.model.wrapper.CoverageSettings;
import com.elnezo.cuebiqsdk.model.wrapper.ServerResponseV2;
import com.elnezo.cuebiqsdk.utils.Utils;

import java.io.IOException;

import okhttp3.Request;

/** Coverage of the user's country; kept in the preferences GDPRStatusProvider reads. */
public class CoverageRepository extends ElnezoAbstractRepository<ElnezoRequest, CoverageResponse, ServerResponseV2> {

    private static final String KEY_COUNTRY = "q_country";
    private static final String KEY_IS_GDPR_COUNTRY = "q_is_gdpr_country";
    private static final String KEY_COUNTRY_OPEN = "q_country_open";
    private static final String KEY_NEXT_CHECK = "q_coverage_next_check";

    private final SharedPreferences preferences;
    private APICoverageResponseCallback callback;

    public CoverageRepository(IElnezoAPIHelper apiHelper, SharedPreferences preferences) {
        super(apiHelper);
        this.preferences = preferences;
    }

    ElnezoRequest createRequest(final String appKey, final String packageName, final String googleAdvertiserID) {
        return new ElnezoRequest() {
            {
                mBuilder.encodedPath("/coverage");
                mBuilder.addQueryParameter("packageName", packageName);
                if (googleAdvertiserID != null)
                    mBuilder.addQueryParameter("gaid", googleAdvertiserID);
                mRequest = new Request.Builder().url(mBuilder.build()).header("x-beintoo-auth", String.valueOf(appKey)).build();
            }
        };
    }

    void executeCall(ElnezoRequest request, APICoverageResponseCallback callback) {
        this.callback = callback;
        getApiHelper().executeCall(request, this);
    }

    @Override
    public CoverageResponse parseBodyToResponse(ServerResponseV2 body) {
        CoverageSettings cs = body.getCs();
        return new CoverageResponse(200, (int) cs.getD(), cs.isGdpr(), cs.getCountry(), cs.isOpen());
    }

    public void updatePreferenceFromCoverage(CoverageResponse coverageResponse, CoverageSettings coverageSettings,
                                             long nextCheckAtMillis) {
        preferences.edit()
                .putString(KEY_COUNTRY, coverageResponse.getCountry())
                .putInt(KEY_IS_GDPR_COUNTRY, coverageResponse.isGDPRCountry() ? 1 : 0)
                .putBoolean(KEY_COUNTRY_OPEN, coverageResponse.isCountryOpen())
                .putLong(KEY_NEXT_CHECK, nextCheckAtMillis)
                .apply();
    }

    public CoverageFlow.CoverageStatus getCoverageStatus() {
        boolean open = preferences.getBoolean(KEY_COUNTRY_OPEN, true);
        return !open && System.currentTimeMillis() < preferences.getLong(KEY_NEXT_CHECK, 0)
                ? CoverageFlow.CoverageStatus.PENDING : CoverageFlow.CoverageStatus.ACTIVE;
    }

    @Override
    public void fail(IOException exception) {
        ElnezoSDKImpl.log("CoverageRepository -> coverage API call failed");
        callback.onResult(false, null, false);
    }

    @Override
    public void onError(int statusCode) {
        ElnezoSDKImpl.log("CoverageRepository -> coverage API call onError " + statusCode);
        callback.onResult(false, null, false);
    }

    @Override
    public void parsingResponseAndDeliverResults(String body) {
        try {
            ServerResponseV2 serverResponse = Utils.GSON.fromJson(body, ServerResponseV2.class);
            CoverageResponse coverageResponse = parseBodyToResponse(serverResponse);
            updatePreferenceFromCoverage(coverageResponse, serverResponse.getCs(),
                    System.currentTimeMillis() + Utils.fromMinutesToMills(serverResponse.getCs().getD()));
            callback.onResult(true, coverageResponse, !coverageResponse.isCountryOpen());
        } catch (Exception e) {
            callback.onResult(false, null, false);
        }
    }
}
