/*
 * Read-only contract exposing one Boolean remote setting, acManager.
 */
package com.milavia.aftercall.commons.remoteconfig

interface ACRemoteConfig {
    val acManager: Boolean
}
