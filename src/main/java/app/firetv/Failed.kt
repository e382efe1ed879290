/*
 * Event carrying the error of a failed or dropped connection; the error may be null.
 */
package app.firetv

import com.bumptech.glide.c_2

data class Failed(val error: Throwable?) : c_2()
