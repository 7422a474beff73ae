/*
 * An Exception for writes that don't fit in the free space; its constructors mirror Exception's
 * own and add a message builder from sizes.
 */
package app.storage

class InsufficientSpaceException : Exception {
  constructor(message: String, code: Int) : super(message)

  /**
   * For example, name "a.bin", requested 10 and available 4 give "Not enough free space to write
   * a.bin of 10 bytes, available 4 bytes."; a null name prints as "null".
   */
  constructor(name: String?, requested: Int, available: Int) : super(
    "Not enough free space to write " + name + " of " + requested + " bytes, " +
    "available " + available + " bytes."
  )

  constructor() : super()

  constructor(message: String?) : super(message)

  constructor(message: String?, cause: Throwable?) : super(message, cause)

  constructor(cause: Throwable?) : super(cause)
}
