/*
 * Tests each Ksonbin call against one server process per test class, so all tests share its
 * in-memory data and use only ids their own calls return. The companion object launches the
 * process, start() waits for it and points Ksonbin at localhost with a key, and stop() ends it;
 * each test wraps its suspend calls in runBlocking and compares the decoded replies.
 */
package `in`.braverio.ksonbin

import `in`.braverio.ksonbin.api.BinUpdate
import `in`.braverio.ksonbin.api.SchemaUpdate
import io.ktor.client.features.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

@Serializable
data class Item(val name: String)

// Runs against the stand-in in stubs/, started here unless one already serves on 443.
class KsonbinTest {
    companion object {
        /**
         * Launched when the companion object initializes, before start() runs.
         */
        private val server = ProcessBuilder("java", "stubs/Server.java").start()

        @BeforeAll @JvmStatic fun start() {
            // Blocks until the process prints its first line; if it exits without printing,
            // readLine gives null at end of stream and the tests go on.
            server.inputStream.bufferedReader().readLine()
            Ksonbin.init("test-key")
            Ksonbin.host = "localhost"
        }

        @AfterAll @JvmStatic fun stop() = server.destroy()
    }

    /**
     * Passes only if the call throws ClientRequestException and its response status is 404.
     */
    private fun assertNotFound(call: suspend () -> Any) {
        val error = assertThrows<ClientRequestException> { runBlocking { call() } }
        assertEquals(HttpStatusCode.NotFound, error.response.status)
    }

    /**
     * The Unit type argument keeps the method's return type Unit, which JUnit 5 needs to run it as
     * a test.
     */
    @Test fun binCreateAndRead() = runBlocking<Unit> {
        val first = Ksonbin.bin.create(Item("first"), true)
        val second = Ksonbin.bin.create(Item("second"), false)
        assertEquals(listOf(true, false), listOf(first.private, second.private))
        assertEquals(Item("first"), Ksonbin.bin.read<Item>(first.id))
        assertEquals(Item("second"), Ksonbin.bin.read<Item>(second.id))
    }

    @Test fun binUpdateAndDelete() = runBlocking<Unit> {
        val id = Ksonbin.bin.create(Item("old"), false).id
        val updated = Ksonbin.bin.update(id, Item("new"))
        // The version is copied from the reply itself, so this checks success, data and parent id;
        // the next line then requires a second update to raise the version by exactly one, e.g. 1
        // then 2.
        assertEquals(BinUpdate(true, Item("new"), updated.version, id), updated)
        assertEquals(updated.version + 1, Ksonbin.bin.update(id, Item("newer")).version)
        assertEquals(Item("newer"), Ksonbin.bin.read<Item>(id))
        assertEquals(id, Ksonbin.bin.delete(id).id)
        assertNotFound { Ksonbin.bin.read<Item>(id) }
    }

    @Test fun collectionCreateAndRename() = runBlocking<Unit> {
        val first = Ksonbin.collection.create("first")
        val second = Ksonbin.collection.create("second")
        assertEquals(listOf("first", "second"), listOf(first.data.name, second.data.name))
        // Two creates must give two different ids.
        assertEquals(2, setOf(first.id, second.id).size)
        val renamed = Ksonbin.collection.update(first.id, "renamed")
        assertEquals(listOf("renamed", first.id), listOf(renamed.data.name, renamed.collectionID))
        assertNotFound { Ksonbin.collection.update("unknown", "renamed") }
    }

    @Test fun schemaCreateReadAndUpdate() = runBlocking<Unit> {
        val id = Ksonbin.schema.create("item", Item("schema")).id
        assertEquals(Item("schema"), Ksonbin.schema.read<Item>(id))
        assertEquals(SchemaUpdate(true, Item("changed"), id), Ksonbin.schema.update(id, Item("changed")))
    }

    /**
     * A null key must leave the secret-key header unset.
     */
    @Test fun secretHeaderSkipsNullKey() {
        val request = HttpRequestBuilder()
        secretHeader(request, null)
        assertEquals(null, request.headers["secret-key"])
    }
}
