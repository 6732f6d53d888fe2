/*
 * Enumerates log levels; INFO is its only constant.
 */
package cn.org.talrarel.logging;

public enum LogLevel {
    INFO
}
