/*
 * Builds Gson JSON objects through a small Kotlin DSL. buildObject pushes a fresh JsonObject onto
 * a stack and runs the lambda with the builder as receiver. Inside the lambda, `"key" with value`
 * writes to whichever object is on top of the stack, and the object is popped and returned once
 * the lambda ends. A nested buildObject inside a lambda pushes its own object, so its keys go to
 * the innermost one; the result must then be attached to the outer object with `with`. Arrays are
 * built with the same value mapping: Char, Number, String, Boolean and JsonElement go in as they
 * are, and anything else goes in as its toString().
 */
package com.tencent.blackkey.common.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Stack

@Suppress("FunctionName")
class JsonDsl {

    companion object Builders {

        fun buildObject(content: JsonObjectBuilder.() -> Unit): JsonObject {
            return JsonObjectBuilder().buildObject(content)
        }

        class JsonObjectBuilder {

            /**
             * Holds the objects currently being filled, with the innermost nested buildObject on
             * top; it is empty outside any buildObject call.
             */
            private val objects = Stack<JsonObject>()

            private fun peekObject(): JsonObject {
                return objects.peek()
            }

            /**
             * Copies the iterable into an array so it can be spread into the vararg overload,
             * giving the same element mapping.
             */
            fun buildArray(list: Iterable<Any>): JsonArray {
                return buildArrayFromArgs(*list.toList().toTypedArray())
            }

            fun buildArrayFromArgs(vararg args: Any): JsonArray {
                return JsonArray().also { array ->
                    args.forEach { any ->
                        when (any) {
                            is Char -> array.add(any)
                            is Number -> array.add(any)
                            is String -> array.add(any)
                            is Boolean -> array.add(any)
                            is JsonElement -> array.add(any)
                            else -> array.add(any.toString())
                        }
                    }
                }
            }

            fun buildObject(content: JsonObjectBuilder.() -> Unit): JsonObject {
                val obj = JsonObject()
                // Pushing before running content is what makes `with` calls inside content target
                // this object and not an outer one.
                objects.push(obj)
                content(this)
                objects.pop()
                return obj
            }

            /**
             * Needs an enclosing buildObject on this builder, since peekObject on the empty stack
             * throws EmptyStackException; a repeated key replaces the earlier value in the same
             * object.
             */
            infix fun String.with(value: Any) {
                when (value) {
                    is Char -> peekObject().addProperty(this, value)
                    is Number -> peekObject().addProperty(this, value)
                    is String -> peekObject().addProperty(this, value)
                    is Boolean -> peekObject().addProperty(this, value)
                    is JsonElement -> peekObject().add(this, value)
                    else -> peekObject().addProperty(this, value.toString())
                }
            }
        }
    }
}
