/* Stand-in for the Adjust SDK's log level (the Adjust server is absent here). */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
