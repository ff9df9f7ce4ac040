/* Stand-in for part of the Unity SCAR adapter (absent here): the base of its errors. */
package com.unity3d.scar.adapter.common;

import java.util.IllegalFormatException;

public abstract class m {
  private final c_2 code;
  private final String format;
  private final Object[] args;

  public m(c_2 code, String format, Object... args) {
    this.code = code;
    this.format = format;
    this.args = args;
  }

  public int getCode() {
    return code.getCode();
  }

  public abstract String getDomain();

  /** The format filled with the args; a format that does not fit them as it is; no format, the code's name. */
  public String getMessage() {
    if (format == null) {
      return code.name();
    }
    try {
      return String.format(format, args);
    } catch (IllegalFormatException e) {
      return format;
    }
  }
}
