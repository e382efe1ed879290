package S0

/** The remote picker's banner, kept like the search screen's bannerAd. */
typealias ScrollStateHelper = banner.BannerAdView
