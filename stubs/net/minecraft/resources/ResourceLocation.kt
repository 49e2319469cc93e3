// Stand-in for the game's ResourceLocation: a "namespace:path" id ("minecraft" when no namespace).
package net.minecraft.resources

/**
 * Unlike the game's version, tryParse here returns null for an empty namespace or path.
 */
data class ResourceLocation(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        private val NAMESPACE = Regex("[a-z0-9_.-]+")
        private val PATH = Regex("[a-z0-9_./-]+")

        @JvmStatic
        fun tryParse(id: String): ResourceLocation? {
            val namespace = id.substringBefore(':', "minecraft")
            val path = id.substringAfter(':')
            if (!namespace.matches(NAMESPACE) || !path.matches(PATH)) return null
            return ResourceLocation(namespace, path)
        }
    }
}
