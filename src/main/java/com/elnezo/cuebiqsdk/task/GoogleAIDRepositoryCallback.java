package com.elnezo.cuebiqsdk.task;

public interface GoogleAIDRepositoryCallback extends GoogleAIDCallback {

}
