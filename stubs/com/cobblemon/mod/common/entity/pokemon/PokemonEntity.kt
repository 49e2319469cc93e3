// Stand-in for the Pokémon mod's entity: a mob carrying its Pokemon.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.Mob
import net.minecraft.world.level.Level

class PokemonEntity(level: Level, val pokemon: Pokemon) : Mob(level) {
    var isBusy = false
    override val name get() = Component(pokemon.species.name)
}
