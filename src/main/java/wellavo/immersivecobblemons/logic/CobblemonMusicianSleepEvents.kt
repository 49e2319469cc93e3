/*
 * Takes an instrument out of a musician Pokémon's main hand when it falls asleep and gives it back
 * when it wakes, on the server only. Each tick compares the current sleep state with a flag in the
 * entity's persistent data, so stopping and resuming run once per change. The removed stack waits
 * in a map keyed by entity UUID until waking or leaving the level puts it back.
 */
package wellavo.immersivecobblemons.logic

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import wellavo.immersivecobblemons.ImmersiveCobblemons
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent
import net.neoforged.neoforge.event.tick.EntityTickEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object CobblemonMusicianSleepEvents {
    private const val TAG_WAS_SLEEPING = "immersivecobblemons_was_sleeping"
    /**
     * Only stopMusic adds entries, and only resumeMusic or onEntityLeave removes them.
     */
    private val storedSleepingInstruments = ConcurrentHashMap<UUID, ItemStack>()

    @SubscribeEvent
    fun onEntityTick(event: EntityTickEvent.Post) {
        val entity = event.entity
        if (entity !is PokemonEntity) return
        if (entity.level().isClientSide) return
        if (!CobblemonReflection.isMusicianPokemon(entity)) return
        // A skipped tick leaves the flag as it was, so a change that happens while the entity is
        // busy is acted on at its first free tick.
        if (CobblemonSleepHelper.isBeingReturnedOrBusy(entity)) return

        val sleepingNow = CobblemonSleepHelper.isSleeping(entity)
        val wasSleeping = entity.persistentData.getBoolean(TAG_WAS_SLEEPING)
        val name = entity.displayName?.string ?: entity.name.string

        // Only changes act: asleep with the flag false sets the flag and stops, awake with the
        // flag true clears it and resumes, and matching states do nothing.
        if (sleepingNow && !wasSleeping) {
            entity.persistentData.putBoolean(TAG_WAS_SLEEPING, true)
            stopMusic(entity)
            ImmersiveCobblemons.LOGGER.info("Stopped music for sleeping {}", name)
        } else if (!sleepingNow && wasSleeping) {
            entity.persistentData.putBoolean(TAG_WAS_SLEEPING, false)
            resumeMusic(entity)
            ImmersiveCobblemons.LOGGER.info("Resumed music for awake {}", name)
        }
    }

    @SubscribeEvent
    fun onEntityLeave(event: EntityLeaveLevelEvent) {
        val entity = event.entity
        // Leaving the level puts any stored stack back in the hand, so it leaves with the entity and
        // the map keeps no entries for departed entities. Sleep is then acted on again if it returns.
        if (entity is PokemonEntity) storedSleepingInstruments.remove(entity.uuid)?.let {
            entity.setItemSlot(EquipmentSlot.MAINHAND, it)
            entity.persistentData.putBoolean(TAG_WAS_SLEEPING, false)
        }
    }

    private fun stopMusic(entity: PokemonEntity) {
        val mainHand = entity.getItemBySlot(EquipmentSlot.MAINHAND)
        if (mainHand.isEmpty) return

        val id = BuiltInRegistries.ITEM.getKey(mainHand.item)
        // Other held items stay in the hand and no entry is stored, so waking puts nothing back.
        if (id.namespace != "immersive_melodies") return

        // A copy is kept because the slot is cleared next.
        storedSleepingInstruments[entity.uuid] = mainHand.copy()
        entity.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY)
    }

    private fun resumeMusic(entity: PokemonEntity) {
        val stack = storedSleepingInstruments.remove(entity.uuid) ?: return
        if (stack.isEmpty) return
        entity.setItemSlot(EquipmentSlot.MAINHAND, stack)
    }
}
