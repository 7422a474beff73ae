/*
 * Implements many callback interfaces in one class, where kind picks the branch in f and l: 20
 * takes a ByteBuffer source, and any other value takes a ParcelFileDescriptor. Most other
 * overrides do nothing or return a fixed result. The companion adds helpers that build D_2 values
 * from strings or files, check a D_2's ending, and delete text around a collapsed cursor without
 * splitting surrogate pairs or emoji spans.
 */
package app.shape

import C7.D_2
import M1.z_2
import T1.E_2
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import androidx.emoji2.text.EmojiSpan
import androidx.fragment.app.L_2
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import org.slf4j.ILoggerFactory
import kotlin.math.max
import kotlin.math.min

/**
 * Shared implementation of several callbacks; [kind] selects the variant where behaviour differs.
 */
open class CompatHelper(@JvmField val kind: Int) :
    C1.h_2, ILoggerFactory, K1.f_2, g2.a_2, O1.a_2, P0.e_2, T1.o_2, E_2, V0.b_2 {

    /**
     * The owner is ignored; kind is fixed at 28, which selects the ParcelFileDescriptor branch in
     * f and l.
     */
    constructor(owner: L_2) : this(28)

    override fun a(): Boolean = true

    override fun b(index: Int, value: Serializable?) {}

    override fun c(key: K1.e_2?): File? = null

    override fun d(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {}

    override fun e(key: K1.e_2?, writer: m1.m_2?) {}

    @Throws(IOException::class)
    override fun f(extractor: MediaExtractor, source: Any?) {
        // The cast must match kind: a ParcelFileDescriptor passed with kind 20, or a ByteBuffer
        // passed with any other kind, throws ClassCastException.
        when (kind) {
            20 -> {
                val buffer = source as ByteBuffer
                extractor.setDataSource(T1.D_2(buffer))
            }
            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun g(): Any = z_2()

    override fun h() {}

    override fun i(name: String?): E7.a_2 = G7.a_2.x

    /**
     * Each configuration field is cast to the type the W0.f_2 constructor takes, and a field of
     * another type throws ClassCastException.
     */
    override fun j(configuration: V0.a_2): V0.c =
        W0.f_2(
            configuration.c_2 as Context,
            configuration.d as String?,
            configuration.e as I2.a_2,
            configuration.a,
            configuration.b
        )

    override fun k(target: N1.a_2?, bitmap: Bitmap?) {}

    override fun l(retriever: MediaMetadataRetriever, source: Any?) {
        when (kind) {
            20 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(T1.D_2(buffer))
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Throws NameNotFoundException when no package of that name is installed; the returned array
     * may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
        packageManager.getPackageInfo(packageName, 64).signatures

    /**
     * Copies the registrar's components in order. Each component with a non-null a_3 is rebuilt
     * with a factory from H.g(6, name, component) and keeps its other fields, while one with a
     * null a_3 is added unchanged.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<G3.b_2> {
        val list = ArrayList<G3.b_2>()
        @Suppress("UNCHECKED_CAST")
        for (component in registrar.components as List<G3.b_2>) {
            var current = component
            val name = current.a_3
            if (name != null) {
                val factory = H.g(6, name, current)
                current = G3.b_2(name, current.b, current.c, current.d, current.e, factory, current.g)
            }
            list.add(current)
        }
        return list
    }

    override fun shutdown() {}

    companion object {

        /** Whether the last segment of [path] does not end in ".class". */
        @JvmStatic
        fun isNotClassFile(path: D_2): Boolean {
            var bytes = path.x
            // Looks for D7.c.a in the bytes and, if it is absent, for D7.c.b; a hit at index i
            // keeps only the bytes from i + 1 onward, so only that tail is tested for the suffix.
            var index = C7.o_2.k(bytes, D7.c.a)
            if (index == -1) {
                index = C7.o_2.k(bytes, D7.c.b)
            }
            if (index != -1) {
                bytes = C7.o_2.o(bytes, index + 1, 0, 2)
            } else if (path.g() != null && bytes.d() == 2) {
                bytes = C7.o_2.N
            }
            return !bytes.r().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun stringToPath(text: String): D_2 {
            val buffer = C7.l_2()
            buffer.v0(text)
            return D7.c.d(buffer, false)
        }

        @JvmStatic
        fun fileToPath(file: File): D_2 {
            val text = file.toString()
            return stringToPath(text)
        }

        /**
         * Deletes text around a collapsed selection; when it touches emoji spans, the whole spans
         * are deleted. With [inCodePoints], [before] and [after] count code points instead of chars.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: I0.b_2,
            editable: Editable?,
            before: Int,
            after: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable == null || before < 0 || after < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a range selection returns false without deleting
            // anything.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var deleteStart = selectionStart
            var deleteEnd: Int
            if (inCodePoints) {
                var remainingBefore = max(before, 0)
                val textLength = editable.length
                // The labeled do-while(false) is a block to jump out of: success leaves through
                // break@backward and keeps deleteStart, while any plain break falls through to the
                // -1 below, which marks failure.
                backward@ do {
                    if (deleteStart >= 0 && textLength >= deleteStart && remainingBefore >= 0) {
                        var waitingHigh = false
                        while (true) {
                            // Example: for "a" followed by a high and a low surrogate, with the
                            // cursor at 3 and before = 1, the walk steps to 2 (a low, so
                            // waitingHigh is set), then to 1 (its high, counted), so deleteStart
                            // ends at 1.
                            if (remainingBefore == 0) {
                                break@backward
                            }
                            deleteStart--
                            if (deleteStart < 0) {
                                // Running past the start while a low waits for its high fails;
                                // otherwise the start clamps to 0, and fewer code points than
                                // asked are deleted.
                                if (waitingHigh) {
                                    break
                                }
                                deleteStart = 0
                                break@backward
                            }
                            val c = editable[deleteStart]
                            if (waitingHigh) {
                                if (!Character.isHighSurrogate(c)) {
                                    break
                                }
                                remainingBefore--
                                waitingHigh = false
                            } else if (!Character.isSurrogate(c)) {
                                remainingBefore--
                            } else if (Character.isHighSurrogate(c)) {
                                // A high surrogate met while not waiting means the cursor splits a
                                // pair, and the whole call fails.
                                break
                            } else {
                                waitingHigh = true
                            }
                        }
                    }
                    deleteStart = -1
                } while (false)

                // The forward walk mirrors the backward one; deleteEnd first holds the text length
                // as the stop limit and then the end that was found.
                var remainingAfter = max(after, 0)
                var cursor = selectionEnd
                deleteEnd = editable.length
                forward@ do {
                    if (cursor >= 0 && deleteEnd >= cursor && remainingAfter >= 0) {
                        var waitingLow = false
                        while (true) {
                            if (remainingAfter == 0) {
                                deleteEnd = cursor
                                break@forward
                            }
                            if (cursor >= deleteEnd) {
                                // Reaching the end while a high waits for its low fails; otherwise
                                // deleteEnd stays at the text length.
                                if (waitingLow) {
                                    break
                                }
                                break@forward
                            }
                            val c = editable[cursor]
                            if (waitingLow) {
                                if (!Character.isLowSurrogate(c)) {
                                    break
                                }
                                remainingAfter--
                                cursor++
                                waitingLow = false
                            } else if (!Character.isSurrogate(c)) {
                                remainingAfter--
                                cursor++
                            } else if (Character.isLowSurrogate(c)) {
                                // A low surrogate met while not waiting means the cursor splits a
                                // pair, so the call fails.
                                break
                            } else {
                                cursor++
                                waitingLow = true
                            }
                        }
                    }
                    deleteEnd = -1
                } while (false)

                if (deleteStart == -1 || deleteEnd == -1) {
                    return false
                }
            } else {
                // In char mode the range is only clamped to the text, so a cursor at 2 with before
                // = 5 starts at 0.
                deleteStart = max(selectionStart - before, 0)
                deleteEnd = min(selectionEnd + after, editable.length)
            }
            // Each emoji span that overlaps the range widens it to the span's full extent, so no
            // emoji is cut in half.
            val spans = editable.getSpans(deleteStart, deleteEnd, EmojiSpan::class.java)
            // Text is deleted only when at least one emoji span overlaps; with none, the method
            // returns false and leaves the text as it was.
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    deleteStart = min(spanStart, deleteStart)
                    deleteEnd = max(spanEnd, deleteEnd)
                }
                val from = max(deleteStart, 0)
                val to = min(deleteEnd, editable.length)
                // The batch edit wraps the delete so the input connection sees it as one change.
                inputConnection.beginBatchEdit()
                editable.delete(from, to)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }
    }
}
