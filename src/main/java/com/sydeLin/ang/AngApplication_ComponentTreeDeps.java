/*
 * Empty final class that declares no fields, methods or annotations.
 */
package com.sydeLin.ang;

public final class AngApplication_ComponentTreeDeps {
}
