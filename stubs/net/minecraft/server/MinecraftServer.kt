// Stand-in for the game's server: the levels it runs.
package net.minecraft.server

import net.minecraft.server.level.ServerLevel

class MinecraftServer(val allLevels: List<ServerLevel>)
