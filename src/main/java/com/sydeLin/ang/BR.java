/*
 * Binding variable ids, matching DataBinderMapperImpl's names: 0 is _all and 1 is viewmodel.
 */
package com.sydeLin.ang;

public class BR {
    public static final int _all = 0;
    public static final int viewmodel = 1;

    public BR() {
    }
}
