// Stand-in for OkHttp's Headers.Builder (internal): names and values, alternating.
package app.headers

class HeadersBuilder {
    val namesAndValues: ArrayList<String> = ArrayList()
}
