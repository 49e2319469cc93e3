// Stand-in for the loader's event posted when an entity leaves a level.
package net.neoforged.neoforge.event.entity

import net.minecraft.world.entity.Entity
import net.neoforged.bus.api.Event

class EntityLeaveLevelEvent(val entity: Entity) : Event()
