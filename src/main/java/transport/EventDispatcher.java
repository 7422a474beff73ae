/*
 * Scheduler that stores an executor, clock, backend store, work serializer and event listener; the
 * constructor only stores them. Its logger is named after TransportCore rather than this class, so
 * its messages share that logger's name and settings.
 */
package transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backend.BackendStore;

import events.EventListener;

import runtime.TransportCore;

import sync.Clock;

import work.WorkSerializer;

public final class EventDispatcher implements Scheduler {

  public static final Logger LOGGER = Logger.getLogger(TransportCore.class.getName());
  public final Executor executor;
  public final Clock clock;
  public final BackendStore store;
  public final WorkSerializer serializer;
  public final EventListener listener;
  
  public EventDispatcher(Executor executor, BackendStore store, WorkSerializer serializer,
      EventListener listener,
      Clock clock) {
    this.executor = executor;
    this.store = store;
    this.serializer = serializer;
    this.listener = listener;
    this.clock = clock;
  }
}
