/*
 * Data-free singleton State case, separate from Connected, Connecting and Disconnected.
 */
package com.sydeLin.ang.main

object None : State
