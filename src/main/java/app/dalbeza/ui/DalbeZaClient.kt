/*
 * Gives callers one shared DalbeZaApi, read from Feature_arenabattle.api.
 */
package app.dalbeza.ui

import network.Feature_arenabattle
import fair.quest.fairquest.dalbeza.DalbeZaApi

object DalbeZaClient {
    val api: DalbeZaApi = Feature_arenabattle.api
}
