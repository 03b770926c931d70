// Stand-in for a Microsoft Clarity internal (not served here) that the project's k/w.java names: the capture host.
package com.microsoft.clarity.k;

public class x {
}
