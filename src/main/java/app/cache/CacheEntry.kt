/*
 * Stores the metadata of a cached HTTP response (send and receive times, TLS flag and headers) and
 * moves it to and from a line-based text format. An entry is built either from a live OkHttp
 * Response or by reading a BufferedSource. writeTo produces the text that the source constructor
 * later reads back in the same field order. Cache-Control and Content-Type are parsed from the
 * headers only when they are first read.
 */
package app.cache

import okio.BufferedSink
import okio.BufferedSource
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

/**
 * Holds a cached response's send and receive times, TLS flag and headers. The source constructor
 * reads back exactly the fields that writeTo emits.
 */
public class CacheEntry
{
  // Parsed from headers on first access and kept afterwards; LazyThreadSafetyMode.NONE does no
  // locking on that first access.
  public val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
    CacheControl.parse(this.headers)
  }

  // Null when there is no Content-Type header, and also when toMediaTypeOrNull rejects the header
  // as malformed.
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

  // Reads four lines in order (sent time, received time, TLS flag, header count), then one line
  // per header; a missing newline before end of input or a non-numeric number line throws.
  public constructor(source: BufferedSource) {
    sentRequestAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
    receivedResponseAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
    // Any positive number counts as TLS, while writeTo only ever emits 1 or 0.
    isTls = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0
    val headerCount: Int = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
    val headersBuilder: Headers.Builder = Headers.Builder()

    for (count in 0 until headerCount) {
      val line = source.readUtf8LineStrict(Long.MAX_VALUE)

      // Each line is "name: value"; the name is trimmed, the value kept as written
      val index = line.indexOf(':')
      // A header line without a colon fails with IllegalArgumentException.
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

  // Byte 10 is the newline that ends each line; for example, sent 100, received 250, TLS and one
  // header give "100\n250\n1\n1\nContent-Type: text/html\n".
  public fun writeTo(sink: BufferedSink) {
    sink.writeDecimalLong(this.sentRequestAtMillis)
    sink.writeByte(10)
    sink.writeDecimalLong(this.receivedResponseAtMillis)
    sink.writeByte(10)
    sink.writeDecimalLong(if (this.isTls) 1L else 0L)
    sink.writeByte(10)
    val headerCount: Int = this.headers.size
    // The count goes before the header lines so the reader knows how many lines to consume.
    sink.writeDecimalLong(headerCount.toLong())
    sink.writeByte(10)
    for (i in 0 until headerCount){
      sink.writeUtf8(this.headers.name(i))
      sink.writeUtf8(": ")
      sink.writeUtf8(this.headers.value(i))
      sink.writeByte(10)
    }
  }
}
