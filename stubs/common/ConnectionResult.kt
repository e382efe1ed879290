// Stand-in for Play services' connection result (not served): the same type as results.ConnectionOutcome.
package common

typealias ConnectionResult = results.ConnectionOutcome
