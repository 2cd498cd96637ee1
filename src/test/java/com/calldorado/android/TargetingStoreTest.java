package com.calldorado.android;

import static org.junit.Assert.assertEquals;
import com.calldorado.CdoTestSupport;
import com.calldorado.data.TargetingHistoric;
import com.calldorado.data.TargetingNameLists;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TargetingStoreTest {

    @Test
    public void requestParamsCarryVersionsMatchedListsNumberDurationAndHistory() throws Exception {
        CdoTestSupport.reset();
        CalldoradoApplication cdo = CalldoradoApplication.getInstance(RuntimeEnvironment.getApplication());
        TargetingStore store = cdo.getTargetingStore();
        store.setTargetingNameLists(TargetingNameLists.fromJson(new JSONObject("{\"lists\":["
                + "{\"name\":\"food\",\"type\":\"name\",\"key\":\"brand\",\"value\":\"pizza\",\"patterns\":[\"Pizza*\"]},"
                + "{\"name\":\"dk\",\"type\":\"phone\",\"key\":\"cc\",\"value\":\"dk\",\"patterns\":[\"+45*\"]},"
                + "{\"name\":\"se\",\"type\":\"phone\",\"key\":\"cc\",\"value\":\"se\",\"patterns\":[\"+46*\"]},"
                + "{\"name\":\"bank\",\"type\":\"sms\",\"key\":\"sms\",\"value\":\"bank\",\"patterns\":[\"*bank*\"]}]}")));
        store.setTargetingHistoric(TargetingHistoric.fromJson(new JSONObject("{\"params\":{\"age\":\"30\"}}")));
        store.setLocalSmsList("[\"Your code from BANK\"]");
        store.setName("Pizza Hut");
        store.setPhoneNumber("+45 (12) 34-56.78");
        cdo.getCallInfo().setCallLength(125);
        java.util.List<String> params = store.buildRequestParams();
        assertEquals("client_ver", params.get(0));
        assertEquals(Arrays.asList("cdo_ver", "1000", "brand", "pizza", "cc", "dk", "sms", "bank",
                "ph_no", "+4512345678", "duration", "2", "age", "30"), params.subList(2, params.size()));
    }
}
