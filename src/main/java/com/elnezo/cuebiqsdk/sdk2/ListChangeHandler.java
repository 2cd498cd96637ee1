package com.elnezo.cuebiqsdk.sdk2;

import com.elnezo.cuebiqsdk.utils.InformationList;

public interface ListChangeHandler {

    void notifyListChanged(InformationList informationList, BufferManager informationBuffer);
}
