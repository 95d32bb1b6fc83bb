/*
 * ViewEffect case wrapping an Update value, compared by that value.
 */
package com.sydeLin.ang.main

import com.sydeLin.ang.data.domain.Update

data class OpenUpdateActivity(val update: Update) : ViewEffect
