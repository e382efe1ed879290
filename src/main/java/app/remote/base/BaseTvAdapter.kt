package app.remote.base

/** The remote adapter under its other name; one type with [app.remote.adapter.TvAdapter]. */
typealias BaseTvAdapter = app.remote.adapter.TvAdapter
