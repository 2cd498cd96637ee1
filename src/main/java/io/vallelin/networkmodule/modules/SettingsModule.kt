package io.vallelin.networkmodule.modules

import android.content.Context

import io.vallelin.networkmodule.modules.base.BaseValleLinModule
import io.vallelin.networkmodule.network.setting.SettingsApi

class SettingsModule(context: Context,
                     sharedModule: SharedModule)
    : BaseValleLinModule<SettingsApi>(context, sharedModule, additionalHeaders = sharedModule.encodedMapHeader) {

    override fun provideApiClassType() = SettingsApi::class.java
}
