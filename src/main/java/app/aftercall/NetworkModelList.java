package app.aftercall;

import android.text.TextUtils;

import com.calldorado.android.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkModelList extends ArrayList<NetworkEntry> {
   private static final String TAG = NetworkModelList.class.getSimpleName();
   private final int MAXIMUM_NETWORK_MODELS = 100;

   public final NetworkModelList parse(String paramString) {
      NetworkModelList localNetworkModelList = new NetworkModelList();
      if (paramString != null) {
         String[] arrayOfString1 = paramString.split("NetworkModel");
         DebugLog.debug(TAG, "totalNetworkModels= " + Arrays.toString(arrayOfString1));
         for (int i = 0; i < arrayOfString1.length; i++) {
            String str1 = arrayOfString1[i];
            DebugLog.debug(TAG, "Networkmodel before= " + str1);
            String str2;
            if (!TextUtils.isEmpty(str1)) {
               String str3 = extractValue("id", str1);
               DebugLog.debug(TAG, "id=" + str3);
               String str4 = extractValue("callbackType", str1);
               DebugLog.debug(TAG, "callbackType=" + str4);
               String str5 = extractValue("networkInfo", str1);
               DebugLog.debug(TAG, "networkInfo=" + str5);
               String str6 = extractValue("additionalInfo", str1);
               DebugLog.debug(TAG, "additionalInfo=" + str6);
               String str7 = extractValue("timestamp", str1);
               long l;
               if (str7 == null) {
                  l = 0L;
               } else {
                  l = Long.valueOf(str7).longValue();
               }
               DebugLog.debug(TAG, "timestamp=" + l);
               if (str5.equalsIgnoreCase("null")) {
                  str5 = null;
               }
               if (str6.equalsIgnoreCase("null")) {
                  str2 = null;
               } else {
                  str2 = str6;
               }
               NetworkEntry localNetworkEntry2 = new NetworkEntry(str3, str4, str5, str2, l);
               DebugLog.debug(TAG, "Networkmodel after= " + localNetworkEntry2.toString());
               localNetworkModelList.add(localNetworkEntry2);
            }
         }
      }
      Collections.sort(localNetworkModelList, new Comparator() {
         public int compare(Object paramAnonymousObject1, Object paramAnonymousObject2) {
            if (((NetworkEntry)paramAnonymousObject1).getTimestamp() > ((NetworkEntry)paramAnonymousObject2).getTimestamp()) {
               return 1;
            }
            if (((NetworkEntry)paramAnonymousObject1).getTimestamp() < ((NetworkEntry)paramAnonymousObject2).getTimestamp()) {
               return -1;
            }
            return 0;
         }
      });
      return localNetworkModelList;
   }

   public String toString() {
      StringBuilder localStringBuilder = new StringBuilder();
      for (int i = 0; i < 100; i++) {
         if (super.size() <= i) {
            DebugLog.warning(TAG, "Less than 100 items. Size is " + super.size());
            break;
         }
         NetworkEntry localNetworkEntry = (NetworkEntry)super.get(i);
         localStringBuilder.append(localNetworkEntry.toString());
      }
      DebugLog.debug(TAG, "toStringed=" + localStringBuilder.toString());
      return localStringBuilder.toString();
   }

   public final String toFormattedString() {
      StringBuilder localStringBuilder = new StringBuilder();
      for (int i = 0; i < 100; i++) {
         if (super.size() <= i) {
            DebugLog.warning(TAG, "Less than 100 items. Size is " + super.size());
            break;
         }
         NetworkEntry localNetworkEntry = (NetworkEntry)super.get(i);
         localStringBuilder.append(localNetworkEntry.toDisplayString());
         localStringBuilder.append("\n\n");
      }
      DebugLog.debug(TAG, "toFormattedString=" + localStringBuilder.toString());
      return localStringBuilder.toString();
   }

   private static String extractValue(String paramString1, String paramString2) {
      Matcher localMatcher = Pattern.compile(paramString1+"='(.*?)'").matcher(paramString2);
      if (localMatcher.find()) {
         return localMatcher.group(1);
      }
      return null;
   }
}
