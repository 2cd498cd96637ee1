package io.vallelin.networkmodule.network.ipv4

import io.vallelin.networkmodule.modules.Ipv4Module

class Ipv4Repository(val ipv4Module: Ipv4Module)
