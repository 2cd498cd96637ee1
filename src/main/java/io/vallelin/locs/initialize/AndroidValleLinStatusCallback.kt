package io.vallelin.locs.initialize

interface AndroidValleLinStatusCallback {
    fun onResult(result: AndroidValleLinResult)
}
