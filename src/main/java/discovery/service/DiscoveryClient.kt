package discovery.service

import app.handlers.ServiceHandlerStep

/** The TV discovery's client side: its Fire TV provider reports to the presenter set on [fireTvHandler]. */
class DiscoveryClient(val fireTvHandler: ServiceHandlerStep = ServiceHandlerStep())
