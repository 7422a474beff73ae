package app.screens

/** The "+1000 tokens" edit block of the profile's developer actions (TokenRewardAction). */
typealias AddTokensSuspend = BonusPointsIncrementer
