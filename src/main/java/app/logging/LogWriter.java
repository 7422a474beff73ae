/*
 * Abstract sink that subclasses implement to record a message with an integer severity and an
 * exception.
 */
package app.logging;

public abstract class LogWriter {

  public abstract void log(int severity, Exception error, String message);
}
