package com.tencent.blackkey.common.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Builds request bodies: Json.build { put("key", value); put("list", arrayOf(obj { ... })) }.
 */
class Json {
    companion object {
        fun build(block: Builder.() -> Unit): JsonObject = Builder().obj(block)

        class Builder {
            private val target = JsonObject()

            fun put(key: String, value: Any?) {
                target.add(key, toElement(value))
            }

            fun obj(block: Builder.() -> Unit): JsonObject {
                val builder = Builder()
                builder.block()
                return builder.target
            }

            fun arrayOf(vararg items: Any?): JsonArray = array(items.asList())

            fun array(items: Collection<*>): JsonArray {
                val array = JsonArray()
                items.forEach { array.add(toElement(it)) }
                return array
            }

            private fun toElement(value: Any?): JsonElement = when (value) {
                null -> JsonNull.INSTANCE
                is JsonElement -> value
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                is Char -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        }
    }
}
