// Stand-in for Microsoft Clarity's configuration (not served here; Kotlin for the named logLevel argument).
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

class ClarityConfig(val projectId: String, val logLevel: LogLevel = LogLevel.None)
