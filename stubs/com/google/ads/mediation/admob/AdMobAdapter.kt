// Stand-in for the ads SDK's AdMob adapter class (play-services-ads is not served); only its class name is used.
package com.google.ads.mediation.admob

class AdMobAdapter
