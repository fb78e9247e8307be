/*
 * Turns a log call into a formatted message and passes it to the wrapped LogConfig printer. It
 * looks up a frame at a fixed depth of the current stack to build a class-and-method prefix and a
 * class-and-line suffix. It prepends the tag, appends any throwable's stack trace, and re-indents
 * a message that parses as a JSON object or array with two spaces.
 */
package com.zx.a.module;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import static unnamed.StringDecoder.decode;

public class LogFormatter implements LogSink {

  public LogConfig printer;

  public LogFormatter(LogConfig printer) {
    this.printer = LogWrapper.wrap(printer);
  }

  public String tag = "";

  /**
   * Index into Thread.getStackTrace of the frame reported as the caller; adding or removing calls
   * between the call site and log changes which frame it picks.
   */
  public int stackDepth = 8;

  @Override
  public void log(int level, String tag, String msg, Throwable thr) {
    String location = "";
    String pre = "";
    try {
      // If the stack is shallower than stackDepth, the exception is swallowed and the prefix stays
      // empty.
      StackTraceElement element = Thread.currentThread().getStackTrace()[this.stackDepth];
      pre = String.format(decode(""),
          element.getClassName()
              .substring(element.getClassName()
                  .lastIndexOf(decode("")) + 1),
          element.getMethodName());
    } catch (Throwable e) {
    }
    // An empty tag argument falls back to the instance tag.
    tag = TextUtils.isEmpty(tag) ? this.tag : tag;
    if (!TextUtils.isEmpty(tag)) {
      pre = tag + decode("") + pre;
    }
    if (thr != null && msg != null) {
      msg += decode("") + getStackTraceString(thr);
    }
    if (thr != null && msg == null) {
      msg = getStackTraceString(thr);
    }
    msg = TextUtils.isEmpty(msg) ? decode("") : msg;
    msg = msg.trim();
    // Parse failures are ignored and the message is kept as it was.
    if (msg.startsWith(decode(""))
        && msg.endsWith(decode(""))) {
      try {
        JSONObject jsonObject = new JSONObject(msg);
        msg = jsonObject.toString(2);
      } catch (Throwable e) {
      }
    }
    if (msg.startsWith(decode(""))
        && msg.endsWith(decode(""))) {
      try {
        JSONArray jsonArray = new JSONArray(msg);
        msg = jsonArray.toString(2);
      } catch (Throwable e) {
      }
    }
    try {
      StackTraceElement element = Thread.currentThread().getStackTrace()[this.stackDepth];
      location = String.format(decode(""),
          element.getClassName()
              .substring(element.getClassName()
                  .lastIndexOf(decode("")) + 1)
              + decode("")
          , element.getLineNumber());
    } catch (Throwable e) {
    }
    // The location suffix is added only when no throwable was given.
    msg = thr == null ? msg + " " + location : msg;
    printer.print(level, pre, msg);
  }

  public static String getStackTraceString(Throwable tr) {
    Throwable t = tr;
    while (t != null) {
      t = t.getCause();
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    PrintWriter pw = new PrintWriter(bos, false);
    // printStackTrace writes the throwable together with its cause chain into the buffer; tr must
    // not be null.
    tr.printStackTrace(pw);
    pw.flush();
    return bos.toString();
  }
}
