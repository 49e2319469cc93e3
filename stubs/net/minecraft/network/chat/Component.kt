// Stand-in for the game's chat Component: plain text.
package net.minecraft.network.chat

class Component(val string: String)
