// Stand-in for a Microsoft Clarity internal (not served here) that the project's k/w.java names: a screen's metadata.
package com.microsoft.clarity.models.observers;

public final class ScreenMetadata {
}
