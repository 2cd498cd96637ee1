package io.vallelin.networkmodule.modules

import android.content.Context

import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.event.EventsApi

open class EventsModule(context: Context,
                        sharedModule: SharedModule)
    : BaseLegacyValleLinModule<EventsApi>(context, sharedModule, additionalHeaders = sharedModule.encodedMapHeader) {

    override fun provideApiClassType() = EventsApi::class.java
}
