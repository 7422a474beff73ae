/*
 * Wraps another file system and forwards operations to it, but h first creates any missing
 * ancestor directories of the path. Directory listings are copied into a fresh list, which is
 * passed to C_2.E0 before being returned.
 */
package v1

import A5.C_2
import C7.D_2
import C7.K_2
import C7.M_2
import C7.r_2
import C7.s_2
import C7.y_2
import C7.z_2
import java.io.IOException

class DirectoryCreatingFileSystem(
    delegate: z_2,
) : s_2() {
    val b: z_2 = delegate

    override fun a(path: D_2) {
        b.a(path)
    }

    override fun d(dir: D_2): List<D_2> {
        val list = ArrayList<D_2>()
        for (path in b.d(dir)) {
            list.add(path)
        }
        C_2.E0(list)
        return list
    }

    override fun f(path: D_2): r_2? {
        val metadata = b.f(path) ?: return null

        // Metadata without a symlink target is returned unchanged
        if (metadata.d == null) {
            return metadata
        }

        return r_2(
            metadata.b, metadata.c,
            metadata.d,
            metadata.e,
            metadata.f,
            metadata.g,
            metadata.h,
            metadata.i,
        )
    }

    override fun g(path: D_2): y_2 {
        return b.g(path)
    }

    override fun h(path: D_2): K_2 {
        var directory: D_2 = path.b() ?: return b.h(path)
        val directories: A5.r_2<D_2> = A5.r_2()
        // Walks up the parents until c returns true, putting each one at the front, so ancestors
        // are created outermost first. For /a/b/c/f where only /a passes c, the order is /a/b,
        // then /a/b/c.
        while (!c(directory)) {
            directories.addFirst(directory)
            directory = directory.b() ?: break
        }

        for (dir in directories) {
            if (!dir.e().mkdir()) {
                val metadataOrNull = b.f(dir)
                // A failed mkdir is tolerated only when the wrapped file system has metadata for
                // that directory and its c flag is set.
                if (metadataOrNull == null || !metadataOrNull.c) {
                    throw IOException("failed to create directory: $dir")
                }
            }
        }
        return b.h(path)
    }

    override fun i(file: D_2): M_2 {
        return b.i(file)
    }

    fun j(source: D_2, target: D_2) {
        b.j(source, target)
    }

    override fun toString() = "${DirectoryCreatingFileSystem::class.simpleName}($b)"
}
