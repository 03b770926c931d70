// Stand-in for Microsoft Clarity (not served here): its log levels.
package com.microsoft.clarity.models;

public enum LogLevel { None }
