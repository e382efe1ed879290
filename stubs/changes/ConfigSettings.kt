// Stand-in for Remote Config's settings (firebase-config is not served): the minimum fetch interval.
package changes

class ConfigSettings {
    @JvmField
    var minimumFetchIntervalSeconds: Long = configfetch.FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL
}
