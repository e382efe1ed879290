package app.events.listeners

/** A listener registered on an [app.events.EventHub]. */
interface HubListener
