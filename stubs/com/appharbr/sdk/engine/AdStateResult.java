// Stand-in for the AppHarbr ad-quality SDK (not served here): ad verdicts (UNKNOWN: not analysed).
package com.appharbr.sdk.engine;

public enum AdStateResult { UNKNOWN, BLOCKED }
