// Stand-in for the loader's ModConfigSpec: it keeps each defined value, in definition order, with
// its path, comment, default and check. A value holds its default until the loader sets it.
package net.neoforged.neoforge.common

class ModConfigSpec(val values: List<ConfigValue<*>>) {
    class Builder {
        private val values = mutableListOf<ConfigValue<*>>()
        private var comment = emptyList<String>()

        fun comment(vararg lines: String): Builder = apply { comment = lines.toList() }

        fun define(path: String, defaultValue: Boolean) =
            add(BooleanValue(path, comment, defaultValue))

        fun defineInRange(path: String, defaultValue: Double, min: Double, max: Double) =
            add(DoubleValue(path, comment, defaultValue) { it is Double && it in min..max })

        fun <T> defineListAllowEmpty(path: String, defaultValue: List<T>, elementValidator: (Any?) -> Boolean) =
            add(ConfigValue(path, comment, defaultValue) { it is List<*> && it.all(elementValidator) })

        fun build() = ModConfigSpec(values.toList())

        private fun <V : ConfigValue<*>> add(value: V): V {
            values += value
            comment = emptyList()
            return value
        }
    }

    open class ConfigValue<T>(val path: String, val comment: List<String>, val default: T, val check: (Any?) -> Boolean) {
        private var value = default

        fun get(): T = value

        /** What the loader does with a value read from the file: one failing the check keeps the default. */
        @Suppress("UNCHECKED_CAST")
        fun set(read: Any?) {
            value = if (check(read)) read as T else default
        }
    }

    class BooleanValue(path: String, comment: List<String>, default: Boolean) :
        ConfigValue<Boolean>(path, comment, default, { it is Boolean })

    class DoubleValue(path: String, comment: List<String>, default: Double, check: (Any?) -> Boolean) :
        ConfigValue<Double>(path, comment, default, check)
}
