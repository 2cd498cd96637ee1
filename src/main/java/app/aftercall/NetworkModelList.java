/*
 * Turns a text dump of network entries into a list sorted by timestamp, and renders a list back to
 * text. parse builds and returns a new list and leaves this one unchanged. It cuts the input at
 * each "NetworkModel" marker, reads key='value' fields from each piece with extractValue, and
 * turns the literal text "null" into a real null. toString and toFormattedString write out at most
 * the first 100 entries.
 */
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

   /**
    * A null input gives an empty list. Splitting "NetworkModel{id='a'}NetworkModel{id='b'}" gives
    * "", "{id='a'}" and "{id='b'}", and the empty leading piece is skipped by the isEmpty check.
    */
   public final NetworkModelList parse(String text) {
      NetworkModelList parsed = new NetworkModelList();
      if (text != null) {
         String[] models = text.split("NetworkModel");
         DebugLog.debug(TAG, "totalNetworkModels= " + Arrays.toString(models));
         for (int i = 0; i < models.length; i++) {
            String model = models[i];
            DebugLog.debug(TAG, "Networkmodel before= " + model);
            String additionalInfo;
            if (!TextUtils.isEmpty(model)) {
               String id = extractValue("id", model);
               DebugLog.debug(TAG, "id=" + id);
               String callbackType = extractValue("callbackType", model);
               DebugLog.debug(TAG, "callbackType=" + callbackType);
               String networkInfo = extractValue("networkInfo", model);
               DebugLog.debug(TAG, "networkInfo=" + networkInfo);
               String additionalInfoValue = extractValue("additionalInfo", model);
               DebugLog.debug(TAG, "additionalInfo=" + additionalInfoValue);
               String timestampValue = extractValue("timestamp", model);
               long timestamp;
               // A missing timestamp becomes 0, which sorts the entry before every entry with a
               // positive timestamp. Text that is not a number makes Long.valueOf throw
               // NumberFormatException out of parse.
               if (timestampValue == null) {
                  timestamp = 0L;
               } else {
                  timestamp = Long.valueOf(timestampValue).longValue();
               }
               DebugLog.debug(TAG, "timestamp=" + timestamp);
               if (networkInfo.equalsIgnoreCase("null")) {
                  networkInfo = null;
               }
               if (additionalInfoValue.equalsIgnoreCase("null")) {
                  additionalInfo = null;
               } else {
                  additionalInfo = additionalInfoValue;
               }
               NetworkEntry entry = new NetworkEntry(id, callbackType, networkInfo, additionalInfo, timestamp);
               DebugLog.debug(TAG, "Networkmodel after= " + entry.toString());
               parsed.add(entry);
            }
         }
      }
      // Sorts in ascending timestamp order. Collections.sort is stable, so entries with equal
      // timestamps keep the order they had in the input text.
      Collections.sort(parsed, new Comparator<NetworkEntry>() {
         public int compare(NetworkEntry first, NetworkEntry second) {
            if (first.getTimestamp() > second.getTimestamp()) {
               return 1;
            }
            if (first.getTimestamp() < second.getTimestamp()) {
               return -1;
            }
            return 0;
         }
      });
      return parsed;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Stops at whichever comes first: the end of the list or 100 entries.
      for (int i = 0; i < MAXIMUM_NETWORK_MODELS; i++) {
         if (super.size() <= i) {
            DebugLog.warning(TAG, "Less than 100 items. Size is " + super.size());
            break;
         }
         NetworkEntry entry = super.get(i);
         builder.append(entry.toString());
      }
      DebugLog.debug(TAG, "toStringed=" + builder.toString());
      return builder.toString();
   }

   public final String toFormattedString() {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < MAXIMUM_NETWORK_MODELS; i++) {
         if (super.size() <= i) {
            DebugLog.warning(TAG, "Less than 100 items. Size is " + super.size());
            break;
         }
         NetworkEntry entry = super.get(i);
         builder.append(entry.toDisplayString());
         // Each entry is followed by a blank line, including the last one.
         builder.append("\n\n");
      }
      DebugLog.debug(TAG, "toFormattedString=" + builder.toString());
      return builder.toString();
   }

   private static String extractValue(String key, String model) {
      // The non-greedy group stops at the first closing quote. For example, key "timestamp" in
      // "{id='7', timestamp='120'}" yields "120", and a value that contains a quote is cut off
      // there.
      Matcher matcher = Pattern.compile(key+"='(.*?)'").matcher(model);
      if (matcher.find()) {
         return matcher.group(1);
      }
      return null;
   }
}
