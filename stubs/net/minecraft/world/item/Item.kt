// Stand-ins for the game's Item and ItemStack: a stack of one item, or EMPTY.
package net.minecraft.world.item

open class Item

class ItemStack(val item: Item) {
    val isEmpty: Boolean get() = this === EMPTY

    fun copy() = if (isEmpty) EMPTY else ItemStack(item)

    companion object {
        @JvmField
        val EMPTY = ItemStack(Item())
    }
}
