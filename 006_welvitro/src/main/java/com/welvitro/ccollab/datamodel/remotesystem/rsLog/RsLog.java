package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

import com.welvitro.ccollab.datamodel.RemoteSystem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The log of a class working for one remote system: every message starts with the remote system's
 * id and title.
 */
class RsLog implements Log {

  private final Log log;
  private final String prefix;

  /**
   * The logger is named after clazz, so logging settings by class still apply.
   */
  RsLog(Class clazz, RemoteSystem remoteSystem) {
    this.log = LogFactory.getLog(clazz);
    // Without a remote system the prefix is empty and messages are passed on unchanged.
    this.prefix = remoteSystem == null ? "" : "[Remote system " + remoteSystem.getId() + " '" + remoteSystem.getTitle() + "'] ";
  }

  private Object prefixed(Object message) {
    // String concatenation, e.g. "[Remote system 3 'Main'] Found 2 reviews". A null message
    // becomes "null" after the prefix.
    return prefix + message;
  }

  /**
   * Level checks go straight to the wrapped log, so guarded calls skip building their message.
   */
  @Override
  public boolean isDebugEnabled() {
    return log.isDebugEnabled();
  }

  @Override
  public boolean isErrorEnabled() {
    return log.isErrorEnabled();
  }

  @Override
  public boolean isFatalEnabled() {
    return log.isFatalEnabled();
  }

  @Override
  public boolean isInfoEnabled() {
    return log.isInfoEnabled();
  }

  @Override
  public boolean isTraceEnabled() {
    return log.isTraceEnabled();
  }

  @Override
  public boolean isWarnEnabled() {
    return log.isWarnEnabled();
  }

  /**
   * Each logging call passes the prefixed message and any throwable to the same level of the
   * wrapped log.
   */
  @Override
  public void trace(Object message) {
    log.trace(prefixed(message));
  }

  @Override
  public void trace(Object message, Throwable t) {
    log.trace(prefixed(message), t);
  }

  @Override
  public void debug(Object message) {
    log.debug(prefixed(message));
  }

  @Override
  public void debug(Object message, Throwable t) {
    log.debug(prefixed(message), t);
  }

  @Override
  public void info(Object message) {
    log.info(prefixed(message));
  }

  @Override
  public void info(Object message, Throwable t) {
    log.info(prefixed(message), t);
  }

  @Override
  public void warn(Object message) {
    log.warn(prefixed(message));
  }

  @Override
  public void warn(Object message, Throwable t) {
    log.warn(prefixed(message), t);
  }

  @Override
  public void error(Object message) {
    log.error(prefixed(message));
  }

  @Override
  public void error(Object message, Throwable t) {
    log.error(prefixed(message), t);
  }

  @Override
  public void fatal(Object message) {
    log.fatal(prefixed(message));
  }

  @Override
  public void fatal(Object message, Throwable t) {
    log.fatal(prefixed(message), t);
  }
}
