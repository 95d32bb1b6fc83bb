/*
 * ViewEffect case holding an Ads value, compared and copied by it.
 */
package com.sydeLin.ang.main

import com.sydeLin.ang.data.domain.Ads

data class OpenAdActivity(val ads: Ads) : ViewEffect
