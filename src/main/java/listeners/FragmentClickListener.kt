package listeners

/** The click listener that serves a fragment's views (kind other than 0 = external TV screen). */
typealias FragmentClickListener = app.devicedetails.TagClickHandler
