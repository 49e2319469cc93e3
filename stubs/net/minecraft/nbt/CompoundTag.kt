// Stand-in for the game's CompoundTag: named values kept with an entity.
package net.minecraft.nbt

class CompoundTag {
    private val values = HashMap<String, Any>()

    fun getBoolean(key: String) = values[key] == true

    fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    fun remove(key: String) {
        values.remove(key)
    }
}
