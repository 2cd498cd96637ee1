package io.vallelin.networkmodule.modules

import io.vallelin.networkmodule.modules.base.BaseModule
import io.vallelin.networkmodule.network.ipv4.Ipv4Api

import retrofit2.Retrofit

class Ipv4Module constructor(
    val sharedModule: SharedModule)
    : BaseModule<Ipv4Api>(
        sharedModule,
        sharedModule.networkSettings.ipv4Url,
        sharedModule.networkSettings.networkModuleTimeouts(),
        false,
        sharedModule.gson
) {

    override fun provideRetrofitBuilder(): Retrofit.Builder = defaultRetrofitBuilder
    override fun provideHeaderMap(): Map<String, String> = emptyMap()
    override fun provideApiClassType() = Ipv4Api::class.java
}
