/*
 * Singleton, data-free case of the sealed State interface for connected.
 */
package com.sydeLin.ang.main

object Connected : State
