/*
 * Singleton, data-free case of the sealed State interface for connecting.
 */
package com.sydeLin.ang.main

object Connecting : State
