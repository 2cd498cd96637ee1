package com.elnezo.cuebiqsdk.coverage;

public class CoverageFlow {

    public enum CoverageStatus {
        ACTIVE,
        PENDING
    }

    private final CoverageRepository coverageRepository;

    public CoverageFlow(CoverageRepository coverageRepository) {
        this.coverageRepository = coverageRepository;
    }

    public void executeCoverage(String appKey, String packageName, String googleAdvertiserID,
                                APICoverageResponseCallback callback) {
        coverageRepository.executeCall(coverageRepository.createRequest(appKey, packageName, googleAdvertiserID), callback);
    }
}
