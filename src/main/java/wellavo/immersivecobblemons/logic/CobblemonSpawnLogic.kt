/*
 * Decides once per Pokémon joining a server level whether it gets an instrument. The mod must be
 * enabled, the entity must pass the class check, have no owner and not be processed yet, its
 * species must be in the chance map, and a random roll must fall within that chance. The chosen
 * instrument goes into the main hand, and the entity is tagged so the sleep handler treats it as a
 * musician.
 */
package wellavo.immersivecobblemons.logic

import wellavo.immersivecobblemons.ImmersiveCobblemons
import wellavo.immersivecobblemons.config.CommonConfig
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.Mob
import net.minecraft.world.item.ItemStack
import kotlin.random.Random

object CobblemonSpawnLogic {
    const val TAG_ALREADY_PROCESSED = "immersivecobblemons_processed"
    const val TAG_ASSIGNED_INSTRUMENT = "immersivecobblemons_has_instrument"

    fun handleEntityJoin(entity: Entity, isClientSide: Boolean) {
        if (!CommonConfig.enabled) return
        if (isClientSide) return

        if (!CobblemonReflection.isCobblemonPokemon(entity)) return
        if (CobblemonReflection.isPlayerOwned(entity)) return
        if (entity.persistentData.getBoolean(TAG_ALREADY_PROCESSED)) return

        // The tag is set before the species and roll checks, so an unknown species or a failed
        // roll is final for that entity until ServerStartHandler clears the tag.
        entity.persistentData.putBoolean(TAG_ALREADY_PROCESSED, true)

        val speciesName = CobblemonReflection.getSpeciesName(entity) ?: return
        val chance = CommonConfig.speciesChanceMap()[speciesName] ?: return

        val roll = Random.nextDouble()
        // nextDouble lies in [0, 1), so a chance of 0.25 passes for rolls up to 0.25, and a chance
        // of 0 passes only for a roll of exactly 0.
        if (roll > chance) return

        val instrumentStack = InstrumentSelector.randomInstrument() ?: return

        equipInstrument(entity, instrumentStack)

        entity.persistentData.putBoolean(TAG_ASSIGNED_INSTRUMENT, true)

        if (CommonConfig.logMatches) {
            val id = BuiltInRegistries.ITEM.getKey(instrumentStack.item)
            ImmersiveCobblemons.LOGGER.info("Assigned {} to {}", id, speciesName)
        }
    }

    private fun equipInstrument(entity: Entity, stack: ItemStack) {
        if (entity !is Mob) return
        entity.setItemSlot(EquipmentSlot.MAINHAND, stack)
        entity.setDropChance(EquipmentSlot.MAINHAND, 0.085f)
    }
}
