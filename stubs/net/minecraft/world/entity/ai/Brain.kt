// Stand-ins for the game's mob Brain and MemoryModuleType: memories a mob holds by type.
package net.minecraft.world.entity.ai

import net.minecraft.world.entity.ai.memory.MemoryModuleType
import java.util.Optional

class Brain {
    private val memories = HashMap<MemoryModuleType<*>, Any>()

    fun hasMemoryValue(type: MemoryModuleType<*>) = type in memories

    @Suppress("UNCHECKED_CAST")
    fun <U : Any> getMemory(type: MemoryModuleType<U>): Optional<U> = Optional.ofNullable(memories[type] as U?)

    fun <U : Any> setMemory(type: MemoryModuleType<U>, value: U) {
        memories[type] = value
    }
}
