package base

/** The screens' base activity, under the name the search screen uses. */
typealias BaseActivity = Z6.BaseActivity
