// Stand-in for the game's MemoryModuleType: the key of one kind of mob memory.
package net.minecraft.world.entity.ai.memory

class MemoryModuleType<U>
