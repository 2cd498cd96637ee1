/*
 * Covers both ends of a search round trip. sendSearchRequest encrypts a phone number with a fresh
 * IV, encodes it, broadcasts a SEARCH intent addressed by setPackage to a value obtained by
 * reflection on the context, then prepares and starts the ManualSearchListener. handle receives a
 * SEARCH intent, decodes the number and decrypts it with the carried IV, records the manual-search
 * flag in the client config, and enqueues a search job. A shared enabled flag limits
 * sendSearchRequest to one send.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;
import com.calldorado.android.service.CalldoradoCommunicationService;
import com.calldorado.manual_search.ManualSearchListener;

import java.io.IOException;

/**
 * Handles the search intent: decrypts the phone number and forwards
 * a search request to the communication service
 */

public class SearchIntentHandler extends IntentHandler {

	/**
	 * Only its lowest bit is used, as the method-name seed in sendSearchRequest.
	 */
	private static       int     decodeSeed;
	private static       byte[]  decodeTable;
	private static final String  TAG;

	static {
		initTable();
		TAG = SearchIntentHandler.class.getSimpleName();
	}

	public SearchIntentHandler(Context context) {
		super(context);
	}

	@Override
	public final void handle(Intent intent) {
		if (intent.getAction().equals("com.calldorado.android.intent.SEARCH") && isActive) {
			DebugLog.log(TAG, " processing intent ...");
			currentIntent = intent;
			DebugLog.log(TAG, "processReply()");
			String phoneNumberEncrypted = null, phoneNumber = null;
			boolean           isAB      = false;
			byte[]            iv        = null;
			phoneNumberEncrypted = intent.getStringExtra("phone");
			iv = intent.getByteArrayExtra("iv");
			isAB = intent.getBooleanExtra("isAb", false);

			// If the phone extra is missing, decoding returns null or decryption yields null,
			// nothing is enqueued and the intent is still consumed.
			if (phoneNumberEncrypted != null) {
				try {
					// The encoded text is turned into UTF-8 bytes before decoding; an IOException
					// is printed and leaves phoneNumber null.
					byte[] decodedBytes =
							com.calldorado.util.EncodingUtil
									.decode(phoneNumberEncrypted.getBytes("UTF-8"));
					if(decodedBytes != null) {
						phoneNumber = com.calldorado.util.CryptoUtil
								.decrypt(decodedBytes,
										iv);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			if (phoneNumber != null) {

				DebugLog.log(TAG, "starting search request   manualSearch: "+ intent.getBooleanExtra("manualSearch", false));
				boolean manualSearch = intent.getBooleanExtra("manualSearch", false);

				boolean searchedFromWic = intent.getBooleanExtra("searchFromWic", false);

				// The flag is stored in the client config before the job is enqueued.
				app.getClientConfig().setManualSearch(manualSearch);

				// The job carries the decrypted number in plain form. "searchFromWic" defaults to
				// false because sendSearchRequest never sets it.
				Intent i = new Intent();
				i.putExtras(getBundle("search"));
				i.putExtra("phone", phoneNumber);
				i.putExtra("isAb", isAB);
				i.putExtra("manualSearch", manualSearch);
				i.putExtra("searchFromWic", searchedFromWic);
				try {
					CalldoradoCommunicationService.enqueue(context, i, "SearchReceiver");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (nextHandler != null) {
			nextHandler.handle(intent);
		}
	}

	// Only the first request is sent; the shared flag stays set afterwards
	public static void sendSearchRequest(final Context context,  String phone, boolean isAb) {
		try {
			// A null context or an earlier send makes this call a no-op.
			if (context == null || enabled) {
				return;
			}
			Intent i = new Intent();
			// The flag is set before encryption, so a failure further down still blocks later
			// sends.
			enabled = true;

			// A new IV is generated per call and travels with the ciphertext so that handle can
			// decrypt it.
			byte[] iv = com.calldorado.util.CryptoUtil.generateIv();
			byte[] encryptedPhoneNumber = com.calldorado.util.CryptoUtil
					.encrypt(phone.getBytes(), iv);
			DebugLog.log(TAG, "Phone number encrypted: "
					+ com.calldorado.util.EncodingUtil.encode(encryptedPhoneNumber));
			DebugLog.log(TAG,  "its connected direct send the search!");
			i.putExtra("iv", iv);
			i.putExtra("phone", com.calldorado.util.EncodingUtil.encode(encryptedPhoneNumber));
			i.putExtra("isAb", isAb);
			i.putExtra("manualSearch", false);

			i.setAction("com.calldorado.android.intent.SEARCH");
			// looked up by reflection
			String packageName;
			try {
				// Both seeds for the class name equal decodeTable[38]; all three method-name seeds
				// equal decodeSeed & 1.
				byte valueSeed = (byte) decodeTable[38];
				byte sizeSeed = valueSeed;
				Class<?> resolvedClass = Class.forName(decodeString(valueSeed, sizeSeed, sizeSeed));
				byte methodValueSeed = (byte) (decodeSeed & 1);
				byte methodSizeSeed = methodValueSeed;
				packageName = (String) resolvedClass.getMethod(decodeString(methodValueSeed, methodSizeSeed, methodSizeSeed), null).invoke(context, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			i.setPackage(packageName);
			try {
				// A failed broadcast is printed, and the listener is still started.
				context.sendBroadcast(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// prepare runs before start on the shared listener instance.
			ManualSearchListener manualSearchListener = ManualSearchListener.getInstance(context);
			manualSearchListener.prepare();
			manualSearchListener.start();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Unlike the sibling decoders, this one produces 23 - lengthSeed * 9 bytes, so lengthSeed 0
	 * gives 23 and lengthSeed 1 gives 14. The first byte is valueSeed * 6 + 97. Each later byte
	 * adds decodeTable[index] - 8, with index starting at indexSeed * 22 + 4 and read before it is
	 * incremented.
	 */
	private static String decodeString(byte valueSeed, short indexSeed, byte lengthSeed) {
		byte[] table = SearchIntentHandler.decodeTable;
		int length = 23 - lengthSeed * 9;
		int value = valueSeed * 6 + 97;
		int index = indexSeed * 22 + 4;
		byte[] bytes = new byte[length];
		int position = 0;
		if (table == null) {
			value = index + value - 8;
			index++;
		}
		while (true) {
			int next = position + 1;
			bytes[position] = (byte) value;
			if (next == length) {
				return new String(bytes, 0);
			}
			byte step = table[index];
			position = next;
			index++;
			value = value + step - 8;
		}
	}

	private static void initTable() {
		decodeTable = new byte[]{(byte) 90, (byte) -75, (byte) -57, (byte) -112, (byte) 21, (byte) -2, (byte) 22, (byte) 5, (byte) 2, (byte) 3, (byte) -46, (byte) 61, (byte) 20, (byte) 7, (byte) 14, (byte) -7, (byte) 17, (byte) 14, (byte) -62, (byte) 29, (byte) 52, (byte) 7, (byte) 14, (byte) -7, (byte) 27, (byte) 4, (byte) 6, (byte) 23, (byte) -28, (byte) 25, (byte) 10, (byte) 16, (byte) -2, (byte) 14, (byte) 6, (byte) -15, (byte) 27, (byte) 20, (byte) 0};
		decodeSeed = 63;
	}

	/**
	 * Throws the given Throwable unchecked through the type parameter; the RuntimeException return
	 * type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
