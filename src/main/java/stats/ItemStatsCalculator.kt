package stats

import app.screens.Item
import app.settings.UserInventory
import inventory.StoreData

/**
 * The player's fighting stats from the equipped items (UserInventory.userCheckboxesStateMap, keyed
 * by slot: weapon, armor, helmet, magic). Items carry no numbers of their own, so each filled slot
 * gives its slot's bonus on top of the base stats.
 */
object ItemStatsCalculator {
    data class Stats(val attack: Int, val defense: Int, val magic: Int, val health: Int, val mana: Int, val critChance: Float) {
        val critRate: Float get() = critChance
    }

    private val base = Stats(attack = 10, defense = 10, magic = 5, health = 100, mana = 50, critChance = 0.05f)

    fun calculate(settings: UserInventory): Stats {
        val equipped = settings.userCheckboxesStateMap.filterValues { it != null }.keys
        var s = base
        if ("weapon" in equipped) s = s.copy(attack = s.attack + 8, critChance = s.critChance + 0.05f)
        if ("armor" in equipped) s = s.copy(defense = s.defense + 8, health = s.health + 20)
        if ("helmet" in equipped) s = s.copy(defense = s.defense + 4, health = s.health + 10)
        if ("magic" in equipped) s = s.copy(magic = s.magic + 8, mana = s.mana + 25)
        return s
    }

    fun calculateStats(store: StoreData): Stats = calculate(store.inventory)

    /** The bonus one item gives when it fills its slot. */
    fun bonusOf(item: Item): Stats {
        val with = calculate(UserInventory(userCheckboxesStateMap = mapOf(item.category to item)))
        return Stats(with.attack - base.attack, with.defense - base.defense, with.magic - base.magic,
            with.health - base.health, with.mana - base.mana, with.critChance - base.critChance)
    }
}
