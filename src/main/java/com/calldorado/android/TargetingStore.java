package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;

import com.calldorado.data.TargetingEntry;
import com.calldorado.data.TargetingCurrent;
import com.calldorado.data.TargetingNameLists;
import com.calldorado.data.UserTargeting;
import com.calldorado.data.TargetingHistoric;
import com.calldorado.util.CalldoradoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetingStore
{

    private static int cipherKey;
    private static byte[] cipherBytes;
    private static final String logTag;
    Boolean singleTargetAvailable;
    Context context;
    private final String prefsName = "calldorado.targeting";
    private final Object nameListsLock = new Object();
    TargetingNameLists targetingNameLists;
    private final Object currentLock = new Object();
    TargetingCurrent targetingCurrent;
    private final Object historicLock = new Object();
    TargetingHistoric targetingHistoric;
    private final Object singleTargetLock = new Object();
    private final Object userLock = new Object();
    UserTargeting userTargeting;
    private final Object targetingMapLock = new Object();
    List<String> requestParams;
    String phoneNumber;
    String name;
    private final Object smsLock = new Object();

    public TargetingStore(Context context1)
    {
        context = null;
        targetingNameLists = null;
        targetingCurrent = null;
        targetingHistoric = null;
        userTargeting = null;
        requestParams = new ArrayList<>();
        phoneNumber = null;
        name = null;
        context = context1;
    }

    private ArrayList<String> loadLocalSmsList()
    {
        ArrayList<String> arraylist = new ArrayList<>();
        synchronized (smsLock)
        {
            SharedPreferences settings = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE);
            try
            {
                String stored = settings.getString("local_sms_list", "");
                if (!stored.isEmpty())
                {
                    JSONArray array = new JSONArray(stored);
                    int i = 0;
                    while (i < array.length())
                    {
                        arraylist.add(array.get(i).toString());
                        i++;
                    }
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
        return arraylist;
    }

    private TargetingCurrent getTargetingCurrent()
    {
        synchronized (currentLock)
        {
            if (targetingCurrent == null)
            {
                SharedPreferences settings = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE);
                try
                {
                    String stored = settings.getString("targetingCurrent", "");
                    if (!stored.isEmpty())
                    {
                        targetingCurrent = TargetingCurrent.fromJson(new JSONObject(stored));
                    }
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                    targetingCurrent = null;
                }
            }
        }
        return targetingCurrent;
    }

    public final TargetingNameLists getTargetingNameLists()
    {
        synchronized (nameListsLock)
        {
            if (targetingNameLists == null)
            {
                SharedPreferences settings = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE);
                try
                {
                    String stored = settings.getString("targetingNameLists", "");
                    if (!stored.isEmpty())
                    {
                        targetingNameLists = TargetingNameLists.fromJson(new JSONObject(stored));
                    }
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                    targetingNameLists = null;
                }
            }
        }
        return targetingNameLists;
    }

    private List<TargetingEntry> findMatchingTargets(String s, String s1)
    {
        List<TargetingEntry> obj = new ArrayList<>();
        TargetingNameLists nameLists = getTargetingNameLists();
        if (nameLists != null)
        {
            for (TargetingEntry targetingentry : nameLists.getEntries())
            {
                if (targetingentry != null && targetingentry.getType() != null && targetingentry.getType().equalsIgnoreCase(s1))
                {
                    obj.add(targetingentry);
                }
            }
        }
        List<TargetingEntry> matches = new ArrayList<>();
        if (s1.equalsIgnoreCase("phone") || s1.equalsIgnoreCase("sms"))
        {
            s = s.trim().replace(" ", "").replace(".", "").replace("/", "").replace("-", "").replace("(", "").replace(")", "");
        }
        for (TargetingEntry targetingentry : obj)
        {
            boolean flag = false;
            // Patterns may use a leading and/or trailing '*' as wildcard
            for (String pattern : targetingentry.getPatterns())
            {
                String s2 = pattern.toLowerCase();
                if (s2.startsWith("*"))
                {
                    if (s2.endsWith("*"))
                    {
                        if (s.toLowerCase().contains(s2.replace("*", "")))
                        {
                            flag = true;
                        }
                    } else
                    if (s.toLowerCase().endsWith(s2.replace("*", "")))
                    {
                        flag = true;
                    }
                } else
                if (s2.endsWith("*"))
                {
                    if (s.toLowerCase().startsWith(s2.replace("*", "")))
                    {
                        flag = true;
                    }
                } else
                if (s.equalsIgnoreCase(s2))
                {
                    flag = true;
                }
            }
            if (flag)
            {
                matches.add(targetingentry);
            }
        }
        return matches;
    }

    private static void initCipherTable()
    {
        cipherBytes = new byte[] {
            100, 37, -93, -39, -21, 2, -22, -5, -2, -3, 
            46, -61, -20, -7, -14, 7, -17, -14, 62, -29, 
            -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, 
            -10, -16, 2, -14, -6, 15, -27, -20, 0
        };
        cipherKey = 203;
    }

    private Boolean isSingleTargetAvailable()
    {
        synchronized (singleTargetLock)
        {
            if (singleTargetAvailable == null)
            {
                singleTargetAvailable = Boolean.valueOf(context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).getBoolean("singleTargetAvailable", false));
            }
        }
        return singleTargetAvailable;
    }

    public final List<String> buildRequestParams()
    {
        try
        {
            requestParams.clear();
            String s = null;
            int i = 0;
            int k;
            try
            {
                PackageManager packageManager = context.getPackageManager();
                Context context1 = context;
                String packageName;
                try
                {
                    byte byte0 = cipherBytes[38];
                    Class<?> targetClass = Class.forName(decryptString(byte0, (byte)(byte0 - 1), cipherBytes[38]));
                    byte byte1 = (byte)(cipherKey & 5);
                    byte byte2 = (byte)(-cipherBytes[4]);
                    packageName = (String)targetClass.getMethod(decryptString(byte1, byte2, (byte)(byte2 & 3)), null).invoke(context1, null);
                }
                catch (Throwable throwable)
                {
                    Throwable cause = throwable.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw throwable;
                }
                k = packageManager.getPackageInfo(packageName, 0).versionCode;
            }
            catch (PackageManager.NameNotFoundException namenotfoundexception)
            {
                namenotfoundexception.printStackTrace();
                k = 0;
            }
            String s1 = Integer.toString(k);
            requestParams.add("client_ver");
            requestParams.add(s1);
            CalldoradoApplication.getInstance(context);
            String[] versionParts = CalldoradoApplication.getSdkVersion().split("\\.");
            String s2 = Integer.toString(versionParts != null && versionParts.length == 3
                    ? Integer.parseInt(versionParts[0]) * 1000 + Integer.parseInt(versionParts[1]) * 100 + Integer.parseInt(versionParts[2]) : i);
            requestParams.add("cdo_ver");
            requestParams.add(s2);
            String s3 = name;
            if (s3 != null)
            {
                s = s3.toLowerCase();
            }
            String s4 = phoneNumber;
            if (s != null)
            {
                List<TargetingEntry> list = findMatchingTargets(s, "name");
                if (!list.isEmpty())
                {
                    for (TargetingEntry targetingentry : list)
                    {
                        if (targetingentry.getParamKey() != null && targetingentry.getParamValue() != null)
                        {
                            requestParams.add(targetingentry.getParamKey());
                            requestParams.add(targetingentry.getParamValue());
                        }
                    }
                }
            }
            if (s4 != null)
            {
                List<TargetingEntry> list = findMatchingTargets(s4, "phone");
                if (!list.isEmpty())
                {
                    for (TargetingEntry targetingentry : list)
                    {
                        if (targetingentry.getParamKey() != null && targetingentry.getParamValue() != null)
                        {
                            requestParams.add(targetingentry.getParamKey());
                            requestParams.add(targetingentry.getParamValue());
                        }
                    }
                }
            }
            Iterator<String> iterator = loadLocalSmsList().iterator();
            while (iterator.hasNext())
            {
                for (TargetingEntry targetingentry : findMatchingTargets(iterator.next(), "sms"))
                {
                    if (targetingentry.getParamKey() != null && targetingentry.getParamValue() != null)
                    {
                        requestParams.add(targetingentry.getParamKey());
                        requestParams.add(targetingentry.getParamValue());
                    }
                }
            }
            if (phoneNumber != null)
            {
                requestParams.add("ph_no");
                requestParams.add(phoneNumber);
            }
            if (CalldoradoApplication.getInstance(context).getConfig().hadNoNetwork())
            {
                requestParams.add("nonetwork");
                requestParams.add("true");
                NetworkInfo.State state = CalldoradoUtils.getNetworkState(context);
                if (state != null && state.equals(NetworkInfo.State.CONNECTED))
                {
                    CalldoradoApplication.getInstance(context).getConfig().clearNoNetwork();
                }
            }
            long l1 = CalldoradoApplication.getInstance(context).getCallInfo().getCallLength();
            DebugLog.d(logTag, (new StringBuilder("call Lenght = ")).append(l1).toString());
            if (l1 != 0L)
            {
                int j = (int)(l1 / 60L);
                requestParams.add("duration");
                requestParams.add(Integer.toString(j));
            }
            if (isSingleTargetAvailable().booleanValue())
            {
                if (getTargetingCurrent() != null)
                {
                    requestParams.addAll(getTargetingCurrent().getParams());
                }
            } else
            if (getTargetingHistoric() != null)
            {
                requestParams.addAll(getTargetingHistoric().getParams());
            }
            DebugLog.d("TARGET", requestParams.toString());
            return requestParams;
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    public final void resetIdentity()
    {
        phoneNumber = null;
        name = null;
        setSingleTargetAvailable(Boolean.valueOf(false));
    }

    public final void setLocalSmsList(String s)
    {
        synchronized (smsLock)
        {
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
            if (s != null)
            {
                editor.putString("local_sms_list", s);
            } else
            {
                editor.putString("local_sms_list", "");
            }
            editor.commit();
        }
    }

    public final void setName(String s)
    {
        name = s;
    }

    public final void setPhoneNumber(String s)
    {
        if (s != null)
        {
            s = s.trim().replace(" ", "").replace(".", "").replace("/", "").replace("-", "").replace("(", "").replace(")", "");
        }
        phoneNumber = s;
    }

    public final void setSingleTargetAvailable(Boolean boolean1)
    {
        synchronized (singleTargetLock)
        {
            singleTargetAvailable = boolean1;
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
            if (singleTargetAvailable != null)
            {
                editor.putBoolean("singleTargetAvailable", singleTargetAvailable.booleanValue());
            } else
            {
                editor.putBoolean("singleTargetAvailable", false);
            }
            editor.commit();
        }
    }

    public final void setTargetingCurrent(TargetingCurrent targetingcurrent)
    {
        synchronized (currentLock)
        {
            targetingCurrent = targetingcurrent;
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
            if (targetingCurrent != null)
            {
                editor.putString("targetingCurrent", String.valueOf(TargetingCurrent.toJson(targetingcurrent)));
            } else
            {
                editor.putString("targetingCurrent", "");
            }
            editor.commit();
        }
    }

    public final void setTargetingHistoric(TargetingHistoric targetinghistoric)
    {
        synchronized (historicLock)
        {
            targetingHistoric = targetinghistoric;
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
            if (targetingHistoric != null)
            {
                editor.putString("TargetingHistoric", String.valueOf(TargetingHistoric.toJson(targetinghistoric)));
            } else
            {
                editor.putString("TargetingHistoric", "");
            }
            editor.commit();
        }
    }

    public final void setTargetingNameLists(TargetingNameLists received)
    {
        synchronized (nameListsLock)
        {
            TargetingNameLists merged = new TargetingNameLists();
            TargetingNameLists existing = getTargetingNameLists();
            if (existing != null && received != null)
            {
                // Stored entries are kept unless a new entry with the same name replaces them
                for (TargetingEntry storedEntry : existing.getEntries())
                {
                    boolean replaced = false;
                    for (TargetingEntry receivedEntry : received.getEntries())
                    {
                        if (receivedEntry.getName().equalsIgnoreCase(storedEntry.getName()))
                        {
                            if (receivedEntry.getPatterns().size() > 0)
                            {
                                merged.getEntries().add(receivedEntry);
                            }
                            replaced = true;
                        }
                    }
                    if (!replaced)
                    {
                        merged.getEntries().add(storedEntry);
                    }
                }

                // New entries whose name is not merged yet are appended
                for (TargetingEntry newEntry : received.getEntries())
                {
                    boolean alreadyMerged = false;
                    for (TargetingEntry mergedEntry : merged.getEntries())
                    {
                        if (newEntry.getName().equalsIgnoreCase(mergedEntry.getName()))
                        {
                            alreadyMerged = true;
                            break;
                        }
                    }
                    if (!alreadyMerged && newEntry.getPatterns().size() > 0)
                    {
                        merged.getEntries().add(newEntry);
                    }
                }

                received = merged;
            }
            TargetingNameLists kept = received;
            if (received != null)
            {
                kept = received;
                if (received.getEntries().size() == 0)
                {
                    kept = null;
                }
            }
            targetingNameLists = kept;
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
            if (targetingNameLists != null)
            {
                editor.putString("targetingNameLists", String.valueOf(TargetingNameLists.toJson(targetingNameLists)));
            } else
            {
                editor.putString("targetingNameLists", "");
            }
            editor.commit();
        }
    }

    public final void setTargeting(UserTargeting usertargeting, String s)
    {
        synchronized (targetingMapLock)
        {
        	SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
	        if(usertargeting != null) {
	            if(s.equals("allInOne"))
	                usertargeting = UserTargeting.merge(usertargeting, new UserTargeting());
	            else
	                usertargeting = UserTargeting.merge(usertargeting, getTargeting(s));
	            
	            editor.putString(s, String.valueOf(UserTargeting.toJson(usertargeting)));
	        } else {
	            editor.putString(s, "");
	        }
	        editor.commit();
	        
            DebugLog.d("Targeting", (new StringBuilder("setting targeting from ")).append(s).append(": ").append(String.valueOf(UserTargeting.toJson(usertargeting))).toString());
        }
    }

    public final void setUserTargeting(UserTargeting usertargeting)
    {
        synchronized (userLock)
        {
            userTargeting = usertargeting;
            DebugLog.d("Targeting", (new StringBuilder("Set Usertargeting: ")).append(String.valueOf(UserTargeting.toJson(usertargeting))).toString());
            android.content.SharedPreferences.Editor editor = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE).edit();
            if (userTargeting != null)
            {
                editor.putString("userTargeting", String.valueOf(UserTargeting.toJson(usertargeting)));
            } else
            {
                editor.putString("userTargeting", "");
            }
            editor.commit();
        }
    }

    public final UserTargeting getTargeting(String targetingFor)
    {
        synchronized (targetingMapLock)
        {
            SharedPreferences settings = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE);
            try
            {
                String stored = settings.getString(targetingFor, "");
                if (!stored.isEmpty())
                {
                    JSONObject object = new JSONObject(stored);
                    DebugLog.d("Targeting", "getting targeting from " + targetingFor + ": " + object);
                    return UserTargeting.fromJson(object);
                }
            }
            catch (JSONException e)
            {
            	e.printStackTrace();
            }
        }
        return null;
    }

    public final TargetingHistoric getTargetingHistoric()
    {
        synchronized (historicLock)
        {
            if (targetingHistoric == null)
            {
                SharedPreferences settings = context.getSharedPreferences("calldorado.targeting", Context.MODE_PRIVATE);
                try
                {
                    String stored = settings.getString("TargetingHistoric", "");
                    if (!stored.isEmpty())
                    {
                        targetingHistoric = TargetingHistoric.fromJson(new JSONObject(stored));
                    }
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                    targetingHistoric = null;
                }
            }
        }
        return targetingHistoric;
    }

    // Decodes a string from the obfuscated byte table
    private static String decryptString(int i, byte byte0, int j)
    {
        byte abyte0[] = cipherBytes;
        int length = 23 - i * 9;
        int index = byte0 + 4;
        int value = j * 6 + 97;
        byte abyte1[] = new byte[length];
        int k;
        if (abyte0 == null)
        {
            k = 0;
            value = value + -index - 8;
        } else
        {
            k = 0;
        }
        while (true)
        {
            abyte1[k] = (byte)value;
            if (++k == length)
            {
                return new String(abyte1, 0);
            }
            index++;
            value = value + -abyte0[index] - 8;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static 
    {
        initCipherTable();
        logTag = TargetingStore.class.getSimpleName();
    }
}
