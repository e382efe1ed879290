package app.ui

/** A container screen whose binding holds the content layout; one type with [Z6.BaseActivity]. */
typealias BindingActivity = Z6.BaseActivity
