package app.screens

import com.google.gson.reflect.TypeToken
import fair.quest.fairquest.fair_and_filters.Fair

/** The Gson type of a stored fair list (FairListFilterer reads the bookmarked fairs with it). */
class FairListType : TypeToken<List<Fair>>()
