// Stand-in for the loader's entity tick events; Post is posted after an entity ticks.
package net.neoforged.neoforge.event.tick

import net.minecraft.world.entity.Entity
import net.neoforged.bus.api.Event

abstract class EntityTickEvent(val entity: Entity) : Event() {
    class Post(entity: Entity) : EntityTickEvent(entity)
}
