package app.cache

import okio.BufferedSink as F_2
import okio.BufferedSource as G_2
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

/**
 * Holds a cached response's send and receive times, TLS flag and headers. The G_2 constructor
 * reads back exactly the fields that writeTo emits.
 */
public class CacheEntry
{
  public val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
    CacheControl.parse(this.headers)
  }

  public val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
    val string: String? = this.headers.get("Content-Type")
    var mediaType: MediaType? = null
    if (string != null) {
      mediaType = string.toMediaTypeOrNull()
    }
    mediaType
  }

  public val headers: Headers

  public val sentRequestAtMillis: Long

  public val receivedResponseAtMillis: Long

  public val isTls: Boolean

  // Reads fields in the order writeTo writes them: sent time, received time, TLS flag, header
  // count, then that many header entries.
  public constructor(source: G_2) {
    sentRequestAtMillis = source.y(Long.MAX_VALUE).toLong()
    receivedResponseAtMillis = source.y(Long.MAX_VALUE).toLong()
    // Any value above zero counts as TLS, and writeTo only ever writes 1 or 0.
    isTls = source.y(Long.MAX_VALUE).toInt() > 0
    val headerCount: Int = source.y(Long.MAX_VALUE).toInt()
    val headersBuilder: Headers.Builder = Headers.Builder()

    for (count in 0 until headerCount) {
      val line = source.y(Long.MAX_VALUE)

      // Each line is "name: value"; the name is trimmed, the value kept as written
      val index = line.indexOf(':')
      // A header entry without a colon aborts the whole read with IllegalArgumentException.
      require(index != -1) { "Unexpected header: $line" }
      headersBuilder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
    }

    this.headers = headersBuilder.build()
  }

  public constructor(response: Response) {
    this.sentRequestAtMillis = response.sentRequestAtMillis
    this.receivedResponseAtMillis = response.receivedResponseAtMillis
    // A response counts as TLS exactly when it carries a handshake.
    this.isTls = response.handshake != null
    this.headers = response.headers
  }

  // Each header is written as name, ": " and value, so the reader can split it at the first colon.
  public fun writeTo(sink: F_2) {
    sink.f0(this.sentRequestAtMillis)
    sink.q(10)
    sink.f0(this.receivedResponseAtMillis)
    sink.q(10)
    sink.f0(if (this.isTls) 1L else 0L)
    sink.q(10)
    val headerCount: Int = this.headers.size
    sink.f0(headerCount.toLong())
    sink.q(10)
    for (i in 0 until headerCount){
      sink.D(this.headers.name(i))
      sink.D(": ")
      sink.D(this.headers.value(i))
      sink.q(10)
    }
  }
}

// The okio members above under their R8 names: y readUtf8LineStrict, f0 writeDecimalLong,
// q writeByte, D writeUtf8.
private fun G_2.y(limit: Long): String = readUtf8LineStrict(limit)
private fun F_2.f0(v: Long): F_2 = writeDecimalLong(v)
private fun F_2.q(b: Int): F_2 = writeByte(b)
private fun F_2.D(s: String): F_2 = writeUtf8(s)
