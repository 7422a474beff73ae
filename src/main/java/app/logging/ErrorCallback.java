package app.logging;

public abstract class ErrorCallback {

  /**
   * Each report carries a numeric code, the exception and a message together.
   */
  public abstract void onError(int code, Exception error, String message);
}
