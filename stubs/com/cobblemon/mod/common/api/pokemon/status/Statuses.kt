// Stand-in for the Pokémon mod's statuses.
package com.cobblemon.mod.common.api.pokemon.status

class Status(val name: String)

object Statuses {
    @JvmField
    val SLEEP = Status("sleep")
}
