// Stand-ins for the Pokémon mod's Pokemon, its Species and the container of its status. A wild
// Pokémon has no owner.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.pokemon.status.Status
import java.util.UUID

class Species(val name: String) {
    override fun toString() = "cobblemon:$name"
}

class StatusContainer(val status: Status)

class Pokemon(val species: Species, val ownerUUID: UUID?) {
    var status: StatusContainer? = null
}
