// Stand-ins for the game's Entity, Mob and EquipmentSlot: an entity in a level with its persistent
// data, and a mob with a brain, a main hand and a sleeping pose.
package net.minecraft.world.entity

import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.ai.Brain
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import java.util.UUID

enum class EquipmentSlot { MAINHAND }

open class Entity(private val level: Level) {
    val persistentData = CompoundTag()
    val uuid: UUID = UUID.randomUUID()
    var isRemoved = false
    val isAlive: Boolean get() = !isRemoved
    open val name = Component(javaClass.simpleName)
    val displayName: Component get() = name

    fun level() = level
}

open class Mob(level: Level) : Entity(level) {
    val brain = Brain()
    var isSleeping = false
    val dropChances = HashMap<EquipmentSlot, Float>()
    private val items = HashMap<EquipmentSlot, ItemStack>()

    fun getItemBySlot(slot: EquipmentSlot) = items[slot] ?: ItemStack.EMPTY

    fun setItemSlot(slot: EquipmentSlot, stack: ItemStack) {
        items[slot] = stack
    }

    fun setDropChance(slot: EquipmentSlot, chance: Float) {
        dropChances[slot] = chance
    }
}
