// Stand-in for the loader's config events, posted on the mod bus. Open, not abstract: the bus
// refuses listeners for abstract event classes.
package net.neoforged.fml.event.config

import net.neoforged.bus.api.Event
import net.neoforged.fml.config.ModConfig

open class ModConfigEvent(val config: ModConfig) : Event() {
    class Loading(config: ModConfig) : ModConfigEvent(config)
    class Reloading(config: ModConfig) : ModConfigEvent(config)
    class Unloading(config: ModConfig) : ModConfigEvent(config)
}
