// Stand-in for the loader's event posted once the server has started.
package net.neoforged.neoforge.event.server

import net.minecraft.server.MinecraftServer
import net.neoforged.bus.api.Event

class ServerStartedEvent(val server: MinecraftServer) : Event()
