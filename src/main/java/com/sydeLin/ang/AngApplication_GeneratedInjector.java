/*
 * A one-method interface through which a component receives an AngApplication to inject.
 */
package com.sydeLin.ang;

public interface AngApplication_GeneratedInjector {
    void injectAngApplication(AngApplication angApplication);
}
