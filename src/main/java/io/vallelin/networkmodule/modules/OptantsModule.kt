package io.vallelin.networkmodule.modules

import android.content.Context

import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.optant.OptantsApi

class OptantsModule(context: Context,
                    sharedModule: SharedModule)
    : BaseLegacyValleLinModule<OptantsApi>(context, sharedModule, additionalHeaders = sharedModule.encodedMapHeader,
        okHttpTimeouts = sharedModule.networkSettings.gdprTimeouts()) {

    override fun provideApiClassType() = OptantsApi::class.java
}
