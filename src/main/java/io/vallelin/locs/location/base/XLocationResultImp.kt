package io.vallelin.locs.location.base

import android.location.Location

data class XLocationResultImp(val locations: List<Location> = emptyList())
