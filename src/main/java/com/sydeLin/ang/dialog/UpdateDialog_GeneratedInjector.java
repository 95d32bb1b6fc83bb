/*
 * Declares one method that takes an UpdateDialog to inject into.
 */
package com.sydeLin.ang.dialog;

public interface UpdateDialog_GeneratedInjector {
  void injectUpdateDialog(UpdateDialog updateDialog);
}
