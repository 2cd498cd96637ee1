/*
 * Reacts to each buffer change by deciding whether to flush and, if so, sending the list. The
 * checker gates the work. The request is then built from the list, encrypted and posted through
 * the pipe. The post result goes, with a random number and the buffer, to the result manager.
 */
package com.elnezo.cuebiqsdk.sdk2.flush;

import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.sdk2.BufferManager;
import com.elnezo.cuebiqsdk.sdk2.ElnezoUtils;
import com.elnezo.cuebiqsdk.sdk2.ListChangeHandler;
import com.elnezo.cuebiqsdk.utils.InformationList;

public class MediatorFlush implements ListChangeHandler {

    private final FlushChecker flushChecker;
    private final TrackRequestBuilder trackRequestBuilder;
    private final FlushPipe flushPipe;
    private final FlushExecutionResultManager flushExecutionResultManager;

    public MediatorFlush(
            FlushChecker flushChecker,
            TrackRequestBuilder trackRequestBuilder,
            FlushPipe flushPipe,
            final FlushExecutionResultManager flushExecutionResultManager
    ) {
        this.flushChecker = flushChecker;
        this.trackRequestBuilder = trackRequestBuilder;
        this.flushPipe = flushPipe;
        this.flushExecutionResultManager = flushExecutionResultManager;
    }

    @Override
    public void notifyListChanged(InformationList informationList,
                                  BufferManager informationBuffer
    ) {
        // canFlush may also count down the stored skip counter, so any notification can change
        // persisted state even when nothing is sent.
        if (flushChecker.canFlush(informationList)) {
            TrackRequest trackRequest = trackRequestBuilder.createTrackRequest(informationList);
            // Encryption replaces the built request, so the pipe posts only the encrypted one.
            trackRequest = trackRequestBuilder.encryptTrackRequest(trackRequest);
            final int random = ElnezoUtils.INSTANCE.getRandomInt(100);
            flushExecutionResultManager.handleResult(
                    flushPipe.executePostPipe(trackRequest),
                    random,
                    informationBuffer
            );
        }
    }
}
