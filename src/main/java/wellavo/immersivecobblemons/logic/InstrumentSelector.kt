/*
 * Picks a random instrument stack from the configured item ids, building the candidate list again
 * on every call.
 */
package wellavo.immersivecobblemons.logic

import wellavo.immersivecobblemons.config.CommonConfig
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import kotlin.random.Random

object InstrumentSelector {
    fun randomInstrument(): ItemStack? {
        // Drops ids that fail to parse, lie outside immersive_melodies when that namespace is
        // required, or are not registered; three ids with one unknown leave two, each picked with
        // chance 1/2.
        val valid = CommonConfig.instrumentItemIds.mapNotNull { id ->
            val rl = ResourceLocation.tryParse(id) ?: return@mapNotNull null

            if (CommonConfig.requireImmersiveMelodiesNamespace && rl.namespace != "immersive_melodies")
                return@mapNotNull null

            val item = BuiltInRegistries.ITEM.getOptional(rl).orElse(null) ?: return@mapNotNull null
            ItemStack(item)
        }

        if (valid.isEmpty()) return null
        return valid[Random.nextInt(valid.size)].copy()
    }
}
