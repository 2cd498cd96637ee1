package com.calldorado.util;

import java.util.HashMap;
import java.util.Map;

/** ISO country code -> international dialling prefix. */
public class CountryCodeMap {
    private static final String CODES = "US1,CA1,RU7,KZ7,EG20,ZA27,GR30,NL31,BE32,FR33,ES34,HU36,IT39,RO40,CH41,AT43,GB44,DK45,"
            + "SE46,NO47,PL48,DE49,PE51,MX52,CU53,AR54,BR55,CL56,CO57,VE58,MY60,AU61,ID62,PH63,NZ64,SG65,TH66,JP81,KR82,VN84,"
            + "CN86,TR90,IN91,PK92,AF93,LK94,MM95,IR98,MA212,DZ213,TN216,LY218,NG234,GH233,KE254,ET251,PT351,LU352,IE353,"
            + "IS354,AL355,MT356,CY357,FI358,BG359,LT370,LV371,EE372,MD373,AM374,BY375,UA380,RS381,ME382,HR385,SI386,BA387,"
            + "MK389,CZ420,SK421,HK852,TW886,BD880,LB961,JO962,SY963,IQ964,KW965,SA966,AE971,IL972,QA974,GE995";
    private final Map<String, Integer> countryCodes = new HashMap<>();

    public CountryCodeMap() {
        for (String entry : CODES.split(",")) {
            countryCodes.put(entry.substring(0, 2), Integer.valueOf(entry.substring(2)));
        }
    }

    public Map<String, Integer> getCountryCodes() {
        return countryCodes;
    }
}
