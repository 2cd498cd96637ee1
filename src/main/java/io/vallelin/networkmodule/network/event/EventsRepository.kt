package io.vallelin.networkmodule.network.event

import io.vallelin.networkmodule.modules.EventsModule

class EventsRepository(val eventsModule: EventsModule)
