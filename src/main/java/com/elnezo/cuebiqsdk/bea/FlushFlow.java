package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.api.CoverageResponse;
import com.elnezo.cuebiqsdk.coverage.CoverageFlow;
import com.elnezo.cuebiqsdk.coverage.CoverageRepository;
import com.elnezo.cuebiqsdk.encryption.ICryptoHelper;
import com.elnezo.cuebiqsdk.migration.MigrationFlushCallback;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Auth;
import com.elnezo.cuebiqsdk.model.wrapper.CoverageSettings;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;
import com.elnezo.cuebiqsdk.model.wrapper.ServerResponseV2;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.task.GoogleAIDRepository;
import com.elnezo.cuebiqsdk.task.GoogleAIDRepositoryCallback;
import com.elnezo.cuebiqsdk.utils.Utils;

public class FlushFlow {

    private final ICryptoHelper cryptoHelper;
    private final BeaFlusher beaFlusher;
    private final BeaRepository beaRepository;
    private final BeaFlowCallback beaFlowCallback;
    private final CoverageRepository coverageRepository;
    private final GoogleAIDRepository googleAIDRepository;
    private final PayloadParamManager payloadParamManager;

    public FlushFlow(BeaFlusher beaFlusher, ICryptoHelper cryptoHelper, PayloadParamManager payloadParamManager,
                     BeaRepository beaRepository, GoogleAIDRepository googleAIDRepository, CoverageRepository coverageRepository,
                     BeaFlowCallback beaFlowCallback) {
        this.cryptoHelper = cryptoHelper;
        this.beaFlusher = beaFlusher;
        this.payloadParamManager = payloadParamManager;
        this.beaRepository = beaRepository;
        this.googleAIDRepository = googleAIDRepository;
        this.coverageRepository = coverageRepository;
        this.beaFlowCallback = beaFlowCallback;
    }

    void flush(Settings settings) {
        flush(settings, false, null);
    }

    public void forcedFlush(Settings settings, final MigrationFlushCallback migrationFlushCallback) {
        flush(settings, true, migrationFlushCallback);
    }

    private void flush(Settings settings, boolean forcedFlush, final MigrationFlushCallback migrationFlushCallback) {
        final TrackRequest trackRequest = beaRepository.getSavedPayload();

        boolean isTimeToFlush = beaFlusher.isTimeToFlush(trackRequest, settings);

        ElnezoSDKImpl.log("FlushFlow -> flushing = " + isTimeToFlush);

        if (forcedFlush || isTimeToFlush) {
            ElnezoSDKImpl.log("FlushFlow -> is forced flush? " + forcedFlush);

            googleAIDRepository.retrieveGoogleAIDFromCacheIfExist(new GoogleAIDRepositoryCallback() {
                @Override
                public void onSuccess(GoogleAIDInfo googleAIDInfo) {
                    Auth.Builder authBuilder = new Auth.Builder().fromAuth(trackRequest.getAuth());
                    TrackRequest readyRequest = payloadParamManager.buildAuthAndInformationEncryption(trackRequest,
                            googleAIDInfo, authBuilder, cryptoHelper);
                    executeBeaCall(readyRequest, migrationFlushCallback);
                }

                @Override
                public void onError() {
                    if (migrationFlushCallback != null)
                        migrationFlushCallback.clearPayload(true);
                    else
                        beaRepository.savePayload(trackRequest);
                }
            });
        }
    }

    private void executeBeaCall(TrackRequest readyRequest, final MigrationFlushCallback migrationFlushCallback) {
        ElnezoSDKImpl.log("FlushFlow -> Flushing request...");

        beaRepository.executeCall(beaRepository.createRequest(readyRequest), new BeaRepositoryCallback() {
            @Override
            public void onError(TrackRequest trackRequest) {
                if (migrationFlushCallback != null)
                    migrationFlushCallback.clearPayload(true);
                else
                    onFailureSaveRequest(trackRequest);
            }

            @Override
            public void onSuccess(ServerResponseV2 serverResponse) {
                CoverageResponse coverageResponse = coverageRepository.parseBodyToResponse(serverResponse);
                CoverageSettings coverageSettings = serverResponse.getCs();
                coverageRepository.updatePreferenceFromCoverage(
                        coverageResponse, coverageSettings,
                        System.currentTimeMillis() + Utils.fromMinutesToMills(serverResponse.getCs().getD()));

                if (coverageRepository.getCoverageStatus() == CoverageFlow.CoverageStatus.PENDING) {
                    ElnezoSDKImpl.log("FlushFlow -> Coverage is PENDING, disable tracking...");
                    if (beaFlowCallback != null)
                        beaFlowCallback.disableTracking();
                }
            }
        });
    }


    private void onFailureSaveRequest(TrackRequest readyToSendRequest) {
        TrackRequest trackRequest = cryptoHelper.handleFailRequest(readyToSendRequest);
        beaRepository.savePayload(trackRequest);
    }

}
