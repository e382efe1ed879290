// Stand-in for Firebase Sessions' session event (not served).
package sessions

class SessionEvent
