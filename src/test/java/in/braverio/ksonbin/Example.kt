package `in`.braverio.ksonbin

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable

// A user's program (kept out of the jar): stores a value in a bin and reads it back.
@Serializable
data class Note(val text: String)

fun main() = runBlocking {
    Ksonbin.init("example-key")
    Ksonbin.host = "localhost"
    val created = Ksonbin.bin.create(Note("hello"), false)
    println(created)
    println(Ksonbin.bin.read<Note>(created.id))
}
