// Stand-in for the HTTP client's route (not served).
package routes

class ConnectionRoute
