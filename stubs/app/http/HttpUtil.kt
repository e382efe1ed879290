// Stand-in for OkHttp's Util (internal): the client name.
package app.http

object HttpUtil {
    @JvmStatic
    val clientName: String = "okhttp"
}
