// Stand-in for the game's ResourceKey: the id of a registered thing, such as a dimension.
package net.minecraft.resources

class ResourceKey<T>(private val location: ResourceLocation) {
    fun location() = location
}
