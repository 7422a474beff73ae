package app.dalbeza.ui

import network.Feature_arenabattle

object DalbeZaClient {
    val api: DalbeZaApi = Feature_arenabattle.api
}
