// Stand-in for the game's ServerLevel: a server-side dimension and the entities in it.
package net.minecraft.server.level

import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level

class ServerLevel(private val dimension: ResourceKey<Level>) : Level(false) {
    val allEntities = mutableListOf<Entity>()

    fun dimension() = dimension
}
