/*
 * Singleton, data-free case of the sealed State interface for disconnected.
 */
package com.sydeLin.ang.main

object Disconnected : State
