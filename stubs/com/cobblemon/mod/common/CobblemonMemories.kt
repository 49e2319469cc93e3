// Stand-in for the Pokémon mod's brain memory types.
package com.cobblemon.mod.common

import net.minecraft.world.entity.ai.memory.MemoryModuleType

object CobblemonMemories {
    @JvmField
    val POKEMON_SLEEPING = MemoryModuleType<Boolean>()
}
