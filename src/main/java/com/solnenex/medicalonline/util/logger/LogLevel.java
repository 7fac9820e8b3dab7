/*
 * A two-valued switch that AppLogger checks before writing any entry.
 */
package com.solnenex.medicalonline.util.logger;

/** FULL writes every log entry, NONE none. */
public enum LogLevel {
    FULL, NONE
}
