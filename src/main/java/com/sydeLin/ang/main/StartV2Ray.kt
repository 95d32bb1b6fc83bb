/*
 * ViewEffect case carrying a Server, compared by that Server value.
 */
package com.sydeLin.ang.main

import com.sydeLin.ang.data.domain.Server

data class StartV2Ray(val server: Server) : ViewEffect
