// Part of the server stand-in: reads a multipart/form-data body into its fields; a file part
// becomes an UploadedFile.
package server

class UploadedFile(val name: String, val bytes: ByteArray)

object Multipart {
    fun parse(body: ByteArray, boundary: String): Map<String, Any?> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            name to (if (fileName != null) UploadedFile(fileName, content) else String(content, Charsets.UTF_8))
        }.toMap()
    }
}
