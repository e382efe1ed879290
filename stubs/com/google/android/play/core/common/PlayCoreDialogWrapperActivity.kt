// Stand-in for Play Core's dialog wrapper activity (Play Core is not served); the review flow
// (app/firestore/auth/TaskResultHandler.kt, library code) starts it by class.
package com.google.android.play.core.common

import android.app.Activity

/**
 * This activity is empty: it launches no pending intent and never finishes by itself, unlike Play
 * Core's PlayCoreDialogWrapperActivity, which runs the flow's intent and then finishes with its
 * result.
 */
class PlayCoreDialogWrapperActivity : Activity()
