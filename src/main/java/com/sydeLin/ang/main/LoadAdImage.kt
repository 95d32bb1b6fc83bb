/*
 * ViewEffect case carrying an Ads value; data class equality compares that value.
 */
package com.sydeLin.ang.main

import com.sydeLin.ang.data.domain.Ads

data class LoadAdImage(val ads: Ads) : ViewEffect
