/*
 * Shows a long toast telling whether the migration succeeded or failed.
 */
package com.sydeLin.ang.main

import android.app.Activity
import android.widget.Toast
import com.sydeLin.ang.R

fun onMigrationResult(result: Boolean, activity: Activity) {
    val msg = if (result) R.string.migration_success else R.string.migration_fail
    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
}
