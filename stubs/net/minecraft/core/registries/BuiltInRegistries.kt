// Stand-in for the game's built-in registries: ITEM maps ids to the items registered under them.
package net.minecraft.core.registries

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import java.util.Optional

object BuiltInRegistries {
    @JvmField
    val ITEM = Registry<Item>()

    class Registry<T : Any> {
        private val byId = LinkedHashMap<ResourceLocation, T>()

        fun register(id: ResourceLocation, value: T): T = value.also { byId[id] = it }

        fun getKey(value: T): ResourceLocation = byId.entries.first { it.value === value }.key

        fun getOptional(id: ResourceLocation): Optional<T> = Optional.ofNullable(byId[id])
    }
}
