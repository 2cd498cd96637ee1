package com.elnezo.cuebiqsdk.sdk2;

import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.utils.InformationList;

/** In-memory buffer of collected points; each change goes to the ListChangeHandler. */
public class BufferManager {

    private final InformationList informationList = new InformationList();
    private final ListChangeHandler listChangeHandler;

    public BufferManager(ListChangeHandler listChangeHandler) {
        this.listChangeHandler = listChangeHandler;
    }

    public void add(Information information) {
        informationList.add(information);
        listChangeHandler.notifyListChanged(informationList, this);
    }

    public void clear() {
        informationList.clear();
    }
}
