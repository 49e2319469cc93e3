// Stand-in for the game's Level, on the server or the client side.
package net.minecraft.world.level

open class Level(val isClientSide: Boolean)
