package io.vallelin.networkmodule.modules

import android.content.Context

import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.beacon.BeaconsApi

class BeaconsModule(context: Context,
                    sharedModule: SharedModule)
    : BaseLegacyValleLinModule<BeaconsApi>(context, sharedModule, additionalHeaders = emptyMap()) {

    override fun provideApiClassType() = BeaconsApi::class.java
}
