package network

import app.screens.ApiServiceFactory
import fair.quest.fairquest.dalbeza.DalbeZaApi

/** The arena REST calls (battle sessions and logs), built once. */
object Feature_arenabattle {
    val api: DalbeZaApi by lazy { ApiServiceFactory.getDalbeZaApi() }
}
