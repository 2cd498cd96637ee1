package io.vallelin.networkmodule.modules

import android.os.Build
import com.google.gson.Gson
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.utils.EncoderHelper
import okhttp3.logging.HttpLoggingInterceptor

/** What all network modules share: settings, Gson, the encoded device header and, in debug, a logging interceptor. */
class SharedModule(val networkSettings: NetworkSettings,
                   debug: Boolean,
                   val gson: Gson = Gson()) {

    val encoderHelper = EncoderHelper(gson)

    val encodedMapHeader: Map<String, String> by lazy {
        mapOf(ENCODED_HEADER to encoderHelper.encode(mapOf(
                "platform" to "android",
                "os_version" to (Build.VERSION.RELEASE ?: ""),
                "model" to (Build.MODEL ?: ""))))
    }

    val loggingInterceptor: HttpLoggingInterceptor? =
            if (debug) HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY } else null

    companion object {
        const val ENCODED_HEADER = "x-encoded-device"
    }
}
