// Stand-in for Play services / Firebase client options (internal).
package app.client

class ClientOptions
