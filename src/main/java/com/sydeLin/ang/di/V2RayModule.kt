/*
 * Empty Dagger module object that declares no bindings.
 */
package com.sydeLin.ang.di

import dagger.Module

@Module
object V2RayModule
