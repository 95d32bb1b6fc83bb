/*
 * An empty class with only a public no-argument constructor and no other members.
 */
package com.sydeLin.ang;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
