package io.vallelin.networkmodule.network.beacon

import io.vallelin.networkmodule.modules.BeaconsModule

class BeaconRepository(val beaconsModule: BeaconsModule)
