package app.logging;

public abstract class LogWriter {

  /**
   * Each entry carries a numeric severity, the exception and a message together.
   */
  public abstract void log(int severity, Exception error, String message);
}
