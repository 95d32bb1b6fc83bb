/*
 * Pairs a Server with its nested-enum State, which shadows the sealed State here, defaulting to
 * UNCHECKED and connectedTime 0.
 */
package com.sydeLin.ang.main

import com.sydeLin.ang.data.domain.Server

data class SelectServerModel(
    val server: Server,
    val state: State = State.UNCHECKED,
    val connectedTime: Long = 0
) {

    enum class State {
        CHECKED,
        UNCHECKED,
        AVAILABLE
    }
}
