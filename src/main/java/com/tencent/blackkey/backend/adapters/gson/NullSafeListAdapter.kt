/*
 * Makes Gson treat null collections as empty: a JSON null reads back as an empty list, and a null
 * value is written as "[]". FACTORY builds one CollectionTypeAdapterFactory from Gson's private
 * ConstructorConstructor by reflection, under creatorLock. It then wraps each collection adapter
 * that factory produces in NullSafeListAdapter, which delegates non-null values to the wrapped
 * adapter.
 */
package com.tencent.blackkey.backend.adapters.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.bind.CollectionTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

class NullSafeListAdapter(private val impl: TypeAdapter<Any>) : TypeAdapter<Any>() {
    companion object {
        // Gson's private ConstructorConstructor, needed to build a CollectionTypeAdapterFactory
        private val constructorConstructorField: Field = Gson::class.java.getDeclaredField("constructorConstructor").apply { isAccessible = true }
        /**
         * Built once from the first Gson passed to create, then reused for every later Gson
         * instance.
         */
        private var collectionFactory: CollectionTypeAdapterFactory? = null
        private val creatorLock = Object()

        val FACTORY = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                synchronized(creatorLock) {
                    if (collectionFactory == null) {
                        val constructorConstructor = constructorConstructorField.get(gson) as ConstructorConstructor
                        collectionFactory = CollectionTypeAdapterFactory(constructorConstructor)
                    }
                }
                // Null here means the type is not a collection, so Gson moves on to its other
                // factories.
                val adapter = collectionFactory!!
                        .create(gson, typeToken)
                        ?: return null
                return NullSafeListAdapter(adapter as TypeAdapter<Any>) as TypeAdapter<T>
            }

        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        if (value == null) {
            // A null value passes "[]" to out.jsonValue instead of writing JSON null.
            out.jsonValue("[]")
        } else {
            impl.write(out, value)
        }
    }

    override fun read(reader: JsonReader): Any? {
        return if (reader.peek() === JsonToken.NULL) {
            // Consuming the null token advances the reader; the caller then gets an empty list
            // instead of null.
            reader.nextNull()
            emptyList<Any>()
        } else impl.read(reader)
    }
}
