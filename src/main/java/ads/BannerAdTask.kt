package ads

/** Kind 1 loads the search screen's banner; the same task as [app.media.TaskRunner]. */
typealias BannerAdTask = app.media.TaskRunner
