/*
 * Declares one method that takes a NoInternetDialog to inject into.
 */
package com.sydeLin.ang.dialog;

public interface NoInternetDialog_GeneratedInjector {
  void injectNoInternetDialog(NoInternetDialog noInternetDialog);
}
