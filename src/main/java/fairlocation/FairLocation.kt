package fairlocation

import app.location.FairLocationResult
import fair.quest.fairquest.fair_and_filters.Fair

/**
 * A check-in lookup that found a fair in range: the fair and the points the check-in earned.
 * This is FairLocationResult.Success under the name the profile check-in uses; locateFair always
 * returns this class, so both names match the same result.
 */
class FairLocation(fair: Fair, points: Int) : FairLocationResult.Success(fair, points)
