/*
 * Data-free singleton ViewEffect case, so one shared instance is emitted.
 */
package com.sydeLin.ang.main

object StopV2Ray : ViewEffect
