/*
 * Declares one method that takes a MagicTunnelFirebaseMessagingService instance to inject into.
 */
package com.sydeLin.ang.firebase;

public interface MagicTunnelFirebaseMessagingService_GeneratedInjector {
  void injectMagicTunnelFirebaseMessagingService(
      MagicTunnelFirebaseMessagingService magicTunnelFirebaseMessagingService);
}
