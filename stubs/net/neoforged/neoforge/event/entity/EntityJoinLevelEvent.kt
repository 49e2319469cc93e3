// Stand-in for the loader's event posted when an entity joins a level.
package net.neoforged.neoforge.event.entity

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.neoforged.bus.api.Event

class EntityJoinLevelEvent(val entity: Entity, val level: Level) : Event()
