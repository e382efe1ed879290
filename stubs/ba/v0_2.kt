// Stand-in for kotlinx.coroutines' Job under its obfuscated name (the served kotlinx.coroutines does
// the work): v0_2 = Job, c = cancel.
package ba

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

typealias v0_2 = Job

fun Job.c(cause: CancellationException?) = cancel(cause)
